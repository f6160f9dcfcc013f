/*
 * Gson maps the top-level "graphql" key of a post page onto graphql; the getter returns null when
 * that key is absent.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A post page as JSON: its graphql object. */
public class ResponseModel implements Serializable {
    @SerializedName("graphql")
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }
}
