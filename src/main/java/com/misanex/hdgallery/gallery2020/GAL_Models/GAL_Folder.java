/*
 * Collects the images of one picker folder under its name; equality and hashing use only
 * folderName, so a set, or a list's contains check, finds an existing folder of the same name and
 * images can be added to that one. A null name equals another null name.
 */
package com.misanex.hdgallery.gallery2020.GAL_Models;

import java.util.ArrayList;
import java.util.Objects;

/** A folder of the photo picker: its images, cover and count. Two folders are equal by name. */
public class GAL_Folder {
    private final String folderName;
    private final ArrayList<String> images = new ArrayList<>();
    private String dirThumb;
    private String totalImages;

    public GAL_Folder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Returns the live list, not a copy, so callers add image paths to it directly.
     */
    public ArrayList<String> getArrayList() {
        return images;
    }

    public void setDirThumb(String dirThumb) {
        this.dirThumb = dirThumb;
    }

    public void setTotalImages(String totalImages) {
        this.totalImages = totalImages;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GAL_Folder && Objects.equals(((GAL_Folder) o).folderName, folderName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(folderName);
    }

    @Override
    public String toString() {
        return folderName;
    }
}
