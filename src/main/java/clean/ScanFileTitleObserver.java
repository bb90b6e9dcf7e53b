/*
 * A LiveData observer that writes each emitted string into the activity's tvFileSize text. A value
 * that is not a String would fail the cast.
 */
package clean;

import androidx.lifecycle.Observer;

import com.app.clean.booster.ui.clean.ScanFileActivity;

public final class ScanFileTitleObserver implements Observer {

    public final ScanFileActivity activity;

    public ScanFileTitleObserver(ScanFileActivity scanFileActivity) {
        this.activity = scanFileActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ScanFileActivity scanFileActivity = this.activity;
        String it = (String) obj;
        scanFileActivity.getBinding().tvFileSize.setText(it);
    }
}
