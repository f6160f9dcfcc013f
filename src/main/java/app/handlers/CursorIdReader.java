package app.handlers;


import com.DallaNor.AdmobAds;

/**
 * The slideshow's page-change ad callback: nothing happens when the ad closes.
 */
public final class CursorIdReader implements AdmobAds.AdCloseListener {

    public static final CursorIdReader INSTANCE = new CursorIdReader();
    public static final CursorIdReader ALT_INSTANCE = new CursorIdReader();

    @Override
    public void onClosed() {
        // Nothing to do when the ad closes
    }

}
