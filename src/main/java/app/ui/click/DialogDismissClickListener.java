/*
 * Click listener whose kind picks the action. Kind 0 finishes the NoticeActivity held in target.
 * Any other kind treats target as a RetainDialogFragment, passes the fragment's retain type to its
 * text callback when one is set, and then dismisses it.
 */
package app.ui.click;

import android.view.View;

import app.dialog.RetainDialogFragment;
import com.app.clean.booster.notice.activity.NoticeActivity;

import kotlin.jvm.functions.Function1;

public final class DialogDismissClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public DialogDismissClickListener(Object target, int kind) {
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
        RetainDialogFragment fragment = ((RetainDialogFragment) target);
        Function1 function1 = fragment.getTextCallback();
        if (function1 != null) {
          function1.invoke(fragment.getRetainType());
        }
        // dismissAllowingStateLoss still dismisses after the host's state has been saved instead
        // of throwing, and runs whether or not a callback was present.
        fragment.dismissAllowingStateLoss();
      }
      break;
    }
  }
}
