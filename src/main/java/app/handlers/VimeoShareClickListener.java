/*
 * Click handler that asks AppUtils.openApp to open the app with package id
 * "com.vimeo.android.videoapp", launched from GALActivityDownVimeo.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownVimeo;

public class VimeoShareClickListener implements View.OnClickListener {
    public final GALActivityDownVimeo activity;

    public VimeoShareClickListener(GALActivityDownVimeo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openApp(activity, "com.vimeo.android.videoapp");
    }
}
