/*
 * Click listener where kind 0 invokes a Function0 and any other kind acts on
 * StyledPlayerControlView's i_2 track adapter. It builds new parameters from the enclosing view's
 * DefaultTrackSelector, applies e and g(type, true) for each entry in the adapter's list a, and
 * hands the builder back through i. It then calls dismiss on t0. Nothing happens when the selector
 * is null.
 */
package app.ui.click;

import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class TrackOverrideClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public TrackOverrideClickListener(Object target, int kind) {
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
        StyledPlayerControlView.i_2 trackAdapter = (StyledPlayerControlView.i_2) target;
        DefaultTrackSelector trackSelector2 = trackAdapter.this$0$.w0;
        if (trackSelector2 != null) {
          // The builder starts from the parameters returned by d(), and the loop adds its changes
          // on top of them.
          DefaultTrackSelector.Parameters parameters = trackSelector2.d();
          DefaultTrackSelector.c_2 builder = new DefaultTrackSelector.c_2(parameters);

          // Clear the overrides of every renderer handled by this adapter and disable it
          for (int i = 0; i < trackAdapter.a.size(); ++i) {
            // Each list entry is passed as an int; for a list of [1, 2], e and g run for 1 and
            // then for 2, and an empty list adds nothing.
            int rendererType = trackAdapter.a.get(i);
            builder.e(rendererType);
            builder.g(rendererType, true);
          }

          // The field is read again and checked with requireNonNull, which throws
          // NullPointerException if w0 has become null since the first check.
          trackSelector2 = trackAdapter.this$0$.w0;
          Objects.requireNonNull(trackSelector2);
          trackSelector2.i(builder);
          // Dismissal sits inside the null check, so with no track selector the click leaves t0 as
          // it was.
          trackAdapter.this$0$.t0.dismiss();
        }
      }
      break;
    }
  }
}
