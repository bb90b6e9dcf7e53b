/*
 * A stateless class with three identical instances. apply asks a database to yield its lock when
 * contended and returns the boxed result, createExtractors returns a new transport-stream
 * extractor, and test filters spans.
 */
package androidx.room;

import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import extraction.ExtractorDefaults;
import extraction.ExtractorFactory;

import filters.Predicate;

import java.util.Map;

import spans.MarkerSpan;

public final class n_2 implements Function, ExtractorFactory, Predicate {
    public static final n_2 a;
    public static final n_2 b;
    public static final n_2 f;

    public n_2() {
    }

    static {
        a = new n_2();
        b = new n_2();
        f = new n_2();
    }

    public Extractor[] a() {
        return new Extractor[]{new TsExtractor()};
    }

    @Override
    public Object apply(Object obj) {
        return ((SupportSQLiteDatabase)obj).yieldIfContendedSafely();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        return this.a();
    }

    @Override
    public boolean test(Object obj) {
        // Accepts every object except MarkerSpan instances. A null also passes, because instanceof
        // is false for null.
        return !(obj instanceof MarkerSpan);
    }
}
