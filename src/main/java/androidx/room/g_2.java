/*
 * Chooses one of three database callbacks by mode: checking whether the current thread holds the
 * database lock, running an insert through a compiled statement, or reading a single long from a
 * cursor.
 */
package androidx.room;

import android.database.Cursor;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import persistence.EventStore;

import transport.Encoding;

public final class g_2 implements Function, EventStore.DbFunction {
    public static final g_2 b;
    public static final g_2 f;
    public static final g_2 g;

    static {
        b = new g_2(0);
        f = new g_2(1);
        g = new g_2(2);
    }

    // Selects the operation performed by apply
    public final int a;

    public g_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0: {
                return ((SupportSQLiteDatabase) value).isDbLockedByCurrentThread();
            }

            case 1: {
                // executeInsert yields the new row id, which is returned boxed as a Long.
                return ((SupportSQLiteStatement) value).executeInsert();
            }

            default: {
                Cursor cursor = (Cursor) value;
                Encoding encoding = EventStore.ENCODING;
                // Only the first column of the first row is read, and an empty cursor yields null
                // rather than zero.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
        }
    }
}
