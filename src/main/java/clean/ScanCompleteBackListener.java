/*
 * A click listener that dispatches on type: 0 treats target as a ScanCompleteActivity and triggers
 * its back handling, and any other value passes the target, cast to r_2, and the clicked view to
 * r_2.a.
 */
package clean;

import android.view.View;

import com.app.clean.booster.ui.clean.ScanCompleteActivity;
import com.google.android.exoplayer2.ui.r_2;

public final class ScanCompleteBackListener implements View.OnClickListener {
    // Selects which of the shared click actions runs.
    public final int type;
    /**
     * Cast on every click according to type, so a target of the wrong class throws a
     * ClassCastException.
     */
    public final Object target;

    public ScanCompleteBackListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ScanCompleteActivity activity = (ScanCompleteActivity) this.target;
                activity.onBackPressed();
                return;
            }
            default:
                r_2.a((r_2) this.target, view);
                return;
        }
    }
}
