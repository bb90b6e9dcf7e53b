/*
 * Click listener with two targets chosen by kind: kind 0 finishes a NoticeActivity, and any other
 * kind handles a tap on a row held by StyledPlayerControlView's f_2 holder. The row's adapter
 * position picks what the enclosing player control view does.
 */
package app.ui.click;

import android.view.View;

import com.app.clean.booster.notice.activity.NoticeActivity;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PlayerControlClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public PlayerControlClickListener(Object target, int kind) {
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
        StyledPlayerControlView.f_2 holder = (StyledPlayerControlView.f_2) target;
        StyledPlayerControlView playerControlView = holder.this$0;
        // getAdapterPosition gives the row's current position: 0 calls f with s0, 1 calls f with
        // y0, and anything else, including -1 (NO_POSITION), calls dismiss on t0.
        int position = holder.getAdapterPosition();
        // First two rows open their sub-menu, any other row closes the settings window
        if (position == 0) {
          playerControlView.f(playerControlView.s0);
        } else if (position == 1) {
          playerControlView.f(playerControlView.y0);
        } else {
          playerControlView.t0.dismiss();
        }
      }
      break;
    }
  }
}
