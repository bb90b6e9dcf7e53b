package com.app.clean.booster.notice.funnotice

import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.bean.NoticeBean
import kotlinx.coroutines.delay

private suspend fun startFun() {
    while (true) {
        val interConfig = RemoteConfigHelper.instance.getNoticeConfig()
        // The config's second value is minutes; 30 gives 1,805,000 ms. A non-Int value throws
        // ClassCastException.
        delay(((interConfig.second as Int) * 60 * 1000L) + 5000)//（5秒，校准时间）
        NoticeHelper.showNotice(NoticeBean.FUN_NOT, null)
    }
}
