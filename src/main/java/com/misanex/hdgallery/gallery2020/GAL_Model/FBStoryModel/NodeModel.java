/*
 * Wraps one bucket's JSON "node" object as a NodeDataModel, left null when the JSON lacks it.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One user's story bucket. */
public class NodeModel implements Serializable {
    @SerializedName("node")
    private NodeDataModel nodeDataModel;

    public NodeDataModel getNodeDataModel() {
        return nodeDataModel;
    }
}
