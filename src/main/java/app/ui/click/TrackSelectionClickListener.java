/*
 * Click listener with three branches: kind 0 finishes a NoticeActivity, kind 1 calls
 * MainActivity.checkStoragePermission, and any other kind handles a tap in
 * StyledPlayerControlView's a_2 adapter. When the player view's DefaultTrackSelector exists, that
 * branch rebuilds its parameters with e applied to each entry of the adapter's list a and passes
 * them back through i. It then stores the localized auto label at index 1 of the settings
 * adapter's b array and calls dismiss on t0.
 */
package app.ui.click;

import android.view.View;

import com.app.clean.booster.notice.activity.NoticeActivity;
import com.app.clean.booster.ui.main.MainActivity;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.Objects;

public final class TrackSelectionClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public TrackSelectionClickListener(Object target, int kind) {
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
      case 1: {
        ((MainActivity) target).checkStoragePermission();
      }
      break;
      default: {
        StyledPlayerControlView.a_2 adapter = (StyledPlayerControlView.a_2) target;
        DefaultTrackSelector trackSelector = adapter.this$0$.w0;
        if (trackSelector != null) {
          DefaultTrackSelector.Parameters parameters = trackSelector.d();

          // Clear the overrides of every renderer handled by this adapter
          DefaultTrackSelector.c_2 builder = new DefaultTrackSelector.c_2(parameters);
          // For a list [0, 2], e is called with 0 and then with 2; an empty list leaves the
          // parameters as read.
          for (int i = 0; i < adapter.a.size(); i++) {
            int rendererIndex = adapter.a.get(i);
            builder.e(rendererIndex);
          }
          // Read again and checked with requireNonNull, which throws if w0 has become null since
          // the first check.
          trackSelector = adapter.this$0$.w0;
          Objects.requireNonNull(trackSelector);
          trackSelector.i(builder);
        }
        // Unlike the parameter update, the label change and dismissal run even when w0 is null.
        StyledPlayerControlView playerControlView = adapter.this$0$;
        StyledPlayerControlView.g_2 settingsAdapter = playerControlView.r0;
        String autoLabel = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
        // Written in place at index 1; the array needs at least two entries, or this throws
        // ArrayIndexOutOfBoundsException.
        settingsAdapter.b[1] = autoLabel;

        adapter.this$0$.t0.dismiss();
      }
      break;
    }
  }
}
