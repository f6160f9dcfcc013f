/*
 * An immutable holder for one status file: the constructor sets all four values once and they are
 * only read afterwards. The display name and the file name are kept separately, next to the uri
 * and the path.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import android.net.Uri;

/** One status file: its title, uri, path and file name. */
public class GAL_ModelWhatsappStatus {
    private final String name;
    private final Uri uri;
    private final String path;
    private final String fileName;

    public GAL_ModelWhatsappStatus(String name, Uri uri, String path, String fileName) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }
}
