/*
 * A plain holder whose public fields are filled in constructor order; they stay mutable, so list
 * code can flip isselected or update size in place without setters.
 */
package com.misanex.hdgallery.gallery2020.GAL_Models;

/** An album: its folder, name, the newest file shown as its cover and the number of files. */
public class GAL_ModelFolderImage {
    public String path;
    public String name;
    public String firstFilePath;
    public int size;
    public boolean isselected;
    public String date;

    public GAL_ModelFolderImage(String path, String name, String firstFilePath, int size, boolean isselected, String date) {
        this.path = path;
        this.name = name;
        this.firstFilePath = firstFilePath;
        this.size = size;
        this.isselected = isselected;
        this.date = date;
    }
}
