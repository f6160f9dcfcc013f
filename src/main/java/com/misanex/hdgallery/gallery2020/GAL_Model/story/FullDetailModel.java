/*
 * Pairs two nested objects of one JSON response, reel_feed and user_detail, which Gson maps into
 * ReelFeedModel and UserDetailModel. Either getter returns null when its key is missing from the
 * JSON.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class FullDetailModel implements Serializable {

    @SerializedName("reel_feed")
    private ReelFeedModel reelFeed;

    @SerializedName("user_detail")
    private UserDetailModel userDetail;

    public FullDetailModel() {
    }

    public ReelFeedModel getReelFeed() {
        return reelFeed;
    }

    public void setReelFeed(ReelFeedModel reelFeed) {
        this.reelFeed = reelFeed;
    }

    public UserDetailModel getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }
}
