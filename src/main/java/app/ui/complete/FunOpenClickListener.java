/*
 * Click handler for one feature card. It reads the CompleteFunBean from the pair's second element,
 * opens the scanner for "fun_scan" or the optimization screen for any other id, then finishes the
 * activity.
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

public final class FunOpenClickListener implements View.OnClickListener {
    /**
     * Its second element must be a CompleteFunBean, because onClick casts it.
     */
    public final Pair funPair;
    public final OptCompleteActivity activity;

    public FunOpenClickListener(Pair pair, OptCompleteActivity optCompleteActivity) {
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
            // Scanner extras: guide mode off, the current cleaned size from CleanStats, and source
            // page "2".
            double cleanedSize = CleanStats.INSTANCE.getCleanedSize();
            Intent intent = new Intent(optCompleteActivity, ScanFileActivity.class);
            intent.putExtra("app_is_guide_clean", false);
            intent.putExtra("app_memory_cache_key", cleanedSize);
            intent.putExtra("phone_optimization_page_from", "2");
            optCompleteActivity.startActivity(intent);
        } else {
            // Example: id "fun_cpu_cooler" opens PhoneOptimizationActivity with
            // optimizationTypeKey "fun_cpu_cooler", page source "2" and is_from_notice false.
            String id = ((CompleteFunBean) pair.getSecond()).getId();
            Intrinsics.checkNotNullParameter(id, "optimizationType");
            Intent intent2 = new Intent(optCompleteActivity, PhoneOptimizationActivity.class);
            intent2.putExtra("optimizationTypeKey", id);
            intent2.putExtra("phone_optimization_page_from", "2");
            intent2.putExtra("is_from_notice", false);
            optCompleteActivity.startActivity(intent2);
        }
        // Finishing after startActivity removes this screen from the back stack, whichever branch
        // ran.
        optCompleteActivity.finish();
    }
}
