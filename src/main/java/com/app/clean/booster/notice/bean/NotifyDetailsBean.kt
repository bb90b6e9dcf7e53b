package com.app.clean.booster.notice.bean

import androidx.annotation.Keep

/**
 *
 * description：通知参数
 *
 */
@Keep
data class NotifyDetailsBean(
    var icon: Int,

    //标题
    var title: CharSequence = "",
    //事件
    var action: String = "",
    // 上报的统计参数
    var needReportParam: String = "",
)
