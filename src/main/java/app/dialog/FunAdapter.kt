package app.dialog

import com.app.clean.booster.ui.main.MainFunBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.deepbooster.R

/** The home screen's feature tiles. */
class FunAdapter : BaseQuickAdapter<MainFunBean, BaseViewHolder>(R.layout.item_main_fun) {
    override fun convert(holder: BaseViewHolder, item: MainFunBean) {
        holder.setBackgroundResource(R.id.rootView, item.bg)
            .setImageResource(R.id.ivFun, item.icon)
            .setText(R.id.tvFunName, item.name)
    }
}
