package com.app.clean.booster.notice.funnotice;

import ba.e_2;

import org.jetbrains.annotations.NotNull;

import w9.b0_2;
import w9.f_2;
import w9.k0_2;

/**
 * Owns the fun and work notice scopes as process-wide singletons.
 */
public final class FunNoticeManager {
    @NotNull
    public static final FunNoticeManager INSTANCE = new FunNoticeManager();

    @NotNull
    public static final e_2 funScope = (e_2) b0_2
            .a(k0_2.b);
    @NotNull
    public static final e_2 workScope = (e_2) b0_2
            .a(k0_2.b);

    // Launches each job only when its scope is not already active.
    public final void startIfIdle() {
        e_2 workScope = FunNoticeManager.workScope;
        if (!b0_2.d(workScope)) {
            f_2.a(workScope, null, new FunNoticeManger$startWork$1(null), 3);
        }

        e_2 funScope = FunNoticeManager.funScope;
        if (!b0_2.d(funScope)) {
            f_2.a(funScope, null, new FunNoticeManger$startFun$1(null), 3);
        }
    }

    /**
     * Unlike startIfIdle, this launches both jobs without checking their scopes. It starts fun
     * before work, the reverse of startIfIdle.
     */
    public final void forceStart() {
        f_2.a(funScope, null, new FunNoticeManger$startFun$1(null), 3);
        f_2.a(workScope, null, new FunNoticeManger$startWork$1(null), 3);
    }
}
