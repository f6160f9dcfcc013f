/*
 * Gson target for the candidates array of an image version, held as a list of CandidatesModel. The
 * list is null when the key is absent, and the getter returns it without copying.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ImageVersionModel implements Serializable {
    @SerializedName("candidates")
    private List<CandidatesModel> candidates = null;

    public ImageVersionModel() {
    }

    public List<CandidatesModel> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<CandidatesModel> candidates) {
        this.candidates = candidates;
    }
}
