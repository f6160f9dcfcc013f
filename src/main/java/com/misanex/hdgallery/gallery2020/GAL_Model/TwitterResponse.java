/*
 * Gson target for a JSON object whose videos array becomes a list of TwitterResponseModel. The
 * list stays null when videos is absent, so callers must check it before use.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class TwitterResponse implements Serializable {
    @SerializedName("videos")
    private List<TwitterResponseModel> videos = null;

    public TwitterResponse() {

    }

    public List<TwitterResponseModel> getVideos() {
        return videos;
    }

    public void setVideos(List<TwitterResponseModel> videos) {
        this.videos = videos;
    }
}
