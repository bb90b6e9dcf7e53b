/*
 * Keeps the root ConstraintLayout of activity_guide_scan_comp and three of its TextViews as final
 * fields, set once in the constructor, and returns the root from getRoot for the ViewBinding
 * contract.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of activity_guide_scan_comp that its screen uses. */
public final class ActivityGuideScanCompBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvClean;
    @NonNull
    public final TextView tvFileSize;
    @NonNull
    public final TextView tvSkip;

    /**
     * All three text views share one type, so a call site that swaps tvClean, tvFileSize or tvSkip
     * still compiles but binds the wrong views.
     */
    public ActivityGuideScanCompBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvClean, @NonNull TextView tvFileSize, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.tvClean = tvClean;
        this.tvFileSize = tvFileSize;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
