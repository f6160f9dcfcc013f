/*
 * Has public fields and no constructor, so code fills them one by one; date and size stay text and
 * must be parsed before any numeric sort.
 */
package com.misanex.hdgallery.gallery2020.GAL_Models;

import java.io.Serializable;

/** One photo or video: thumb_img is its absolute path, media_type 1 image or 3 video. */
public class GAL_ModelImage implements Serializable {
    public String name;
    public String thumb_img;
    /** Epoch milliseconds, as text. */
    public String date;
    /** Bytes, as text. */
    public String size;
    public int media_type;
    public Long duration;
    public boolean isselected;
}
