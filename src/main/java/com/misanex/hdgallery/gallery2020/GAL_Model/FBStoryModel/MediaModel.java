/*
 * Wraps one attachment's JSON "media" object as a MediaDataModel, left null when the key is
 * missing.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One attachment of a story. */
public class MediaModel implements Serializable {
    @SerializedName("media")
    private MediaDataModel mediaDataModel;

    public MediaDataModel getMediaDataModel() {
        return mediaDataModel;
    }
}
