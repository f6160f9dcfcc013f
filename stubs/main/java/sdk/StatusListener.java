/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package sdk;

/** OnInitializationCompleteListener. */
public interface StatusListener {
    void onStatus(SdkStatus status);
}
