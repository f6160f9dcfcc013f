/* Stand-in for Facebook Audience Network (not served here): no ad is ever filled. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
