package com.app.clean.booster.notice.lock;

import ba.e_2;

import org.jetbrains.annotations.NotNull;

import w9.b0_2;
import w9.f_2;
import w9.k0_2;

/**
 * Owns the lock and work scopes as process-wide singletons.
 */
public final class LockManager {
    @NotNull
    public static final LockManager INSTANCE = new LockManager();

    @NotNull
    public static final e_2 lockScope = (e_2) b0_2
            .a(k0_2.b);
    @NotNull
    public static final e_2 workScope = (e_2) b0_2
            .a(k0_2.b);

    // Launches each job only when its scope is not already active.
    public final void startIfIdle() {
        e_2 workScope = LockManager.workScope;
        if (!b0_2.d(workScope)) {
            f_2.a(workScope, null, new LockManager$startWork$1(null), 3);
        }

        e_2 lockScope = LockManager.lockScope;
        if (!b0_2.d(lockScope)) {
            f_2.a(lockScope, null, new LockManager$startLock$1(null), 3);
        }
    }

    /**
     * Unlike startIfIdle, this launches both jobs without checking their scopes. It starts lock
     * before work, the reverse of startIfIdle.
     */
    public final void forceStart() {
        f_2.a(lockScope, null, new LockManager$startLock$1(null), 3);
        f_2.a(workScope, null, new LockManager$startWork$1(null), 3);
    }
}
