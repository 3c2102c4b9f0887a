/*
 * Binds the show_buy_ourse_package layout: its root RelativeLayout plus two buttons, two images, a
 * LinearLayout and an inner RelativeLayout. The inflate overloads create the tree from the
 * resource and pass it to bind. bind checks the six children in a fixed order and builds the
 * holder only when every one is found. The fields are final and set once, so a binding keeps
 * describing the tree it was bound to.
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

public final class ShowBuyOursePackageBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout container1;

  private ShowBuyOursePackageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chargeCancel, @NonNull Button chargeEnsure, @NonNull ImageView chargeImg1,
      @NonNull ImageView chargeImg2, @NonNull LinearLayout chargeTxt1,
      @NonNull RelativeLayout container1) {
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
  public static ShowBuyOursePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the layout_ attributes on its top element
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBuyOursePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root, which bind needs;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.show_buy_ourse_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBuyOursePackageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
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
      LinearLayout chargeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (chargeTxt1 == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a RelativeLayout; a view of another
      // type throws ClassCastException here.
      return new ShowBuyOursePackageBinding((RelativeLayout) rootView, chargeCancel, chargeEnsure,
          chargeImg1, chargeImg2, chargeTxt1, container1);
    }
    // getResourceName turns the integer id back into package:id/name text; for example, a missing
    // charge_img2 reports a name ending in :id/charge_img2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
