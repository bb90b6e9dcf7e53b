/*
 * Click listener that branches on kind: 0 casts target to OptCompleteActivity and calls
 * onBackPressed, and any other value passes target to StyledPlayerControlView.a.
 */
package app.ui.complete;

import android.view.View;

import com.app.clean.booster.ui.complete.OptCompleteActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import kotlin.jvm.internal.Intrinsics;

// Runs one of two click actions, chosen by kind, on the given target.
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and kind second; the target's type must match the branch that kind
     * selects, or onClick fails on the cast.
     */
    public ActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OptCompleteActivity optCompleteActivity = (OptCompleteActivity) this.target;
                Intrinsics.checkNotNullParameter(optCompleteActivity, "this$0");
                optCompleteActivity.onBackPressed();
                return;
            default:
                StyledPlayerControlView.a((StyledPlayerControlView) this.target);
                return;
        }
    }
}
