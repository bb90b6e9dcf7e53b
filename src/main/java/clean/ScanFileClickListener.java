/*
 * A click listener that dispatches on type: 0 treats target as a ScanFileActivity and triggers its
 * back handling, and any other value casts the target to m_2 and calls its w method.
 */
package clean;

import android.view.View;

import com.app.clean.booster.ui.clean.ScanFileActivity;
import com.google.android.material.textfield.m_2;

public final class ScanFileClickListener implements View.OnClickListener {
    // Selects which of the shared click actions runs.
    public final int type;
    /**
     * Interpreted by type on each click, so the object passed in must be of the class that type
     * expects.
     */
    public final Object target;

    public ScanFileClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ScanFileActivity activity = (ScanFileActivity) this.target;
                activity.onBackPressed();
                return;
            }
            default:
                ((m_2) this.target).w();
                return;
        }
    }
}
