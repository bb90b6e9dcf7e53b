/*
 * Callback contract: an attempt that takes a c_2 argument and may return a nullable result, plus a
 * receiver for a nullable result.
 */
package app.lock;

import e9.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LockCallback {
    @Nullable
    Object tryUnlock(@NotNull c_2 continuation);

    void onResult(@Nullable Object obj);
}
