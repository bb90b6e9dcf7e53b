package app.dialog

import android.view.View
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.ui.main.MainFunBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A home tile opens its feature: Clean through the storage-permission check, the others after the funMain ad. */
class FunItemClickListener(private val activity: MainActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as MainFunBean
        when (bean.id) {
            "fun_clean" -> activity.checkStoragePermission()
            "fun_phone_boost" -> activity.showPhoneOptimizationAd("2", bean.id)
            "fun_battery_saver" -> activity.showPhoneOptimizationAd("3", bean.id)
            else -> activity.showPhoneOptimizationAd("4", bean.id)
        }
    }
}
