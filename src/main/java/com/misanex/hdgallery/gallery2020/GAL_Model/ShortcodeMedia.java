/*
 * Holds the fields Gson reads from a shortcode_media object: an accessibility caption, a display
 * URL, sized display resources, a video flag and URL, and an optional sidecar of child items. Gson
 * fills each field only from its SerializedName key, and absent keys leave null, or false for
 * isVideo.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ShortcodeMedia implements Serializable {
    @SerializedName("accessibility_caption")
    private String accessibilityCaption;
    /**
     * Null when the JSON has no edge_sidecar_to_children key, so callers must check it before
     * following it to child items.
     */
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edgeSidecarToChildren;
    @SerializedName("display_url")
    private String displayUrl;
    /**
     * Gson replaces this null only when display_resources is present, and then with the list it
     * built; getDisplayResources returns that same list without copying it.
     */
    @SerializedName("display_resources")
    private List<DisplayResource> displayResources = null;
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;

    public ShortcodeMedia() {
    }

    public String getAccessibilityCaption() {
        return accessibilityCaption;
    }

    public void setAccessibilityCaption(String accessibilityCaption) {
        this.accessibilityCaption = accessibilityCaption;
    }

    public EdgeSidecarToChildren getEdgeSidecarToChildren() {
        return edgeSidecarToChildren;
    }

    public void setEdgeSidecarToChildren(EdgeSidecarToChildren edgeSidecarToChildren) {
        this.edgeSidecarToChildren = edgeSidecarToChildren;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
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
