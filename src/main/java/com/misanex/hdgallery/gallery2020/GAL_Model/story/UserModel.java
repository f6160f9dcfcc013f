/*
 * Holds one user, either as Gson reads it from keys such as "pk" and "username" or as built by the
 * full constructor; the no-argument constructor leaves strings null, booleans false and numbers 0.
 * Getters return the fields unchanged.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** An Instagram user. */
public class UserModel implements Serializable {
    /**
     * Kept as a long, so Gson reads the JSON number into it without narrowing to int.
     */
    @SerializedName("pk")
    private long pk;
    @SerializedName("username")
    private String username;
    @SerializedName("full_name")
    private String fullname;
    @SerializedName("is_private")
    private boolean isprivate;
    @SerializedName("profile_pic_url")
    private String profilepicurl;
    @SerializedName("profile_pic_id")
    private String profilepicid;
    @SerializedName("is_verified")
    private boolean isverified;
    /**
     * An int read from "is_fav", not a boolean; nothing in the class limits it to 0 and 1.
     */
    @SerializedName("is_fav")
    private int isFav;

    public UserModel() {
    }

    /**
     * Takes the fields in declaration order and stores each argument as given, with no checks.
     */
    public UserModel(long pk, String username, String fullname, boolean isprivate, String profilepicurl, String profilepicid, boolean isverified, int isFav) {
        this.pk = pk;
        this.username = username;
        this.fullname = fullname;
        this.isprivate = isprivate;
        this.profilepicurl = profilepicurl;
        this.profilepicid = profilepicid;
        this.isverified = isverified;
        this.isFav = isFav;
    }

    public long getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    public boolean isIsprivate() {
        return isprivate;
    }

    public String getProfilepicurl() {
        return profilepicurl;
    }

    public String getProfilepicid() {
        return profilepicid;
    }

    public boolean isIsverified() {
        return isverified;
    }

    public int getIsFav() {
        return isFav;
    }
}
