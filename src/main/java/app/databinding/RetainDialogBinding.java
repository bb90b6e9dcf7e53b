package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_retain that its screen uses. */
public final class RetainDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivFun;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvFunTip;
    @NonNull
    public final TextView tvOk;

    public RetainDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFun, @NonNull TextView tvCancel, @NonNull TextView tvFunTip, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivFun = ivFun;
        this.tvCancel = tvCancel;
        this.tvFunTip = tvFunTip;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
