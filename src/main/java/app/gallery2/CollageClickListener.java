/*
 * When AdmobAds reports a close for the collage tile, writes isFrame=false and typeClick="grid" to
 * the private USER_PREF preferences, then opens the collage photo picker from the fragment.
 */
package app.gallery2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityPhotoPickerCollage;

import utils.SettingsManager;

public final class CollageClickListener implements AdmobAds.AdCloseListener {

    public final AllMediaFragment fragment;

    @Override
    public final void onClosed() {
        SharedPreferences.Editor editor;
        // Makes sure the settings singleton exists
        SettingsManager.getInstance();
        Context context = this.fragment.getActivity();
        // Each edit is applied on its own; apply updates the in-memory preferences at once, so the
        // picker started below already sees both values.
        editor = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFrame", false);
        editor.apply();
        SettingsManager.getInstance();
        context = this.fragment.getActivity();

        editor = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        editor.putString("typeClick", "grid");
        editor.apply();
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), GALActivityPhotoPickerCollage.class));
    }

    public CollageClickListener(AllMediaFragment fragment) {
        this.fragment = fragment;
    }
}
