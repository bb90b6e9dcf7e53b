package app.ui.click;

import android.view.View;

import app.dialog.StorageDialogFragment;
import com.app.clean.booster.notice.activity.NoticeActivity;

import m9.a_2;
import m9.l_2;

/**
 * kind 0 runs the given action. Otherwise a StorageDialogFragment reports false to its result
 * callback, when one is set, before it is dismissed.
 */
public final class DialogFalseClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public DialogFalseClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        a_2 this_ = ((a_2) target);
        int noticeId_ = NoticeActivity.DEFAULT_NOTICE_ID;
        this_.invoke();
      }
      break;
      default: {
        StorageDialogFragment this_ = ((StorageDialogFragment) target);
        int flag = StorageDialogFragment.defaultFlag;
        l_2 function1 = this_.resultCallback;
        if (function1 != null) {
          function1.invoke(Boolean.FALSE);
        }
        this_.dismissAllowingStateLoss();
      }
      break;
    }
  }
}
