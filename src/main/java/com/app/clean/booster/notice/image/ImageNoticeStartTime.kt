package com.app.clean.booster.notice.image

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

    private suspend fun startTime() {
        // The first scan waits nine minutes. Each scan is launched separately so the loop timing
        // is not held up.
        delay(9 * 60 * 1000)

        while (true) {
            ImageNotice.noticeScope.launch {
                scanImages()
            }
            delay(9 * 60 * 1000)
        }

    }
