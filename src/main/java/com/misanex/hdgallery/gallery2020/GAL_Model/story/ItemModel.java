/*
 * Maps one story entry; a missing media_type reads as 0, which is neither image nor video, and
 * missing version keys leave their fields null.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** One story item: an image (media type 1) or a video (2). */
public class ItemModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("media_type")
    private int mediatype;
    @SerializedName("image_versions2")
    private ImageVersionModel imageversions2;
    /**
     * Gson fills this list in JSON order; it stays null rather than empty when the key is absent.
     */
    @SerializedName("video_versions")
    private List<VideoVersionModel> videoversions;

    public String getId() {
        return id;
    }

    public int getMediatype() {
        return mediatype;
    }

    public ImageVersionModel getImageversions2() {
        return imageversions2;
    }

    public List<VideoVersionModel> getVideoversions() {
        return videoversions;
    }
}
