package com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import entities.OwnerModel;

import annotations.JsonField;

@Keep
public class NodeDataModel implements Serializable {
    /**
     * Declared as ArrayList, so the setter accepts only ArrayList instances, not other List types.
     */
    @JsonField("attachments")
    private ArrayList<MediaModel> attachmentsList=null;
    @JsonField("id")
    private String id;
    /**
     * Serializing this object with a non-null owner or story_bucket_owner needs OwnerModel to be
     * Serializable, or it throws NotSerializableException.
     */
    @JsonField("owner")
    private OwnerModel owner;
    @JsonField("story_bucket_owner")
    private OwnerModel story_bucket_owner;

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

    public void setOwner(OwnerModel owner) {
        this.owner = owner;
    }

    public OwnerModel getOwner() {
        return owner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OwnerModel getStory_bucket_owner() {
        return story_bucket_owner;
    }

    public void setStory_bucket_owner(OwnerModel story_bucket_owner) {
        this.story_bucket_owner = story_bucket_owner;
    }
}
