/*
 * Binds the item_calendar_day layout, a FrameLayout root holding five required children: an
 * ImageView, a TextView and three plain Views. inflate creates the tree from the layout and passes
 * the root to bind, which resolves the children in a fixed order and only then builds the binding
 * through the private constructor. If any child is absent, bind throws a NullPointerException
 * naming that id, so callers never receive a binding with empty fields.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRemedyCard;

  @NonNull
  public final TextView tvDay;

  /**
   * Held as a plain View, so only View methods such as visibility or background can be used on it
   * without a cast.
   */
  @NonNull
  public final View vStreakBgLeft;

  @NonNull
  public final View vStreakBgRight;

  @NonNull
  public final View vWinMarker;

  private ItemCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRemedyCard,
      @NonNull TextView tvDay, @NonNull View vStreakBgLeft, @NonNull View vStreakBgRight,
      @NonNull View vWinMarker) {
    this.rootView = rootView;
    this.ivRemedyCard = ivRemedyCard;
    this.tvDay = tvDay;
    this.vStreakBgLeft = vStreakBgLeft;
    this.vStreakBgRight = vStreakBgRight;
    this.vWinMarker = vWinMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the root with the parent's layout params;
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Lookups run in the order iv_remedy_card, tv_day, v_streak_bg_left, v_streak_bg_right,
    // v_win_marker; the first null skips the rest, so only that one id is reported.
    missingId: {
      id = R.id.iv_remedy_card;
      ImageView ivRemedyCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRemedyCard == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_streak_bg_left;
      View vStreakBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (vStreakBgLeft == null) {
        break missingId;
      }

      id = R.id.v_streak_bg_right;
      View vStreakBgRight = ViewBindings.findChildViewById(rootView, id);
      if (vStreakBgRight == null) {
        break missingId;
      }

      id = R.id.v_win_marker;
      View vWinMarker = ViewBindings.findChildViewById(rootView, id);
      if (vWinMarker == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens after all lookups, so a missing child is
      // reported before a wrong root type.
      return new ItemCalendarDayBinding((FrameLayout) rootView, ivRemedyCard, tvDay, vStreakBgLeft,
          vStreakBgRight, vWinMarker);
    }
    // getResourceName throws its own Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
