/*
 * Wraps the shortcode_media object of a JSON response, so Gson reaches ShortcodeMedia through one
 * extra level of nesting; the getter returns null when that key is absent.
 */
package com.misanex.hdgallery.gallery2020.GAL_Model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class Graphql implements Serializable {

    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public Graphql() {
    }

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }

    public void setShortcodeMedia(ShortcodeMedia shortcodeMedia) {
        this.shortcodeMedia = shortcodeMedia;
    }

}
