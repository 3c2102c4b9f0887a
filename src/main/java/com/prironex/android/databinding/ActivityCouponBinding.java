/*
 * Keeps typed references to the children of the activity_coupon layout so callers need no repeated
 * id lookups. Either inflate method creates the layout without letting the inflater attach it,
 * optionally adds it to a parent, and then passes it to bind. bind finds every required child by
 * id, wraps the title child in its own TitleViewBinding, and only then builds the instance, so a
 * partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityCouponBinding implements ViewBinding {
  /**
   * Set only by bind, which casts the view it was given; a root that is not a RelativeLayout
   * throws ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final TextView couponCustomer;

  @NonNull
  public final ImageView couponEmpty;

  @NonNull
  public final RecyclerView couponList;

  /**
   * Nested binding built by TitleViewBinding.bind from the view found under R.id.title, so the
   * title's own children are reached through it.
   */
  @NonNull
  public final TitleViewBinding title;

  private ActivityCouponBinding(@NonNull RelativeLayout rootView, @NonNull TextView couponCount,
      @NonNull TextView couponCustomer, @NonNull ImageView couponEmpty,
      @NonNull RecyclerView couponList, @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.couponCount = couponCount;
    this.couponCustomer = couponCustomer;
    this.couponEmpty = couponEmpty;
    this.couponList = couponList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is
    // what bind needs, while a non-null parent still supplies layout params; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.coupon_count;
      TextView couponCount = ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.coupon_customer;
      TextView couponCustomer = ViewBindings.findChildViewById(rootView, id);
      if (couponCustomer == null) {
        break missingId;
      }

      id = R.id.coupon_empty;
      ImageView couponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (couponEmpty == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      return new ActivityCouponBinding((RelativeLayout) rootView, couponCount, couponCustomer,
          couponEmpty, couponList, binding_title);
    }
    // Reached only through a break, so id still holds the id that was just looked up and not
    // found; for example, if coupon_count exists but coupon_customer does not, the message ends
    // with coupon_customer's name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
