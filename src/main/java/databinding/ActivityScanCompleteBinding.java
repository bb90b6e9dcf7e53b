/*
 * Keeps the scan-complete screen's root ConstraintLayout and five child views as final fields: a
 * nested ConstraintLayout, the RecyclerView for files, the toolbar and two size text views.
 * getRoot returns the root for the ViewBinding contract.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of activity_scan_complete that its screen uses. */
public final class ActivityScanCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layoutClean;
    @NonNull
    public final RecyclerView rcyFile;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvFileSize;
    @NonNull
    public final TextView tvFileTotalSize;

    /**
     * Stores each argument as given; tvFileSize and tvFileTotalSize are both TextViews, so
     * swapping them at a call site compiles and binds the wrong text.
     */
    public ActivityScanCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutClean, @NonNull RecyclerView rcyFile, @NonNull Toolbar toolbar, @NonNull TextView tvFileSize, @NonNull TextView tvFileTotalSize) {
        this.rootView = rootView;
        this.layoutClean = layoutClean;
        this.rcyFile = rcyFile;
        this.toolbar = toolbar;
        this.tvFileSize = tvFileSize;
        this.tvFileTotalSize = tvFileTotalSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
