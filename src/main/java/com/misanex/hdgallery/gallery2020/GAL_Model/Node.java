/*
 * Describes one media item read by Gson: its sized display resources, whether it is a video, and a
 * video URL. Keys missing from the JSON leave their fields at the defaults, null or false.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Node implements Serializable {

    @SerializedName("display_resources")
    private List<DisplayResource> displayResources = null;
    /**
     * A missing or null is_video key leaves this false, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;

    public Node() {
    }

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }

    public void setDisplayResources(List<DisplayResource> displayResources) {
        this.displayResources = displayResources;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
