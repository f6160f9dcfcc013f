/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The native ad media view. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the content; the real view shows it.
     */
    public void setMediaContent(Object content) {
    }
}
