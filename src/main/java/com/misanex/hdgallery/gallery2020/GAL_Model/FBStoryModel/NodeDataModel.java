/*
 * Holds one story node that Gson reads from JSON: an id, a list of media attachments and two owner
 * objects. The owner objects are kept as raw Gson trees rather than typed models. Gson fills the
 * fields by their SerializedName keys, and callers read them back through the getters.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

@Keep
public class NodeDataModel implements Serializable {
    /**
     * Stays null when the JSON has no attachments key, so callers must check for null before
     * iterating.
     */
    @SerializedName("attachments")
    private ArrayList<MediaModel> attachmentsList=null;
    @SerializedName("id")
    private String id;
    /**
     * Serializing this object with a non-null owner or story_bucket_owner throws
     * NotSerializableException: a Gson JsonObject is not Serializable.
     */
    @SerializedName("owner")
    private JsonObject owner;
    /**
     * Kept as a raw JsonObject like owner, so callers read its members by key.
     */
    @SerializedName("story_bucket_owner")
    private JsonObject story_bucket_owner;

    public NodeDataModel() {
    }

    public ArrayList<MediaModel> getAttachmentsList() {
        return attachmentsList;
    }

    public void setAttachmentsList(ArrayList<MediaModel> attachmentsList) {
        this.attachmentsList = attachmentsList;
    }

    public String getId() {
        return id;
    }

    public void setOwner(JsonObject owner) {
        this.owner = owner;
    }

    public JsonObject getOwner() {
        return owner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonObject getStory_bucket_owner() {
        return story_bucket_owner;
    }

    public void setStory_bucket_owner(JsonObject story_bucket_owner) {
        this.story_bucket_owner = story_bucket_owner;
    }
}
