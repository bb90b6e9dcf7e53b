/*
 * A stateless callback with three identical instances. apply reads a database's schema version as
 * a boxed Integer, and handle ignores the provider it receives.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import deferred.Deferred;
import deferred.Provider;

public final class k_2 implements Function, Deferred.Handler {

    public k_2() {
    }

    public static final k_2 a = new k_2();
    public static final k_2 b = new k_2();
    public static final k_2 f = new k_2();

    @Override
    public Object apply(Object obj) {
        return ((SupportSQLiteDatabase)obj).getVersion();
    }

    @Override
    public void handle(Provider provider) {
        // Nothing to do
    }
}
