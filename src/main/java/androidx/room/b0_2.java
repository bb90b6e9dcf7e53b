/*
 * Bundles several small callbacks into one class. apply either runs a single-string statement
 * query or joins the bytes of a cursor, depending on the mode set at construction. invoke forwards
 * a seek-processed notification to a listener, and createExtractors returns a new one-element
 * extractor array. Only mode 0 reaches the statement branch, so instances f, g and h all take the
 * cursor branch.
 */
package androidx.room;

import android.database.Cursor;
import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;

import containers.ContainerExtractor;

import extraction.ExtractorDefaults;
import extraction.ExtractorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import persistence.EventStore;

import transport.Encoding;

import util.ListenerSet;

public final class b0_2 implements Function, EventStore.DbFunction, ListenerSet.Event, ExtractorFactory {
    public static final b0_2 b;
    public static final b0_2 f;
    public static final b0_2 g;
    public static final b0_2 h;

    static {
        b = new b0_2(0);
        f = new b0_2(1);
        g = new b0_2(2);
        h = new b0_2(3);
    }

    // Selects the operation performed by apply
    public final int a;

    public b0_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0: {
                return ((SupportSQLiteStatement) value).simpleQueryForString();
            }

            default: {
                // Joins the blobs of the first column of all rows into one array
                Cursor cursor = (Cursor) value;
                Encoding encoding = EventStore.ENCODING;
                List chunks = new ArrayList();
                int count = 0;
                // Two passes are needed because the total length is only known once every row has
                // been read. For example, blobs of 3 and 5 bytes give count 8, and the copies then
                // land at offsets 0 and 3.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    count += blob.length;
                }
                // With no rows the first loop never runs, so an empty array is returned rather
                // than null.
                byte[] result = new byte[count];
                int offset = 0;
                for (int i = 0; i < chunks.size(); ++i) {
                    byte[] chunk = (byte[]) chunks.get(i);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    public Extractor[] a() {
        return new Extractor[]{new ContainerExtractor()};
    }

    @Override
    public void invoke(Object listener) {
        ((Player.b_2) listener).onSeekProcessed();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        return a();
    }

}
