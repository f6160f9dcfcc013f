package com.misanex.hdgallery.gallery2020.GAL_Model;

import androidx.annotation.Keep;

import java.io.Serializable;

import annotations.JsonField;

@Keep
public class Graphql implements Serializable {

    @JsonField("shortcode_media")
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
