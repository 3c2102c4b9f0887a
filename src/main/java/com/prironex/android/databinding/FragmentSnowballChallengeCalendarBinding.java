/*
 * Gives typed access to the seven views of the fragment_snowball_challenge_calendar layout, whose
 * root must be a LinearLayout. inflate builds the layout and passes its root to bind. bind looks
 * up each required ID in turn and either passes every found view to the private constructor or
 * throws, naming the first one missing. A returned instance therefore has every field non-null,
 * and its fields never change.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FragmentSnowballChallengeCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridCalendar;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final LinearLayout llMonthHeader;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView tvBackToToday;

  @NonNull
  public final TextView tvMonth;

  private FragmentSnowballChallengeCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridCalendar, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPrevMonth, @NonNull LinearLayout llMonthHeader,
      @NonNull ImageView shareBtn, @NonNull TextView tvBackToToday, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.gridCalendar = gridCalendar;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.llMonthHeader = llMonthHeader;
    this.shareBtn = shareBtn;
    this.tvBackToToday = tvBackToToday;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnowballChallengeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnowballChallengeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes LayoutParams. Attaching happens separately below, so bind
    // receives the layout's own root rather than parent, which must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_snowball_challenge_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnowballChallengeCalendarBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID kept in "id".
    int id;
    // IDs are checked in this order, so if both iv_prev_month and tv_month are absent, the
    // exception names only iv_prev_month. A view with a matching ID but the wrong class throws
    // ClassCastException on assignment rather than being reported as missing.
    missingId: {
      id = R.id.grid_calendar;
      GridView gridCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gridCalendar == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.ll_month_header;
      LinearLayout llMonthHeader = ViewBindings.findChildViewById(rootView, id);
      if (llMonthHeader == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tv_back_to_today;
      TextView tvBackToToday = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToToday == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. This happens
      // only after all seven lookups have succeeded.
      return new FragmentSnowballChallengeCalendarBinding((LinearLayout) rootView, gridCalendar,
          ivNextMonth, ivPrevMonth, llMonthHeader, shareBtn, tvBackToToday, tvMonth);
    }
    // id holds the first ID that was not found; the message carries its full resource name, such
    // as "com.prironex.android:id/tv_month".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception thrown is NullPointerException even though no null is dereferenced, so callers
    // handling a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
