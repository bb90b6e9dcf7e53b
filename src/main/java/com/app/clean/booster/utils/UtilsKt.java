/*
 * Stateless static helpers that do not call one another, except that md5 uses sneakyThrow. They
 * cover size formatting, reading the install time through the App context, a time-of-day check
 * that resets a counter stored in the default MMKV instance, MD5 hex hashing and HTML-to-Spanned
 * conversion.
 */
package com.app.clean.booster.utils;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.app.clean.booster.App;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class UtilsKt {
    /**
     * Divides by 2^20 and rounds half-up to two decimals, so 1572864 gives 1.5 and 1048575 gives
     * 1.0.
     */
    public static final double bytesToMegabytes(long longBytes) {
        if (longBytes == 0) {
            return 0.0d;
        }
        return new BigDecimal(longBytes / 1048576.0d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @NotNull
    public static final String formatKilobytes(double doubleBytes) {
        // Treats the input as megabytes: below 1024 it gets an MB suffix, otherwise it is divided
        // by 1024 and gets a GB suffix. Zero skips formatting. The "#.00" pattern keeps two
        // decimals but drops a leading zero, so 0.5 formats as .50.
        NumberFormat decimalFormat = new DecimalFormat("#.00");
        return doubleBytes == 0.0d ? "" : (doubleBytes < 1024.0d ? decimalFormat.format(doubleBytes) + "MB" : decimalFormat.format(doubleBytes / 1024) + "GB");
    }

    @NotNull
    public static final String formatByteSize(long bytes) {
        NumberFormat decimalFormat = new DecimalFormat("#.00");
        if (bytes == 0) {
            return "";
        }
        // Thresholds are 2^10, 2^20 and 2^30, each tested in order with the unit chosen by the
        // first range that fits; for example, 1536 becomes 1.50KB and 5242880 becomes 5.00MB.
        return bytes < 1024 ? decimalFormat.format((double) bytes) + "B" : bytes < 1048576 ? decimalFormat.format(bytes / 1024.0d) + "KB" : bytes < 1073741824 ? decimalFormat.format(bytes / 1048576.0d) + "MB" : decimalFormat.format(bytes / 1.073741824E9d) + "GB";
    }

    public static final long getInstallTime() {
        try {
            PackageInfo packageInfo = App.Companion.getAppContext().getPackageManager().getPackageInfo(App.Companion.getAppContext().getPackageName(), 0);
            // This is a time in milliseconds since the epoch. Any lookup failure yields 0, so
            // callers can't tell a failure from a real value.
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    // Allowed from 07:00 to 23:59; outside that window the lock notice counter is reset.
    public static final boolean isNoticeAllowedNow() {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        // The hour and minute are converted to minutes since midnight; for example, 06:30 is 390,
        // which is below 420, so the call takes the reset path.
        if (420 <= ((instance.get(Calendar.HOUR_OF_DAY) * 60) + instance.get(Calendar.MINUTE)) && ((instance.get(Calendar.HOUR_OF_DAY) * 60) + instance.get(Calendar.MINUTE)) <= 1439) {
            return true;
        }
        // Calling this outside the window has the side effect of writing 0 to the stored counter
        // on every such call, not just returning false.
        MMKV.defaultMMKV().encode("lock_notice_show_number_key", 0);
        return false;
    }

    @NotNull
    public static final String md5(@NotNull String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "getInstance(\"MD5\").digest(toByteArray())");
            // %02x on a Byte gives two lowercase hex digits, with negative bytes shown unsigned,
            // so -1 becomes ff.
            kotlin.jvm.functions.Function1<Byte, CharSequence> hex = b -> String.format("%02x", b);
            StringBuilder builder = new StringBuilder();
            // Join every digest byte through the hex transform
            builder.append("");
            int count = 0;
            for (byte b : digest) {
                if (++count > 1) {
                    builder.append("");
                }
                if (hex != null) {
                    builder.append(hex.invoke(Byte.valueOf(b)));
                } else {
                    builder.append(String.valueOf(b));
                }
            }
            builder.append("");
            return builder.toString();
        } catch (Throwable th) {
            // Rethrows the checked NoSuchAlgorithmException or any other failure unwrapped,
            // without declaring it.
            throw sneakyThrow(th);
        }
    }

    @NotNull
    public static final CharSequence toSpannedHtml(@NotNull String str) {
        // On API 24 and above, the flag-taking overload is called with 0. Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml(str, 0);
            Intrinsics.checkNotNullExpressionValue(spanned, "{\n            Html.fromH…ML_MODE_LEGACY)\n        }");
            return spanned;
        } else {
            Spanned spanned2 = Html.fromHtml(str);
            Intrinsics.checkNotNullExpressionValue(spanned2, "{\n            Html.fromHtml(this)\n        }");
            return spanned2;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}
