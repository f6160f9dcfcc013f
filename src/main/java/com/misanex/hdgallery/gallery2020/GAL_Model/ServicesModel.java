/*
 * Describes one supported video site; every field is set together through the seven-argument
 * constructor, while the no-argument one leaves them all null. Only name and ext can be read back
 * through getters.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import android.graphics.drawable.Drawable;

import java.io.File;

import app.gallery.VideoHost;

/** A video site the downloader serves: where its files go, its name, icon, app and link word. */
public class ServicesModel {
    private File dir;
    private String name;
    private Drawable icon;
    private VideoHost host;
    private String pathSuffix;
    private String packageName;
    private String ext;

    public ServicesModel() {
    }

    /**
     * Arguments go to the fields of the same names in order; the File and Drawable passed in are
     * stored as references, not copied.
     */
    public ServicesModel(File dir, String name, Drawable icon, VideoHost host, String pathSuffix, String packageName, String ext) {
        this.dir = dir;
        this.name = name;
        this.icon = icon;
        this.host = host;
        this.pathSuffix = pathSuffix;
        this.packageName = packageName;
        this.ext = ext;
    }

    public String getName() {
        return name;
    }

    /** The word a copied link must contain to belong to this site. */
    public String getExt() {
        return ext;
    }
}
