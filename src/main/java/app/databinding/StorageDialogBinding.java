package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_storage that its screen uses. */
public final class StorageDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAllow;
    @NonNull
    public final TextView tvCancel;

    public StorageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAllow, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvAllow = tvAllow;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
