/*
 * Gives the notice screen typed, final references to its root ConstraintLayout, two image views
 * and two text views, so screen code sets their content and listeners directly; getRoot hands back
 * the root for the ViewBinding contract.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of activity_notice that its screen uses. */
public final class ActivityNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivFullClose;
    @NonNull
    public final TextView tvClickDes;
    @NonNull
    public final TextView tvFullAction;

    /**
     * Arguments are matched by position only: icon and ivFullClose are both ImageViews and the two
     * text views share a type too, so swapping either pair compiles and binds the wrong view.
     */
    public ActivityNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull ImageView ivFullClose,
            @NonNull TextView tvClickDes, @NonNull TextView tvFullAction) {
        this.rootView = rootView;
        this.icon = icon;
        this.ivFullClose = ivFullClose;
        this.tvClickDes = tvClickDes;
        this.tvFullAction = tvFullAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
