/*
 * Holds the clean screen's root ConstraintLayout, its Lottie animation view and its toolbar as
 * final fields, so screen code uses them without lookups; getRoot returns that root as the
 * ViewBinding contract asks.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of activity_clean that its screen uses. */
public final class ActivityCleanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView cleanLottie;
    @NonNull
    public final Toolbar toolbar;

    public ActivityCleanBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView cleanLottie, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.cleanLottie = cleanLottie;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
