/*
 * Binds the btn_vip_icon_with_coupon layout to typed fields so callers do not have to repeat view
 * lookups. Both inflate overloads end in bind. bind looks up each required child by id, then
 * either builds the binding or throws an exception naming the first id it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chockqiu.view.LightingAnimationView;
import com.prironex.android.R;

public final class BtnVipIconWithCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView imgVipTip;

  @NonNull
  public final LightingAnimationView viewScan;

  @NonNull
  public final ConstraintLayout vipIconContainer;

  private BtnVipIconWithCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVip, @NonNull TextView imgVipTip,
      @NonNull LightingAnimationView viewScan, @NonNull ConstraintLayout vipIconContainer) {
    this.rootView = rootView;
    this.imgVip = imgVip;
    this.imgVipTip = imgVipTip;
    this.viewScan = viewScan;
    this.vipIconContainer = vipIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnVipIconWithCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnVipIconWithCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false so the inflater can build layout params from parent
    // without adding the view; the addView below then attaches it only when asked. A true flag
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.btn_vip_icon_with_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnVipIconWithCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the view that was
    // missing; for example, if img_vip_tip is absent, id is R.id.img_vip_tip when the block exits.
    missingId: {
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_tip;
      TextView imgVipTip = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTip == null) {
        break missingId;
      }

      id = R.id.view_scan;
      LightingAnimationView viewScan = ViewBindings.findChildViewById(rootView, id);
      if (viewScan == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so no lookup is done; a root that is
      // not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout vipIconContainer = (ConstraintLayout) rootView;

      return new BtnVipIconWithCouponBinding((ConstraintLayout) rootView, imgVip, imgVipTip,
          viewScan, vipIconContainer);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
