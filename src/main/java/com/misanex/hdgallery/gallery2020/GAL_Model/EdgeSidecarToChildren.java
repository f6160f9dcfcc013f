/*
 * Gson maps the JSON "edges" array into Edge entries, each wrapping a Node from "node". A missing
 * key leaves the list or the node null, so callers check before reading.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The items of a post with several images or videos. */
public class EdgeSidecarToChildren implements Serializable {
    @SerializedName("edges")
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }

    /** One item of the post. */
    public static class Edge implements Serializable {
        @SerializedName("node")
        private Node node;

        public Node getNode() {
            return node;
        }
    }
}
