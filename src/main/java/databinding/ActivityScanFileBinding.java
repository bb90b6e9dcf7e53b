/*
 * Holds the scan screen's root ConstraintLayout, its Lottie animation, toolbar and file-size text
 * view as final fields so screen code can update them while the scan runs; getRoot returns the
 * root for the ViewBinding contract.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of activity_scan_file that its screen uses. */
public final class ActivityScanFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView scanLottie;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvFileSize;

    /**
     * Only assigns the fields; the annotations state what callers must pass, but no check runs
     * here.
     */
    public ActivityScanFileBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView scanLottie, @NonNull Toolbar toolbar, @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.scanLottie = scanLottie;
        this.toolbar = toolbar;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
