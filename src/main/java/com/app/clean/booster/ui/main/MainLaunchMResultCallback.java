package com.app.clean.booster.ui.main;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineLauncher;

public final class MainLaunchMResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public MainLaunchMResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity activity = this.activity;
        Map map = (Map) obj;
        MainActivity.Companion companion = MainActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "");
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new MainActivity$launchM$1$1(activity, null), 3);
    }
}
