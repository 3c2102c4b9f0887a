/*
 * Gives typed access to the item_coupon layout, a FrameLayout root with nine child views that show
 * the coupon's container, price, texts and expired image. inflate creates the layout, optionally
 * adds it to a parent, and calls bind. bind resolves each child by ID in a fixed order and exposes
 * the root twice, as rootView and as messageContainer. If any child is missing, bind throws, and
 * no partial binding is returned.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout couponContainer;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final ImageView couponExpired;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final LinearLayout couponPriceContainer;

  @NonNull
  public final TextView couponPriceTxt;

  @NonNull
  public final TextView couponTime;

  @NonNull
  public final TextView couponToUse;

  @NonNull
  public final TextView couponType;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up an ID
   * for it.
   */
  @NonNull
  public final FrameLayout messageContainer;

  private ItemCouponBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout couponContainer, @NonNull TextView couponDescription,
      @NonNull ImageView couponExpired, @NonNull TextView couponPrice,
      @NonNull LinearLayout couponPriceContainer, @NonNull TextView couponPriceTxt,
      @NonNull TextView couponTime, @NonNull TextView couponToUse, @NonNull TextView couponType,
      @NonNull FrameLayout messageContainer) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.couponDescription = couponDescription;
    this.couponExpired = couponExpired;
    this.couponPrice = couponPrice;
    this.couponPriceContainer = couponPriceContainer;
    this.couponPriceTxt = couponPriceTxt;
    this.couponTime = couponTime;
    this.couponToUse = couponToUse;
    this.couponType = couponType;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that a non-null parent only supplies layout params.
    // Adding it to the parent happens separately and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // Nine children are checked in a fixed order, from coupon_container to coupon_type, and id is
    // set before each search. The first miss leaves the block with id naming that view. For
    // example, if only coupon_price_txt is absent, the five views before it are found and id
    // becomes R.id.coupon_price_txt. In that case coupon_time, coupon_to_use and coupon_type are
    // never searched.
    missingId: {
      id = R.id.coupon_container;
      RelativeLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.coupon_description;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.coupon_expired;
      ImageView couponExpired = ViewBindings.findChildViewById(rootView, id);
      if (couponExpired == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.coupon_price_container;
      LinearLayout couponPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceContainer == null) {
        break missingId;
      }

      id = R.id.coupon_price_txt;
      TextView couponPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceTxt == null) {
        break missingId;
      }

      id = R.id.coupon_time;
      TextView couponTime = ViewBindings.findChildViewById(rootView, id);
      if (couponTime == null) {
        break missingId;
      }

      id = R.id.coupon_to_use;
      TextView couponToUse = ViewBindings.findChildViewById(rootView, id);
      if (couponToUse == null) {
        break missingId;
      }

      id = R.id.coupon_type;
      TextView couponType = ViewBindings.findChildViewById(rootView, id);
      if (couponType == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups. A root that is not a FrameLayout therefore
      // fails with ClassCastException only once every child has been found.
      FrameLayout messageContainer = (FrameLayout) rootView;

      return new ItemCouponBinding((FrameLayout) rootView, couponContainer, couponDescription,
          couponExpired, couponPrice, couponPriceContainer, couponPriceTxt, couponTime, couponToUse,
          couponType, messageContainer);
    }
    // getResourceName converts the int ID into its resource name for the message. The exception is
    // a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
