package app.handlers;

import android.database.Cursor;

import com.DallaNor.AdmobAds;

/**
 * Reads one id per call: column 0 of the next row as a Long, or null once the cursor is exhausted.
 */
public final class CursorIdReader implements AdmobAds.AdCloseListener, r5.m_2.b_2 {

    public static final CursorIdReader INSTANCE = new CursorIdReader();
    public static final CursorIdReader ALT_INSTANCE = new CursorIdReader();

    @Override
    public void onClosed() {
        // Nothing to do when the ad closes
    }

    @Override
    public Object apply(Object cursorObj) {
        Cursor cursor = (Cursor) cursorObj;
        j5.b_2 ignored = r5.m_2.p;
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }
}
