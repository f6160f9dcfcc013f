/*
 * Specialises MediaAdapter through its two hooks. Each row view is wrapped in a MediaHolder that
 * keeps this adapter as its owner. The action run when the ad closes is a StartIntentAdCallback3
 * built from the tapped holder and its intent.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.DallaNor.AdmobAds;

import java.util.List;

import app.handlers.StartIntentAdCallback3;

/** The video a Facebook link was turned into: a tap plays it after the ad. */
public class MediaListAdapter extends MediaAdapter {
    public MediaListAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    protected InstagramMediaHolder holder(View view) {
        return new MediaHolder(view, this);
    }

    @Override
    protected AdmobAds.AdCloseListener closeAction(InstagramMediaHolder holder, Intent intent) {
        return new StartIntentAdCallback3(holder, intent, 1);
    }

    public static class MediaHolder extends InstagramMediaHolder {
        public MediaHolder(View itemView, MediaAdapter owner) {
            super(itemView, owner);
        }
    }
}
