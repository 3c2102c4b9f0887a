/*
 * Binds the two views of the view_snowball_challenge_week_page layout, a LinearLayout and a
 * TextView, to public final fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks both up by id, then either wraps them with the root cast to LinearLayout, or
 * throws a NullPointerException naming the missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewSnowballChallengeWeekPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeekDays;

  @NonNull
  public final TextView tvWeekHeader;

  private ViewSnowballChallengeWeekPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWeekDays, @NonNull TextView tvWeekHeader) {
    this.rootView = rootView;
    this.llWeekDays = llWeekDays;
    this.tvWeekHeader = tvWeekHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnowballChallengeWeekPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from XML are not applied, since the
    // inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowballChallengeWeekPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the addView call below does, so attachToParent set to true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_snowball_challenge_week_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowballChallengeWeekPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If ll_week_days is absent, the break fires with id still holding it, so tv_week_header is
    // never searched and the message ends in id/ll_week_days.
    missingId: {
      id = R.id.ll_week_days;
      LinearLayout llWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (llWeekDays == null) {
        break missingId;
      }

      id = R.id.tv_week_header;
      TextView tvWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekHeader == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, and it runs only
      // after both lookups pass.
      return new ViewSnowballChallengeWeekPageBinding((LinearLayout) rootView, llWeekDays,
          tvWeekHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
