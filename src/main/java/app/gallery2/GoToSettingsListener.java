/*
 * Opens this app's system details page, where the user can grant permissions that were permanently
 * denied.
 */
package app.gallery2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class GoToSettingsListener implements DialogInterface.OnClickListener {

    public final AllMediaFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        AllMediaFragment allMediaFragment = this.fragment;
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", allMediaFragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        // Request code 101 gets no handling in AllMediaFragment.onActivityResult, which acts only
        // on 20000.
        allMediaFragment.startActivityForResult(intent, 101);
    }

    public GoToSettingsListener(AllMediaFragment fragment) {
        this.fragment = fragment;
    }
}
