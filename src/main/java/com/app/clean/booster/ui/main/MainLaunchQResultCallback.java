/*
 * Activity-result callback that ignores whatever result arrives and calls launchQ on the
 * MainActivity it was built with.
 */
package com.app.clean.booster.ui.main;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;


public final class MainLaunchQResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public MainLaunchQResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "");
        activity.launchQ();
    }
}
