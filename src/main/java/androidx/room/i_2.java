/*
 * Groups unrelated callbacks behind one mode field, which only apply reads. The class holds a JSON
 * reader that fills a builder from name, size, uuid and baseAddress keys, a codec scorer, a
 * fragmented-MP4 extractor factory, and a task continuation. apply either lists attached databases
 * or wraps a lock-timeout cause in an exception. The instances use modes 0, 3, 4 and 5, so only b
 * lists databases.
 */
package androidx.room;

import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.c_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import encoding.DataEncoder;

import extraction.ExtractorDefaults;
import extraction.ExtractorFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import json.ReportParser;

import persistence.EventStore;

import remote.RemoteState;

import transport.Encoding;

import util.Device;

public final class i_2 implements Function, EventStore.DbFunction, ExtractorFactory, MediaCodecUtil.e_2, ReportParser.ObjectReader, Continuation {
    public static final i_2 b;
    public static final i_2 f;
    public static final i_2 g;
    public static final i_2 h;

    static {
        b = new i_2(0);
        f = new i_2(3);
        g = new i_2(4);
        h = new i_2(5);
    }

    // Selects the operation performed by apply
    public final int a;

    public i_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportParser.ENCODER;
        com.google.firebase.crashlytics.internal.model.n_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.n_2.a_2();
        // Keys may arrive in any order, and unrecognised ones are skipped with skipValue so the
        // reader stays on the next name. endObject then requires the object to be fully consumed
        // before builder.a() gives the result.
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            Objects.requireNonNull(key);
            switch (key) {
                case "name": {
                    String name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.c = name;
                    continue;
                }
                case "size": {
                    builder.b = reader.nextLong();
                    continue;
                }
                case "uuid": {
                    // The uuid is Base64 text in the JSON. The decoded bytes are turned back into
                    // a string with the charset held in CrashlyticsReport.a before being stored.
                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                    builder.d = new String(bytes, CrashlyticsReport.a);
                    continue;
                }
                case "baseAddress": {
                    builder.a = reader.nextLong();
                    continue;
                }
                default: {
                    reader.skipValue();
                    continue;
                }
            }
        }
        reader.endObject();
        return builder.a();
    }

    /**
     * Scores a codec by name. Names starting with OMX.google or c2.android score 1. The exact name
     * OMX.MTK.AUDIO.DECODER.RAW scores -1, but only below SDK 26. Every other name scores 0. So
     * c2.android.aac.decoder gives 1, while the MTK name gives 0 on SDK 30.
     */
    @Override
    public int b(Object value) {
        c_2 codecInfo = (c_2) value;
        Pattern pattern = MediaCodecUtil.a;
        String name = codecInfo.a;
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                ? Device.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    public Extractor[] d() {
        return new Extractor[]{new FragmentedMp4Extractor()};
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0: {
                return ((SupportSQLiteDatabase) value).getAttachedDbs();
            }

            // Every mode except 0 lands here, so apply on f, g and h never returns normally, and
            // the given cause is kept on the exception.
            default: {
                Throwable cause = (Throwable) value;
                Encoding encoding = EventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
        }
    }

    /**
     * Ignores the finished task and its outcome and always completes with the boxed integer 403.
     */
    @Override
    public Object then(Task task) {
        Object marker = RemoteState.MARKER;
        return 403;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        return d();
    }
}
