/*
 * Holds shared constants: three s instances built from their label strings, and EmptyValue
 * wrappers around LOCKED and UNLOCKED, with none for UNLOCK_FAIL.
 */
package app.lock;

import ba.s;

import org.jetbrains.annotations.NotNull;

public final class LockStates {
    @NotNull
    public static final s UNLOCK_FAIL = new s("UNLOCK_FAIL");
    @NotNull
    public static final s LOCKED = new s("LOCKED");
    @NotNull
    public static final s UNLOCKED = new s("UNLOCKED");
    @NotNull
    public static final EmptyValue LOCKED_RESULT = new EmptyValue(LOCKED);
    @NotNull
    public static final EmptyValue UNLOCKED_RESULT = new EmptyValue(UNLOCKED);
}
