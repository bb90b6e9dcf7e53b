/*
 * Click listener that ignores the clicked view and invokes the stored Kotlin Function0 on each
 * click; a null action throws NullPointerException when clicked.
 */
package app.ui.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class JumpActionClickListener implements View.OnClickListener {

  public final Function0 action;

  public JumpActionClickListener(Function0 action) {
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    {
      action.invoke();
    }
  }
}
