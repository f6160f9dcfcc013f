/*
 * Opens the installed Instagram app by its package name when the view is clicked.
 */
package app.handlers;

import android.view.View;

import app.gallery.AppUtils;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityDownInstagram;

/** Opens the official Instagram app from GALActivityDownInstagram. */
public class OpenInstagramClickListener implements View.OnClickListener {
    public final GALActivityDownInstagram activity;

    public OpenInstagramClickListener(GALActivityDownInstagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Launching is handled by AppUtils.openApp, which receives the activity as the context.
        AppUtils.openApp(this.activity, "com.instagram.android");
    }
}
