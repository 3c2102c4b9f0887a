/*
 * Binds a layout with a LinearLayout root to holder fields for four required text views. Two of
 * them are GradientTextView and one is VipPriceTextView. inflate builds the tree and passes its
 * root to bind. bind looks up each id in order and builds the holder only when all four are found;
 * otherwise it throws, naming the first missing id.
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
import com.prironex.android.view.GradientTextView;
import com.prironex.android.view.VipPriceTextView;

public final class ViewSceneCourseCooldownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCooldownTitle;

  @NonNull
  public final GradientTextView tvMinutes;

  @NonNull
  public final GradientTextView tvSeconds;

  @NonNull
  public final VipPriceTextView tvVipPrice;

  private ViewSceneCourseCooldownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCooldownTitle, @NonNull GradientTextView tvMinutes,
      @NonNull GradientTextView tvSeconds, @NonNull VipPriceTextView tvVipPrice) {
    this.rootView = rootView;
    this.tvCooldownTitle = tvCooldownTitle;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneCourseCooldownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneCourseCooldownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is declined here so that inflate returns the layout root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_scene_course_cooldown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneCourseCooldownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check jumps to the throw with id still holding that view's id. For example, if
    // tv_cooldown_title and tv_minutes are found but tv_seconds is not, the message names
    // tv_seconds and tv_vip_price is never searched.
    missingId: {
      id = R.id.tv_cooldown_title;
      TextView tvCooldownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCooldownTitle == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      GradientTextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      GradientTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      // The generic lookup is assigned straight to VipPriceTextView, so a plain TextView under
      // this id throws ClassCastException instead of returning null.
      VipPriceTextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewSceneCourseCooldownBinding((LinearLayout) rootView, tvCooldownTitle,
          tvMinutes, tvSeconds, tvVipPrice);
    }
    // The message carries the full package:type/entry resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
