/*
 * Holds the three TextViews of the coupon_popup layout under a LinearLayout root. inflate builds
 * the tree and passes the root to bind. bind finds coupon_change_content, coupon_change_ensure and
 * coupon_change_title in that order and throws naming the first one absent, so a returned binding
 * has all three.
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

public final class CouponPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponChangeContent;

  @NonNull
  public final TextView couponChangeEnsure;

  @NonNull
  public final TextView couponChangeTitle;

  private CouponPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponChangeContent, @NonNull TextView couponChangeEnsure,
      @NonNull TextView couponChangeTitle) {
    this.rootView = rootView;
    this.couponChangeContent = couponChangeContent;
    this.couponChangeEnsure = couponChangeEnsure;
    this.couponChangeTitle = couponChangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view this layout's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.coupon_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // A break leaves id on the failed lookup; for example, if only coupon_change_title is missing,
    // the first two lookups succeed and the message names coupon_change_title.
    missingId: {
      id = R.id.coupon_change_content;
      TextView couponChangeContent = ViewBindings.findChildViewById(rootView, id);
      if (couponChangeContent == null) {
        break missingId;
      }

      id = R.id.coupon_change_ensure;
      TextView couponChangeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (couponChangeEnsure == null) {
        break missingId;
      }

      id = R.id.coupon_change_title;
      TextView couponChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponChangeTitle == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is not a LinearLayout, and only after all
      // three lookups pass.
      return new CouponPopupBinding((LinearLayout) rootView, couponChangeContent, couponChangeEnsure,
          couponChangeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
