/*
 * Gives typed access to the show_bg_vip_course_package layout. It uses the same six child IDs and
 * view types as the layout bound by ShowBgVipBinding: two Buttons, two ImageViews, a LinearLayout
 * and a RelativeLayout under a RelativeLayout root. The two classes are separate types, so one
 * binding cannot be passed where the other is expected, even though their fields match. bind
 * checks the children in declaration order and throws, naming the first missing ID.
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

public final class ShowBgVipCoursePackageBinding implements ViewBinding {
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
   * Located by ID beneath the root, so it is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container1;

  private ShowBgVipCoursePackageBinding(@NonNull RelativeLayout rootView,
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
  public static ShowBgVipCoursePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBgVipCoursePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from ShowBgVipBinding's inflate. The parent still serves
    // only for layout parameters, and attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.show_bg_vip_course_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBgVipCoursePackageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was missing. When
    // several are absent, the earliest in check order is the one reported.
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

      return new ShowBgVipCoursePackageBinding((RelativeLayout) rootView, chargeCancel, chargeEnsure,
          chargeImg1, chargeImg2, chargeTxt1, container1);
    }
    // The ID is converted to its resource name only on this failure path, to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
