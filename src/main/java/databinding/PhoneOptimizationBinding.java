/*
 * Holds the root ConstraintLayout of activity_phone_optimization with its Lottie animation,
 * toolbar and two text views as final fields; getRoot returns that root for the ViewBinding
 * contract.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of activity_phone_optimization that its screen uses. */
public final class PhoneOptimizationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView optimizationLottie;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * tvTip and tvTitle are both TextViews and are matched by position only, so swapping them at a
     * call site compiles but shows each text in the other's place.
     */
    public PhoneOptimizationBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView optimizationLottie, @NonNull Toolbar toolbar, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.optimizationLottie = optimizationLottie;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
