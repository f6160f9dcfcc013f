/*
 * Gson fills url and type from the matching keys of one tweet media entry; either stays null when
 * its key is missing.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One media file of a tweet: its url and type. */
public class TwitterResponseModel implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
