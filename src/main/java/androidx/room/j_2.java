/*
 * Combines mode-selected database callbacks with a Matroska extractor factory and a JSON reader
 * that delegates to ReportParser.readValue. In apply, mode 0 checks read-only status and mode 1
 * runs a single-long statement query. Every other mode, which includes instances g, h and i, lists
 * transport contexts.
 */
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import callbacks.CursorReaders;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.material.textfield.TextInputLayout;

import extraction.ExtractorDefaults;
import extraction.ExtractorFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import json.ReportParser;

import persistence.EventStore;

import transport.Encoding;

public final class j_2 implements Function, EventStore.DbFunction, ExtractorFactory, ReportParser.ObjectReader {
    public static final j_2 b;
    public static final j_2 f;
    public static final j_2 g;
    public static final j_2 h;
    public static final j_2 i;

    static {
        b = new j_2(0);
        f = new j_2(1);
        g = new j_2(2);
        h = new j_2(5);
        i = new j_2(6);
    }

    // Selects the operation performed by apply
    public final int a;

    public j_2(int mode) {
        this.a = mode;
    }

    public Extractor[] b() {
        return new Extractor[]{new MatroskaExtractor()};
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0: {
                return ((SupportSQLiteDatabase) value).isReadOnly();
            }

            case 1: {
                return ((SupportSQLiteStatement) value).simpleQueryForLong();
            }

            default: {
                SQLiteDatabase database = (SQLiteDatabase) value;
                Encoding encoding = EventStore.ENCODING;
                // The join keeps only contexts that have at least one event, and distinct drops
                // the repeats a context would otherwise get once per event, so two events on
                // context 7 give one row. The cursor goes to EventStore.withCursor with
                // CursorReaders.TRANSPORT_CONTEXTS, and the query has no placeholders, so an empty
                // argument array is passed.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), CursorReaders.TRANSPORT_CONTEXTS);
            }
        }
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return ReportParser.readValue(reader);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        return b();
    }
}
