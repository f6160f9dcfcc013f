/* Stand-in for Facebook Audience Network (not served here): no ad is ever filled. */
package com.facebook.ads;

public class AdError {
    /**
     * Always code 1001 with "No fill" here; the real AdError carries the code and message of the
     * error that happened.
     */
    public int getErrorCode() {
        return 1001;
    }

    public String getErrorMessage() {
        return "No fill";
    }
}
