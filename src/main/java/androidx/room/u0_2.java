/*
 * Holds one captured object and casts it according to the method called. convert treats it as
 * StreamMetadata, apply as a RoomDatabase whose transaction it begins, and invoke as a
 * PlaybackState whose playing state goes to the listener. Calling a method that does not match the
 * captured type throws ClassCastException.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.Player;

import extraction.Seeker;
import extraction.StreamMetadata;

import playback.PlaybackState;

import util.ListenerSet;

public final class u0_2 implements Function, ListenerSet.Event, Seeker.TimeConverter {
    // Captured value; its type depends on which interface method is used
    public final Object a;

    public u0_2(Object captured) {
        this.a = captured;
    }

    @Override
    public long convert(long time) {
        return ((StreamMetadata) a).sampleAt(time);
    }

    @Override
    public Object apply(Object value) {
        ((RoomDatabase) a).beginTransaction(); return null;
    }

    @Override
    public void invoke(Object listener) {
        PlaybackState state = (PlaybackState) this.a;
        ((Player.b_2) listener).onIsPlayingChanged(com.google.android.exoplayer2.i_2.L(state));
    }
}
