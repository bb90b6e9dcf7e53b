/*
 * Combines mode-selected database callbacks with a span filter. In mode 0, apply returns a
 * database's file path; in any other mode it reports whether a cursor holds rows. test accepts
 * only absolute or relative size spans.
 */
package androidx.room;

import android.database.Cursor;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import filters.Predicate;

import persistence.EventStore;

import transport.Encoding;

public final class h_2 implements Function, EventStore.DbFunction, Predicate {
    public static final h_2 b;
    public static final h_2 f;

    static {
        b = new h_2(0);
        f = new h_2(1);
    }

    // Selects the operation performed by apply
    public final int a;

    public h_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0: {
                return ((SupportSQLiteDatabase) value).getPath();
            }

            default: {
                Cursor cursor = (Cursor) value;
                Encoding encoding = EventStore.ENCODING;
                // This uses the row count instead of moving the cursor, so the cursor position is
                // left as it was, and zero rows gives false.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override
    public boolean test(Object value) {
        return value instanceof AbsoluteSizeSpan || value instanceof RelativeSizeSpan;
    }
}
