package com.app.clean.booster.notice.activity

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.DialogActionClickListener
import app.ui.click.DialogDismissClickListener
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.ui.splash.SplashActivity
import com.free.deepbooster.R
import databinding.ActivityNoticeBinding

/**
 * A notice shown over the lock screen (the notification's full-screen intent): its icon, text and
 * action. The action opens the app as a tap on the notification does; close just leaves.
 */
class NoticeActivity : BaseActivity<ActivityNoticeBinding>() {
    companion object {
        const val DEFAULT_NOTICE_ID = 3001
    }

    override fun inflateBinding(): ActivityNoticeBinding {
        val view = layoutInflater.inflate(R.layout.activity_notice, null, false)
        return ActivityNoticeBinding(
            view as ConstraintLayout, view.findViewById(R.id.icon), view.findViewById(R.id.ivFullClose),
            view.findViewById(R.id.tvClickDes), view.findViewById(R.id.tvFullAction)
        )
    }

    override fun initView() {
        binding.icon.setImageResource(intent.getIntExtra("full_notice_icon", 0))
        binding.tvClickDes.text = intent.getCharSequenceExtra("full_notice_title")
        binding.tvFullAction.text = intent.getStringExtra("full_notice_action")
    }

    override fun setListeners() {
        binding.ivFullClose.setOnClickListener(DialogDismissClickListener(this, 0))
        binding.tvFullAction.setOnClickListener(DialogActionClickListener({
            startActivity(Intent(this, SplashActivity::class.java).putExtras(intent.extras ?: Bundle()))
            finish()
        }, 0))
    }

    override fun loadData() {}
}
