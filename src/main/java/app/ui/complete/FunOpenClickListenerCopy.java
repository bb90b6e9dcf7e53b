/*
 * Opens the next screen for one feature card and closes the current activity. The CompleteFunBean
 * in funPair's second slot decides the target: ScanFileActivity for "fun_scan" and
 * PhoneOptimizationActivity for every other id.
 */
package app.ui.complete;

import android.content.Intent;
import android.view.View;

import app.scan.task.CleanStats;

import com.app.clean.booster.ui.clean.ScanFileActivity;
import com.app.clean.booster.ui.complete.CompleteFunBean;
import com.app.clean.booster.ui.complete.OptCompleteActivity;
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class FunOpenClickListenerCopy implements View.OnClickListener {
    /**
     * Pair whose second value is cast to CompleteFunBean at click time; any other type there
     * throws ClassCastException.
     */
    public final Pair funPair;
    public final OptCompleteActivity activity;

    public FunOpenClickListenerCopy(Pair pair, OptCompleteActivity optCompleteActivity) {
        this.funPair = pair;
        this.activity = optCompleteActivity;
    }

    @Override
    public final void onClick(View view) {
        Pair pair = this.funPair;
        OptCompleteActivity optCompleteActivity = this.activity;
        Intrinsics.checkNotNullParameter(pair, "$pair");
        Intrinsics.checkNotNullParameter(optCompleteActivity, "this$0");
        if (Intrinsics.areEqual(((CompleteFunBean) pair.getSecond()).getId(), "fun_scan")) {
            // The cleaned size is read when the click happens, so it reflects CleanStats at that
            // moment; it is passed as a double extra.
            double cleanedSize = CleanStats.INSTANCE.getCleanedSize();
            Intent intent = new Intent(optCompleteActivity, ScanFileActivity.class);
            intent.putExtra("app_is_guide_clean", false);
            intent.putExtra("app_memory_cache_key", cleanedSize);
            intent.putExtra("phone_optimization_page_from", "2");
            optCompleteActivity.startActivity(intent);
        } else {
            String id = ((CompleteFunBean) pair.getSecond()).getId();
            // The bean id is passed through unchanged as optimizationTypeKey, so "fun_phone_boost"
            // arrives as "fun_phone_boost".
            Intrinsics.checkNotNullParameter(id, "optimizationType");
            Intent intent2 = new Intent(optCompleteActivity, PhoneOptimizationActivity.class);
            intent2.putExtra("optimizationTypeKey", id);
            intent2.putExtra("phone_optimization_page_from", "2");
            intent2.putExtra("is_from_notice", false);
            optCompleteActivity.startActivity(intent2);
        }
        // Runs after either branch, so the activity closes once the new screen has been requested.
        optCompleteActivity.finish();
    }
}
