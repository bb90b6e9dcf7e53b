/*
 * Mode 0 returns null without touching its argument. Any other mode runs the statement as an
 * update or delete and returns the affected-row count as a boxed Integer.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class e_2 implements Function {
    public static final e_2 b;
    public static final e_2 f;

    static {
        b = new e_2(0);
        f = new e_2(1);
    }

    // Selects the operation performed by apply
    public final int a;

    public e_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0: {
                return null;
            }

            default: {
                return ((SupportSQLiteStatement) value).executeUpdateDelete();
            }
        }
    }
}
