/*
 * Holds one hub tile as a fixed value: all four fields are final, set only by the constructor, and
 * read back through getters that return them unchanged, so a tile never changes after it is built.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

/** One tile of the downloader hub: its id, name, icon and colour ("#RRGGBB"). */
public class HomeOptions {
    private final int id;
    private final String name;
    private final int icon;
    private final String color;

    public HomeOptions(int id, String name, int icon, String color) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }
}
