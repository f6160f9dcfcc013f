/*
 * Top-level story response read by Gson: a status string plus a tray list of TrayModel entries.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class StoryModel implements Serializable {

    @SerializedName("status")
    private String status;

    /**
     * This field is public and is also reached through getTray and setTray, so code may write it
     * directly; both routes read and write the same list.
     */
    @SerializedName("tray")
    public List<TrayModel> tray;

    public StoryModel() {}

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TrayModel> getTray() {
        return tray;
    }

    public void setTray(List<TrayModel> tray) {
        this.tray = tray;
    }

}
