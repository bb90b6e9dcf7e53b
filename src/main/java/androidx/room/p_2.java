/*
 * A stateless class. apply reports whether a database has an open transaction as a Boolean, and
 * read parses one JSON object with frames, name and importance keys into a builder.
 */
package androidx.room;

import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import callbacks.FrameReaders;

import com.google.firebase.crashlytics.internal.model.q_2;

import encoding.DataEncoder;

import java.io.IOException;
import java.util.Objects;

import json.ReportParser;

public final class p_2 implements Function, ReportParser.ObjectReader {
    public p_2() {

    }

    public static final p_2 a = new p_2();
    public static final p_2 b = new p_2();

    @Override
    public Object apply(Object value) {
        return Boolean.valueOf(((SupportSQLiteDatabase)value).inTransaction());
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportParser.ENCODER;
        q_2.b_2 builder = new q_2.b_2();
        // Keys are handled in whatever order they appear, and unknown keys are skipped so the
        // reader stays on the next name. A missing key leaves its builder field unset when
        // builder.a() is called.
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            Objects.requireNonNull(key);
            switch (key) {
                case "frames": {
                    builder.c = ReportParser.readArray(reader, FrameReaders.FRAME);
                    continue;
                }
                case "name": {
                    String name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.a = name;
                    continue;
                }
                case "importance": {
                    // nextInt throws NumberFormatException when the value is not an integer, so
                    // importance must be a whole number that fits in an int.
                    builder.b = reader.nextInt();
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
}
