/*
 * Holds one size of a post image as Gson maps it from JSON: src plus the two config dimensions,
 * which are read only through getters. A field missing from the JSON stays null or 0.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One size of a post image. */
public class DisplayResource implements Serializable {
    @SerializedName("src")
    private String src;
    @SerializedName("config_width")
    private int configWidth;
    @SerializedName("config_height")
    private int configHeight;

    public String getSrc() {
        return src;
    }

    public int getConfigWidth() {
        return configWidth;
    }

    public int getConfigHeight() {
        return configHeight;
    }
}
