/*
 * Gives the optimisation-complete screen typed, final references to its root and nineteen child
 * views: four Lottie animations, two FrameLayouts, two image views, two nested ConstraintLayouts,
 * a LinearLayout, a RecyclerView, a toolbar and six text views. Screen code fills, shows and
 * animates these through the fields, and getRoot returns the outer ConstraintLayout as the
 * ViewBinding root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of activity_opt_complete that its screen uses. */
public final class ActivityOptCompleteBinding implements ViewBinding {
    /**
     * Private, and of the same type as layoutApp and layoutNotice; only getRoot exposes it, so
     * code that needs the outer container must go through getRoot and not pick one of the nested
     * layouts.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView actionAppLottie;
    @NonNull
    public final LottieAnimationView actionLottie;
    @NonNull
    public final LottieAnimationView bgLottie;
    @NonNull
    public final FrameLayout flFun;
    @NonNull
    public final FrameLayout frAd;
    @NonNull
    public final ImageView ivAppFun;
    @NonNull
    public final ImageView ivFunBig;
    @NonNull
    public final ConstraintLayout layoutApp;
    @NonNull
    public final ConstraintLayout layoutNotice;
    @NonNull
    public final LinearLayout llTip;
    @NonNull
    public final LottieAnimationView pointLottie;
    /**
     * A RecyclerView shows nothing until code gives it a layout manager and an adapter; this
     * binding sets neither.
     */
    @NonNull
    public final RecyclerView rcyFun;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAppFunAction;
    @NonNull
    public final TextView tvAppFunDes;
    @NonNull
    public final TextView tvAppFunName;
    @NonNull
    public final TextView tvFunAction;
    @NonNull
    public final TextView tvFunActionName;
    @NonNull
    public final TextView tvFunTitle;

    /**
     * Twenty parameters, many of one type (four Lottie views, six TextViews), are stored purely by
     * position; reordering arguments at a call site still compiles but binds the wrong views, so
     * any change here must keep the call site in the same order.
     */
    public ActivityOptCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView actionAppLottie, @NonNull LottieAnimationView actionLottie, @NonNull LottieAnimationView bgLottie, @NonNull FrameLayout flFun, @NonNull FrameLayout frAd, @NonNull ImageView ivAppFun, @NonNull ImageView ivFunBig, @NonNull ConstraintLayout layoutApp, @NonNull ConstraintLayout layoutNotice, @NonNull LinearLayout llTip, @NonNull LottieAnimationView pointLottie, @NonNull RecyclerView rcyFun, @NonNull Toolbar toolbar, @NonNull TextView tvAppFunAction, @NonNull TextView tvAppFunDes, @NonNull TextView tvAppFunName, @NonNull TextView tvFunAction, @NonNull TextView tvFunActionName, @NonNull TextView tvFunTitle) {
        this.rootView = rootView;
        this.actionAppLottie = actionAppLottie;
        this.actionLottie = actionLottie;
        this.bgLottie = bgLottie;
        this.flFun = flFun;
        this.frAd = frAd;
        this.ivAppFun = ivAppFun;
        this.ivFunBig = ivFunBig;
        this.layoutApp = layoutApp;
        this.layoutNotice = layoutNotice;
        this.llTip = llTip;
        this.pointLottie = pointLottie;
        this.rcyFun = rcyFun;
        this.toolbar = toolbar;
        this.tvAppFunAction = tvAppFunAction;
        this.tvAppFunDes = tvAppFunDes;
        this.tvAppFunName = tvAppFunName;
        this.tvFunAction = tvFunAction;
        this.tvFunActionName = tvFunActionName;
        this.tvFunTitle = tvFunTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call; nothing is created or inflated here.
        return rootView;
    }
}
