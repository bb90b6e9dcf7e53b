/*
 * One object serves four callback interfaces, and each method casts target to a different type:
 * OptCompleteActivity for item clicks, FirebaseMessaging for onSuccess, TaskCompletionSource for
 * then, and Player for a. An instance therefore works only through the interface whose cast
 * matches its target, and any other call throws ClassCastException.
 */
package app.ui.complete;

import android.content.Intent;
import android.view.View;

import app.scan.task.CleanStats;

import com.app.clean.booster.ui.clean.ScanFileActivity;
import com.app.clean.booster.ui.complete.CompleteFunBean;
import com.app.clean.booster.ui.complete.OptCompleteActivity;
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import e5.h_2;
import e5.n_2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import t7.f0_2;

// Shared callback; the role it plays depends on the type of target.
public final class CallbackRouter implements OnItemClickListener, Continuation, n_2.b_2, OnSuccessListener {
    public final Object target;

    public CallbackRouter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        OptCompleteActivity optCompleteActivity = (OptCompleteActivity) this.target;
        Intrinsics.checkNotNullParameter(optCompleteActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The bean at position in the adapter's data chooses the screen. Only "fun_scan" opens the
        // scanner; other ids go to PhoneOptimizationActivity.
        CompleteFunBean completeFunBean = (CompleteFunBean) adapter.getData().get(position);
        // Example: a bean with id "fun_battery_saver" skips this branch and opens
        // PhoneOptimizationActivity with optimizationTypeKey set to that id.
        if (Intrinsics.areEqual(completeFunBean.getId(), "fun_scan")) {
            double cleanedSize = CleanStats.INSTANCE.getCleanedSize();
            Intent intent = new Intent(optCompleteActivity, ScanFileActivity.class);
            intent.putExtra("app_is_guide_clean", false);
            // Passes the cleaned size from CleanStats, read at click time, under the key
            // app_memory_cache_key.
            intent.putExtra("app_memory_cache_key", cleanedSize);
            intent.putExtra("phone_optimization_page_from", "2");
            optCompleteActivity.startActivity(intent);
        } else {
            String id = completeFunBean.getId();
            Intrinsics.checkNotNullParameter(id, "optimizationType");
            Intent intent2 = new Intent(optCompleteActivity, PhoneOptimizationActivity.class);
            intent2.putExtra("optimizationTypeKey", id);
            intent2.putExtra("phone_optimization_page_from", "2");
            intent2.putExtra("is_from_notice", false);
            optCompleteActivity.startActivity(intent2);
        }
        // The activity finishes after either screen is started, so pressing back does not return
        // to it.
        optCompleteActivity.finish();
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        f0_2 subscriber = (f0_2) obj;
        // Goes on only when messaging.g.b() is true and subscriber.h.a() gives a non-null value.
        if (messaging.g.b() && subscriber.h.a() != null) {
            boolean syncing;
            // Reads g under the subscriber's own lock, so the check sees the value that other
            // threads set under that lock; f(0L) runs only while g is false.
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (!syncing) {
                subscriber.f(0L);
            }
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        // Copies the task's outcome into the source; the trySet calls leave an already-completed
        // source unchanged instead of throwing.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task with no exception throws NullPointerException here.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }

    @Override
    public void a(Object listener, h_2 events) {
        // Wraps the event set in Player.c_2 and passes it, with the target player, to the
        // listener's onEvents.
        Player player = (Player) this.target;
        ((Player.b_2) listener).onEvents(player, new Player.c_2(events));
    }
}
