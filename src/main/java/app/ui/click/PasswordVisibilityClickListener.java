/*
 * Click listener with two uses: kind 0 invokes a Function0, and any other kind toggles password
 * masking through the u_2 delegate's f member. Masking is switched by swapping the
 * TransformationMethod. The cursor offset is restored afterwards, and the delegate's q() is called
 * after each switch. With a null f the click does nothing.
 */
package app.ui.click;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.u_2;

import kotlin.jvm.functions.Function0;

public final class PasswordVisibilityClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public PasswordVisibilityClickListener(Object target, int kind) {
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
        u_2 delegate = (u_2) target;
        if (delegate.f != null) {
          // Read before the swap so the cursor can be put back at the same offset once the text is
          // redrawn with the new transformation.
          int selectionStart = delegate.f.getSelectionEnd();
          boolean hasPasswordTransformation = (delegate.f != null && delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod);
          // A PasswordTransformationMethod means the text is currently hidden, so clearing it
          // shows the text; any other method, including none, switches to masked.
          if (hasPasswordTransformation) {
            delegate.f.setTransformationMethod(null);
          } else {
            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          // getSelectionEnd gives -1 when there is no selection, in which case nothing is
          // restored.
          if (selectionStart >= 0) {
            delegate.f.setSelection(selectionStart);
          }
          delegate.q();
        }
      }
      break;
    }
  }
}
