package app.ui.complete;

import android.view.View;

import app.storage.RoundOutlineProvider;

import com.app.clean.booster.ui.complete.CompleteFunBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.free.deepbooster.R;

import n9.i_2;

/**
 * Binds each CompleteFunBean into the item_complete_fun layout.
 */
public final class CompleteFunAdapter extends BaseQuickAdapter<CompleteFunBean, BaseViewHolder> {
    public CompleteFunAdapter() {
        super(R.layout.item_complete_fun, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompleteFunBean item) {
        // Unchecked cast; any item that is not a CompleteFunBean throws ClassCastException.
        CompleteFunBean bean = (CompleteFunBean) item;
        i_2.f(holder, "holder");
        i_2.f(bean, "item");
        View view = holder.getView(R.id.rootView);
        int rootCornerRadius = 10;
        i_2.f(view, "<this>");
        // Outline clipping must be enabled for the rounded outline to actually cut the view.
        view.setClipToOutline(true);
        RoundOutlineProvider roundOutlineProvider = new RoundOutlineProvider(rootCornerRadius);
        view.setOutlineProvider(roundOutlineProvider);
        View actionView = holder.getView(R.id.tvAction);
        int actionCornerRadius = 14;
        i_2.f(actionView, "<this>");
        actionView.setClipToOutline(true);
        RoundOutlineProvider actionOutlineProvider = new RoundOutlineProvider(actionCornerRadius);
        actionView.setOutlineProvider(actionOutlineProvider);
        // The icon is applied as a background resource, so getIcon must return a drawable resource
        // id.
        holder
                .setBackgroundResource(R.id.ivFun, bean.getIcon())
                .setText(R.id.tvFunName, bean.getName())
                .setText(R.id.tvAction, bean.getActionName())
                .setText(R.id.tvFunDetails, bean.getDetail());
    }
}
