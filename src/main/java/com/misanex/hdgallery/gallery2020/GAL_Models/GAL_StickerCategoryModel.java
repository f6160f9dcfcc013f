/*
 * Pairs a final thumbnail path with a selected flag that setSelected changes in place, so the same
 * object survives reselection.
 */
package com.misanex.hdgallery.gallery2020.GAL_Models;

/** A sticker category: its thumbnail and whether it is the one shown. */
public class GAL_StickerCategoryModel {
    private final String path;
    private boolean selected;

    public GAL_StickerCategoryModel(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
