/*
 * View click handler that dismisses the bottom sheet handed to its constructor; dismiss() closes
 * the sheet without firing its cancel listener, unlike cancel().
 */
package app.handlers;

import android.view.View;

import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityImageSlideshow;

public class DismissClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public DismissClickListener(GALActivityImageSlideshow activity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        bottomSheet.dismiss();
    }
}
