/*
 * Click listener whose kind picks the action: kind 0 runs a Kotlin Function0 held in target, and
 * any other kind dismisses a RetainDialogFragment with dismissAllowingStateLoss.
 */
package app.ui.click;

import android.view.View;

import app.dialog.RetainDialogFragment;

import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public DialogActionClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    // target must match the kind, or the cast throws ClassCastException on click.
    switch (kind) {
      case 0: {
        ((Function0) target).invoke();
      }
      break;
      default: {
        ((RetainDialogFragment) target).dismissAllowingStateLoss();
      }
      break;
    }
  }
}
