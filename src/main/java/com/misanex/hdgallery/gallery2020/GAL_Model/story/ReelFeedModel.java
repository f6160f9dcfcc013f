/*
 * Gson reads the "items" array of a story feed into ItemModel objects; items is null, not empty,
 * when the key is missing.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A user's stories. */
public class ReelFeedModel implements Serializable {
    @SerializedName("items")
    private List<ItemModel> items;

    public List<ItemModel> getItems() {
        return items;
    }
}
