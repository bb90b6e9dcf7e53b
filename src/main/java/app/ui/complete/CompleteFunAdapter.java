/*
 * List adapter that inflates item_complete_fun for each CompleteFunBean. It rounds the card root
 * and the action label, then fills the icon and three texts from the bean.
 */
package app.ui.complete;

import android.view.View;

import app.storage.RoundOutlineProvider;

import com.app.clean.booster.ui.complete.CompleteFunBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.deepbooster.R;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteFunAdapter extends BaseQuickAdapter<CompleteFunBean, BaseViewHolder> {
    public CompleteFunAdapter() {
        super(R.layout.item_complete_fun, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompleteFunBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        View view = holder.getView(R.id.rootView);
        // Radius 10 is used for the card root; the action label below uses 14.
        int rootCornerRadius = 10;
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Clipping must be enabled, or the outline shapes only the shadow and the corners stay
        // square.
        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundOutlineProvider(rootCornerRadius));
        View actionView = holder.getView(R.id.tvAction);
        int actionCornerRadius = 14;
        Intrinsics.checkNotNullParameter(actionView, "<this>");
        actionView.setClipToOutline(true);
        actionView.setOutlineProvider(new RoundOutlineProvider(actionCornerRadius));
        // The icon is set as a background resource, not as an image source, so it is drawn to the
        // view's bounds.
        holder
                .setBackgroundResource(R.id.ivFun, item.getIcon())
                .setText(R.id.tvFunName, item.getName())
                .setText(R.id.tvAction, item.getActionName())
                .setText(R.id.tvFunDetails, item.getDetail());
    }
}
