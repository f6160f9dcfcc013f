/*
 * One tray entry read by Gson: an id, a user, a media count and an items list. The count is taken
 * straight from media_count and is never computed from items, so the two can disagree.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class TrayModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("user")
    private UserModel user;
    @SerializedName("media_count")
    private int mediacount;
    @SerializedName("items")
    private List<ItemModel> items;

    /**
     * The class has no no-arg constructor, so Gson creates instances without running this one, and
     * deserialized fields come only from the JSON. This constructor is for code that builds a
     * TrayModel by hand.
     */
    public TrayModel(String id, UserModel user, int mediacount, List<ItemModel> items) {
        this.id = id;
        this.user = user;
        this.mediacount = mediacount;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public int getMediacount() {
        return mediacount;
    }

    public void setMediacount(int mediacount) {
        this.mediacount = mediacount;
    }

    public List<ItemModel> getItems() {
        return items;
    }

    public void setItems(List<ItemModel> items) {
        this.items = items;
    }
}
