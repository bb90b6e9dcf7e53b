package com.app.clean.booster.notice.image;

import ba.e_2;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

import w9.b0_2;
import w9.f_2;
import w9.k0_2;

/**
 * Holds the image notice scopes. startIfIdle and resetAndStart launch jobs only in timeScope and
 * workScope.
 */
public final class ImageNotice {
    @NotNull
    public static final ImageNotice INSTANCE = new ImageNotice();

    @NotNull
    public static final e_2 noticeScope = (e_2) b0_2
            .a(k0_2.b);
    @NotNull
    public static final e_2 workScope = (e_2) b0_2
            .a(k0_2.b);
    @NotNull
    public static final e_2 timeScope = (e_2) b0_2
            .a(k0_2.b);

    // Launches each job only when its scope is not already active.
    public final void startIfIdle() {
        e_2 timeScope = ImageNotice.timeScope;
        if (!b0_2.d(timeScope)) {
            f_2.a(timeScope, null, new ImageNotice$startTime$1(null), 3);
        }

        e_2 workScope = ImageNotice.workScope;
        if (!b0_2.d(workScope)) {
            f_2.a(workScope, null, new ImageNotice$startWork$1(null), 3);
        }
    }

    /**
     * The stored image size is reset to -1 before either job is launched. Both jobs are then
     * launched with no check on their scopes.
     */
    public final void resetAndStart() {
        MMKV.defaultMMKV().encode("app_image_size_key", -1);
        f_2.a(timeScope, null, new ImageNotice$startTime$1(null), 3);
        f_2.a(workScope, null, new ImageNotice$startWork$1(null), 3);
    }
}
