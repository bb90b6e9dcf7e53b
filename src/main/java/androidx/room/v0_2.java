/*
 * Holds one captured object cast according to the method called: WorkInitializer for execute,
 * RoomDatabase for apply, PlaybackState for invoke and CountDownLatch for then. apply ends a
 * transaction, which makes it the counterpart of u0_2.apply.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import concurrency.BackgroundTasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import playback.PlaybackState;

import runtime.TransportContext;

import scheduling.WorkInitializer;

import sync.Guard;

import util.ListenerSet;

public final class v0_2 implements Function, Guard.CriticalSection, ListenerSet.Event, Continuation {
    // Captured value; its type depends on which interface method is used
    public final Object a;

    public v0_2(Object captured) {
        this.a = captured;
    }

    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) this.a;
        // Each active context is passed to the scheduler with the value 1, and an empty result
        // schedules nothing.
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public Object apply(Object value) {
        ((RoomDatabase) a).endTransaction(); return null;
    }

    @Override
    public void invoke(Object listener) {
        PlaybackState state = (PlaybackState) this.a;
        ((Player.b_2) listener).onPlaybackParametersChanged(state.playbackParameters);
    }

    @Override
    public Object then(Task task) {
        // The task result is ignored, and the latch is counted down once, which releases waiting
        // threads when the count reaches zero.
        CountDownLatch latch = (CountDownLatch) this.a;
        ExecutorService executor = BackgroundTasks.EXECUTOR;
        latch.countDown();
        return null;
    }
}
