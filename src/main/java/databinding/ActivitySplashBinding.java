/*
 * Holds the splash screen's root ConstraintLayout and its single ProgressBar, with getRoot
 * returning the root for the ViewBinding contract.
 */
package databinding;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of activity_splash that its screen uses. */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar pbSplash;

    /**
     * Assigns both fields and does nothing else.
     */
    public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbSplash) {
        this.rootView = rootView;
        this.pbSplash = pbSplash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
