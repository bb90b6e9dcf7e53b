/*
 * Click listener for the negative choice: kind 0 runs a Function0 held in target, and any other
 * kind sends Boolean.FALSE to a StorageDialogFragment's result callback, if set, then dismisses
 * the fragment.
 */
package app.ui.click;

import android.view.View;

import app.dialog.StorageDialogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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
        ((Function0) target).invoke();
      }
      break;
      default: {
        StorageDialogFragment fragment = ((StorageDialogFragment) target);
        Function1 function1 = fragment.getResultCallback();
        // With no callback the result is simply not reported; the dialog still closes.
        if (function1 != null) {
          function1.invoke(Boolean.FALSE);
        }
        fragment.dismissAllowingStateLoss();
      }
      break;
    }
  }
}
