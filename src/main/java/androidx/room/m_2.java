/*
 * In mode 0, apply asks a database to yield if another thread is waiting for it. Every other mode,
 * used by instances f and g, serializes a proto message to bytes. createExtractors ignores its
 * arguments and returns a new single stream extractor.
 */
package androidx.room;

import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.extractor.Extractor;

import extraction.ExtractorDefaults;
import extraction.ExtractorFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import proto.ProtoMessage;

import remote.ProtoEncoders;

import streams.StreamExtractor;

import transport.Transformer;

public final class m_2 implements Function, ExtractorFactory, Transformer {
    public static final m_2 b;
    public static final m_2 f;
    public static final m_2 g;

    static {
        b = new m_2(0);
        f = new m_2(2);
        g = new m_2(3);
    }

    // Selects the operation performed by apply
    public final int a;

    public m_2(int mode) {
        this.a = mode;
    }

    public Extractor[] a() {
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public Object apply(Object value) {
        switch (this.a) {
            case 0: {
                return ((SupportSQLiteDatabase) value).yieldIfContendedSafely();
            }
            default: {
                ProtoMessage message = (ProtoMessage) value;
                // The message and the shared encoder are both checked first, so a null fails here
                // with NullPointerException rather than deep inside the encoder.
                Objects.requireNonNull(message);
                com.google.firebase.encoders.proto.f_2 encoder = ProtoEncoders.ENCODER;
                Objects.requireNonNull(encoder);
                // The encoder writes into an in-memory stream, so each call returns a fresh array
                // exactly as long as the encoded message.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.a(message, stream);
                } catch (IOException unused) {
                    // Writing to memory does not fail
                }
                return stream.toByteArray();
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        return a();
    }
}
