/*
 * Builds the VIP overlay with an image, a title, a price view and an open-VIP button. The root
 * LinearLayout is also exposed as layoutVip. inflate creates the layout, and bind looks up the
 * image, button, price and title under the root in that order, taking layoutVip from the root
 * instead of by id. The first absent view stops binding with a NullPointerException naming its id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.VipPriceTextView;

public final class ViewOpenVipOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final TextView openVipBtn;

  @NonNull
  public final VipPriceTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ViewOpenVipOverlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout layoutVip, @NonNull TextView openVipBtn,
      @NonNull VipPriceTextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.layoutVip = layoutVip;
    this.openVipBtn = openVipBtn;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenVipOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the overlay is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenVipOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the binding always wraps the overlay's own root. With
    // attachToParent true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.view_open_vip_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenVipOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img is looked up first, so if it is absent the exception names img even when later views
      // are missing too.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // layoutVip is the root cast to LinearLayout, so it is the same view as getRoot. A root of
      // any other type throws ClassCastException here, after img was found.
      LinearLayout layoutVip = (LinearLayout) rootView;

      id = R.id.open_vip_btn;
      TextView openVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (openVipBtn == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // The view under tv_price must be the app's VipPriceTextView. A plain TextView there fails
      // with ClassCastException on this assignment.
      VipPriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layoutVip refer to the same
      // object.
      return new ViewOpenVipOverlayBinding((LinearLayout) rootView, img, layoutVip, openVipBtn,
          tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
