/*
 * Navigation click listener holding a BaseActivity: kind 0 finishes it as a NoticeActivity, and
 * any other kind calls PhoneOptimizationActivity.onBackPressed, so the click takes the same path
 * as a back press.
 */
package app.ui.click;

import android.view.View;

import com.app.clean.booster.base.BaseActivity;
import com.app.clean.booster.notice.activity.NoticeActivity;
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity;

public final class NavigationClickListener implements View.OnClickListener {

  public final int kind;
  public final BaseActivity activity;

  public NavigationClickListener(BaseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The activity is cast to the subclass the kind implies; a mismatch throws ClassCastException
    // on click.
    switch (kind) {
      case 0: {
        ((NoticeActivity) activity).finish();
      }
      break;
      default: {
        ((PhoneOptimizationActivity) activity).onBackPressed();
      }
      break;
    }
  }
}
