/*
 * Positive counterpart of DialogFalseClickListener: kind 0 finishes the NoticeActivity in target,
 * and any other kind passes Boolean.TRUE to a StorageDialogFragment's result callback when present
 * and dismisses the fragment.
 */
package app.ui.click;

import android.view.View;

import app.dialog.StorageDialogFragment;
import com.app.clean.booster.notice.activity.NoticeActivity;

import kotlin.jvm.functions.Function1;

public final class DialogTrueClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public DialogTrueClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        ((NoticeActivity) target).finish();
      }
      break;
      default: {
        StorageDialogFragment fragment = ((StorageDialogFragment) target);
        Function1 function1 = fragment.getResultCallback();
        // A null callback skips delivery of the result, but the fragment is dismissed either way.
        if (function1 != null) {
          function1.invoke(Boolean.TRUE);
        }
        fragment.dismissAllowingStateLoss();
      }
      break;
    }
  }
}
