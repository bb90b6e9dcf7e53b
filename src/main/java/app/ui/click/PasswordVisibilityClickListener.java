package app.ui.click;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.app.clean.booster.notice.activity.NoticeActivity;
import com.google.android.material.textfield.u_2;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 runs the given action. Any other kind toggles password masking on the field and does
 * nothing while the field is null.
 */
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
        Function0 this_ = (Function0) target;
        int noticeId_ = NoticeActivity.DEFAULT_NOTICE_ID;
        this_.invoke();
      }
      break;
      default: {
        u_2 this_ = (u_2) target;
        if (this_.f != null) {
          // The cursor end is saved before the transformation is swapped and restored after it. A
          // value of -1, meaning no selection, is left alone.
          int selectionStart = this_.f.getSelectionEnd();
          boolean hasPasswordTransformation = (this_.f != null && this_.f.getTransformationMethod() instanceof PasswordTransformationMethod);
          if (hasPasswordTransformation) {
            this_.f.setTransformationMethod(null);
          } else {
            this_.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selectionStart >= 0) {
            this_.f.setSelection(selectionStart);
          }
          this_.q();
        }
      }
      break;
    }
  }
}
