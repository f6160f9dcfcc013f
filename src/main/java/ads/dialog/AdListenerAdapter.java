/*
 * StatusListener whose constructor ignores its argument and whose onStatus discards every status
 * it receives.
 */
package ads.dialog;

import com.DallaNor.AdmobAds;

import sdk.SdkStatus;
import sdk.StatusListener;

public class AdListenerAdapter implements StatusListener {

    public AdListenerAdapter(final AdmobAds adsApplication) {
    }

    @Override
    public  void onStatus(SdkStatus status) {
    }
}
