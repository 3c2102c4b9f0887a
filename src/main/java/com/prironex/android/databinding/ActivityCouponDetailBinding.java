/*
 * Binds the activity_coupon_detail layout, whose root is a LinearLayout, to ten typed child views
 * plus a nested TitleViewBinding. inflate(LayoutInflater) delegates to the three-argument inflate
 * with no parent; that method inflates, optionally attaches, and hands the root to bind. bind
 * resolves every id before constructing the instance, and the first id not found below the root
 * ends it with a NullPointerException carrying that id's resource name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityCouponDetailBinding implements ViewBinding {
  /**
   * Fixed by the cast in bind to the layout's LinearLayout root; getRoot returns this same object
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout couponDetailContainer;

  @NonNull
  public final TextView couponDetailDescription;

  @NonNull
  public final ImageView couponDetailExpired;

  @NonNull
  public final TextView couponDetailPrice;

  @NonNull
  public final LinearLayout couponDetailPriceContainer;

  @NonNull
  public final TextView couponDetailPriceTxt;

  @NonNull
  public final TextView couponDetailRules;

  @NonNull
  public final TextView couponDetailTime;

  @NonNull
  public final TextView couponDetailToUse;

  @NonNull
  public final TextView couponDetailType;

  @NonNull
  public final TitleViewBinding title;

  private ActivityCouponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout couponDetailContainer, @NonNull TextView couponDetailDescription,
      @NonNull ImageView couponDetailExpired, @NonNull TextView couponDetailPrice,
      @NonNull LinearLayout couponDetailPriceContainer, @NonNull TextView couponDetailPriceTxt,
      @NonNull TextView couponDetailRules, @NonNull TextView couponDetailTime,
      @NonNull TextView couponDetailToUse, @NonNull TextView couponDetailType,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.couponDetailContainer = couponDetailContainer;
    this.couponDetailDescription = couponDetailDescription;
    this.couponDetailExpired = couponDetailExpired;
    this.couponDetailPrice = couponDetailPrice;
    this.couponDetailPriceContainer = couponDetailPriceContainer;
    this.couponDetailPriceTxt = couponDetailPriceTxt;
    this.couponDetailRules = couponDetailRules;
    this.couponDetailTime = couponDetailTime;
    this.couponDetailToUse = couponDetailToUse;
    this.couponDetailType = couponDetailType;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any parent and nothing
    // is attached, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    // addView runs after inflation instead of letting the inflater attach, so the returned view is
    // always the layout root; parent must be non-null here or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.coupon_detail_container;
      // findChildViewById returns null when no view below the root carries the id, which leads to
      // the break; its generic result is cast to the declared type on assignment, so a view of
      // another class throws ClassCastException instead of breaking out.
      RelativeLayout couponDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailContainer == null) {
        break missingId;
      }

      id = R.id.coupon_detail_description;
      TextView couponDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailDescription == null) {
        break missingId;
      }

      id = R.id.coupon_detail_expired;
      ImageView couponDetailExpired = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailExpired == null) {
        break missingId;
      }

      id = R.id.coupon_detail_price;
      TextView couponDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailPrice == null) {
        break missingId;
      }

      id = R.id.coupon_detail_price_container;
      LinearLayout couponDetailPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailPriceContainer == null) {
        break missingId;
      }

      id = R.id.coupon_detail_price_txt;
      TextView couponDetailPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailPriceTxt == null) {
        break missingId;
      }

      id = R.id.coupon_detail_rules;
      TextView couponDetailRules = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailRules == null) {
        break missingId;
      }

      id = R.id.coupon_detail_time;
      TextView couponDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailTime == null) {
        break missingId;
      }

      id = R.id.coupon_detail_to_use;
      TextView couponDetailToUse = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailToUse == null) {
        break missingId;
      }

      id = R.id.coupon_detail_type;
      TextView couponDetailType = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailType == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because only TitleViewBinding.bind interprets its contents; any
      // exception from that call passes straight out of this method, since nothing here catches
      // it.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      return new ActivityCouponDetailBinding((LinearLayout) rootView, couponDetailContainer,
          couponDetailDescription, couponDetailExpired, couponDetailPrice,
          couponDetailPriceContainer, couponDetailPriceTxt, couponDetailRules, couponDetailTime,
          couponDetailToUse, couponDetailType, binding_title);
    }
    // Example: if every id through coupon_detail_rules resolves but coupon_detail_time is absent,
    // id was last set to R.id.coupon_detail_time, so the message carries that resource name and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
