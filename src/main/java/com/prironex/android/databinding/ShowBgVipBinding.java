/*
 * Gives typed access to the show_bg_vip layout: a RelativeLayout root containing two Buttons, two
 * ImageViews, a LinearLayout and a nested RelativeLayout. Callers inflate through either overload
 * or call bind on an existing view. bind checks the six IDs in declaration order. It either
 * returns a binding with all fields set or throws a NullPointerException naming the first missing
 * ID.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowBgVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chargeCancel;

  @NonNull
  public final Button chargeEnsure;

  @NonNull
  public final ImageView chargeImg1;

  @NonNull
  public final ImageView chargeImg2;

  @NonNull
  public final LinearLayout chargeTxt1;

  /**
   * Found under the container1 ID beneath the root, not the root itself, so it is a separate
   * object from rootView.
   */
  @NonNull
  public final RelativeLayout container1;

  private ShowBgVipBinding(@NonNull RelativeLayout rootView, @NonNull Button chargeCancel,
      @NonNull Button chargeEnsure, @NonNull ImageView chargeImg1, @NonNull ImageView chargeImg2,
      @NonNull LinearLayout chargeTxt1, @NonNull RelativeLayout container1) {
    this.rootView = rootView;
    this.chargeCancel = chargeCancel;
    this.chargeEnsure = chargeEnsure;
    this.chargeImg1 = chargeImg1;
    this.chargeImg2 = chargeImg2;
    this.chargeTxt1 = chargeTxt1;
    this.container1 = container1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBgVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBgVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, and addView does the attaching next. That call
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.show_bg_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBgVipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves the ID of the
    // view that was not found. For example, id holds charge_img1 when both Buttons exist but the
    // first image does not.
    missingId: {
      id = R.id.charge_cancel;
      Button chargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (chargeCancel == null) {
        break missingId;
      }

      id = R.id.charge_ensure;
      Button chargeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (chargeEnsure == null) {
        break missingId;
      }

      id = R.id.charge_img1;
      ImageView chargeImg1 = ViewBindings.findChildViewById(rootView, id);
      if (chargeImg1 == null) {
        break missingId;
      }

      id = R.id.charge_img2;
      ImageView chargeImg2 = ViewBindings.findChildViewById(rootView, id);
      if (chargeImg2 == null) {
        break missingId;
      }

      id = R.id.charge_txt1;
      // The result is cast to LinearLayout on assignment, so a charge_txt1 view of another class
      // throws ClassCastException here.
      LinearLayout chargeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (chargeTxt1 == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all six children were found.
      return new ShowBgVipBinding((RelativeLayout) rootView, chargeCancel, chargeEnsure,
          chargeImg1, chargeImg2, chargeTxt1, container1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
