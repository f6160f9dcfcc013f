/*
 * Gson reads only the "url" key of one video version; other keys of the entry are ignored, and url
 * is null when missing.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One version of a story video. */
public class VideoVersionModel implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
