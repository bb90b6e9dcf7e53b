/*
 * Bundles two callbacks. apply ignores type: it walks a cursor and records each row against the
 * target EventStore as dropped log events with reason MESSAGE_TOO_OLD. invoke forwards listener
 * events: type 2 passes the target's B field to onAvailableCommandsChanged, and any other type
 * calls onDrmKeysRestored.
 */
package clean;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.Objects;

import util.ListenerSet;
import persistence.EventStore;

public final class CursorEventHandler implements EventStore.DbFunction, ListenerSet.Event {
    // Selects which of the shared callbacks runs.
    public final int type;
    public final Object target;

    public CursorEventHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // persistence.EventStore.DbFunction
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        // Fails with NullPointerException when target is null, before any row is read.
        Objects.requireNonNull(store);
        // Column 0 supplies the dropped count and column 1 the log source, so the query feeding
        // this cursor must select them in that order. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
        }
        // No value is produced, and null satisfies the DbFunction return type.
        return null;
    }

    @Override // util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
            case 2: {
                com.google.android.exoplayer2.i_2 player = (com.google.android.exoplayer2.i_2) this.target;
                ((Player.b_2) obj).onAvailableCommandsChanged(player.B);
                return;
            }
            default:
                ((AnalyticsListener) obj).onDrmKeysRestored();
                return;
        }
    }
}
