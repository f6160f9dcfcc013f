package app.gallery2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.DallaNor.AdmobAds;

import m5.i_2;

// Serves either as an ad-close callback (fragment, intent) or as a database function (store, context).
public final class EventCheckCallback implements AdmobAds.AdCloseListener, r5.m_2.b_2 {
    public final Object receiver;
    public final Object argument;

    public EventCheckCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onClosed() {
        ((ScopedVideoStatusFragment) receiver).E0((Intent) argument);
    }

    @Override
    public Object apply(Object o) {
        r5.m_2 store = (r5.m_2) this.receiver;
        i_2 context = (i_2) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) o;
        j5.b_2 ignored = r5.m_2.p;
        Long contextId = store.z(database, context);
        Boolean hasEvents;
        // A null from store.z gives false without running the query.
        if (contextId == null) {
            hasEvents = Boolean.FALSE;
        } else {
            // SELECT 1 with LIMIT 1 only tests existence, so moveToNext is true when any row
            // matches. The cursor is closed in finally even if reading throws.
            Cursor cursor = store.i()
                    .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                hasEvents = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return hasEvents;
    }
}
