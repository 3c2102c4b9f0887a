/*
 * Binds the activity_coupon_prize layout to its RelativeLayout root and three required children.
 * The inflate methods create the layout without attaching it through the inflater, optionally add
 * it to a parent, and then call bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it does not find.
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

public final class ActivityCouponPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout here, while the view with the same id name in the course detail layout
   * is a LinearLayout; each binding casts to the class used in its own layout.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final ImageView couponPrizeClose;

  @NonNull
  public final TextView couponPrizeReceive;

  private ActivityCouponPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull ImageView couponPrizeClose,
      @NonNull TextView couponPrizeReceive) {
    this.rootView = rootView;
    this.container1 = container1;
    this.couponPrizeClose = couponPrizeClose;
    this.couponPrizeReceive = couponPrizeReceive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponPrizeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared error path
    // with id still holding the failing id; a layout lacking only coupon_prize_receive reaches the
    // throw with id equal to R.id.coupon_prize_receive.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.coupon_prize_close;
      ImageView couponPrizeClose = ViewBindings.findChildViewById(rootView, id);
      if (couponPrizeClose == null) {
        break missingId;
      }

      id = R.id.coupon_prize_receive;
      TextView couponPrizeReceive = ViewBindings.findChildViewById(rootView, id);
      if (couponPrizeReceive == null) {
        break missingId;
      }

      return new ActivityCouponPrizeBinding((RelativeLayout) rootView, container1,
          couponPrizeClose, couponPrizeReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
