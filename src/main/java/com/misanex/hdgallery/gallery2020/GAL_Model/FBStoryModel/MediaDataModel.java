/*
 * Gson maps one media object: __typename gives its kind, playable_url_quality_hd the HD video url
 * when one is present. previewImage is kept as a raw JsonObject, so callers read its keys
 * themselves; missing keys leave fields null.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** The media of a story attachment: a video url or an image. */
public class MediaDataModel {
    @SerializedName("__typename")
    private String __typename;
    @SerializedName("playable_url_quality_hd")
    private String playable_url_quality_hd;
    @SerializedName("previewImage")
    private JsonObject previewImage;

    public String get__typename() {
        return __typename;
    }

    public String getPlayable_url_quality_hd() {
        return playable_url_quality_hd;
    }

    public JsonObject getPreviewImage() {
        return previewImage;
    }
}
