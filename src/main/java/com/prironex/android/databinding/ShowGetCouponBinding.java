/*
 * Exposes the root and four child views of the show_get_coupon layout as final fields. inflate
 * creates the view tree and passes it to bind. bind finds each required child by id in a set order
 * and either builds the binding or throws a NullPointerException naming the first missing view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowGetCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it from the View it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView showOneDayVipBtn;

  @NonNull
  public final ImageView showOneDayVipClose;

  @NonNull
  public final TextView showOneDayVipPrivacy;

  /**
   * Reached only from bind, once all four children were found.
   */
  private ShowGetCouponBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull TextView showOneDayVipBtn, @NonNull ImageView showOneDayVipClose,
      @NonNull TextView showOneDayVipPrivacy) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showOneDayVipBtn = showOneDayVipBtn;
    this.showOneDayVipClose = showOneDayVipClose;
    this.showOneDayVipPrivacy = showOneDayVipPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below instead of by the inflater, so the View passed to bind is always
    // the layout root. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.show_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowGetCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      // Because id is updated before every lookup, a missing show_one_day_vip_close, for example,
      // leaves id set to R.id.show_one_day_vip_close when the block is left.
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_one_day_vip_btn;
      TextView showOneDayVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (showOneDayVipBtn == null) {
        break missingId;
      }

      id = R.id.show_one_day_vip_close;
      ImageView showOneDayVipClose = ViewBindings.findChildViewById(rootView, id);
      if (showOneDayVipClose == null) {
        break missingId;
      }

      id = R.id.show_one_day_vip_privacy;
      TextView showOneDayVipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (showOneDayVipPrivacy == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new ShowGetCouponBinding((RelativeLayout) rootView, container1, showOneDayVipBtn,
          showOneDayVipClose, showOneDayVipPrivacy);
    }
    // Reached only through a break; the resource name identifies which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
