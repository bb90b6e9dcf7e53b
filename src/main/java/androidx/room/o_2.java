/*
 * A stateless class with four identical instances. apply reports a database's maximum size in
 * bytes as a Long, extract derives a string from a Context through FirebaseCommonRegistrar.a, and
 * createExtractors returns one new FileExtractor.
 */
package androidx.room;

import android.content.Context;
import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.firebase.FirebaseCommonRegistrar;

import extraction.ExtractorDefaults;
import extraction.ExtractorFactory;

import java.util.Map;

import media.FileExtractor;

import platform.VersionComponent;

public final class o_2 implements Function, ExtractorFactory, VersionComponent.ValueExtractor {

    public o_2() {
    }

    public static final o_2 a = new o_2();
    public static final o_2 b = new o_2();
    public static final o_2 f = new o_2();
    public static final o_2 g = new o_2();

    @Override
    public Object apply(Object dbObj) {
        return Long.valueOf(((SupportSQLiteDatabase)dbObj).getMaximumSize());
    }

    @Override
    public String extract(Object contextObj) {
        return FirebaseCommonRegistrar.a((Context)contextObj);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorDefaults.FLAGS;
        // this.a() calls the method a, not the static field of the same name, because Java keeps
        // fields and methods in separate namespaces.
        return this.a();
    }

    public Extractor[] a() {
        return new Extractor[]{new FileExtractor()};
    }
}
