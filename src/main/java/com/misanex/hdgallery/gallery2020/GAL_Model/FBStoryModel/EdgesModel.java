/*
 * Gson fills edgeModel from the JSON "edges" array, one NodeModel per entry; it stays null when
 * the key is missing.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.FBStoryModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** The stories of the users a Facebook account follows. */
public class EdgesModel implements Serializable {
    @SerializedName("edges")
    private ArrayList<NodeModel> edgeModel;

    public ArrayList<NodeModel> getEdgeModel() {
        return edgeModel;
    }
}
