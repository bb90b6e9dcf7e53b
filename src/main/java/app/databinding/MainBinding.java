package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of activity_main that its screen uses. */
public final class MainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frAd;
    @NonNull
    public final LottieAnimationView ivScan;
    @NonNull
    public final RecyclerView rcyFun;
    @NonNull
    public final TextView tvClean;
    @NonNull
    public final TextView tvCleanNumber;

    public MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAd, @NonNull LottieAnimationView ivScan, @NonNull RecyclerView rcyFun, @NonNull TextView tvClean, @NonNull TextView tvCleanNumber) {
        this.rootView = rootView;
        this.frAd = frAd;
        this.ivScan = ivScan;
        this.rcyFun = rcyFun;
        this.tvClean = tvClean;
        this.tvCleanNumber = tvCleanNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
