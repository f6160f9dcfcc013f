/*
 * Wraps the "user" object of a details response; getUser returns null if that key is absent.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A user with their details. */
public class UserDetailModel implements Serializable {
    @SerializedName("user")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
