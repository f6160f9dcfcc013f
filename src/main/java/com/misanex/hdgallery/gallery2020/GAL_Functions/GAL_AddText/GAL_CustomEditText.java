/*
 * Makes the back key close the dialog that owns this field even while the soft keyboard is up,
 * once setDialogFragment has been called.
 */
package com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_AddText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

/** The text field of the text dialog: the back key closes the dialog even while the keyboard is up. */
public class GAL_CustomEditText extends AppCompatEditText {
    private DialogFragment dialogFragment;

    public GAL_CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogFragment(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the keyboard does. Acting only on ACTION_UP dismisses
        // once per press, and returning true keeps the keyboard from handling it too. With no
        // dialog set, the default behaviour applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialogFragment != null) {
            dialogFragment.dismiss();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
