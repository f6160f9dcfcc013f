/*
 * Gson reads one image size from the url, width and height keys; a missing width or height stays 0
 * and a missing url stays null.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One size of a story image. */
public class CandidatesModel implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
