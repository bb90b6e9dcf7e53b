package com.app.clean.booster.ui.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineLauncher;

public final class MainLaunchQResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public MainLaunchQResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        MainActivity.Companion companion = MainActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "");
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new MainActivity$launchQ$1$1(activity, null), 3);
    }
}
