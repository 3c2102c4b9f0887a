/*
 * Builds a typed holder for the feedback image item layout, a RelativeLayout root with two
 * ImageView children. inflate creates the layout and defers to bind, which throws a
 * NullPointerException naming the first of the two child ids it cannot find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FunctionFeedbackImgItemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout tipOffContainer;

  @NonNull
  public final ImageView tipOffDel;

  @NonNull
  public final ImageView tipOffImg;

  private FunctionFeedbackImgItemSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipOffContainer, @NonNull ImageView tipOffDel,
      @NonNull ImageView tipOffImg) {
    this.rootView = rootView;
    this.tipOffContainer = tipOffContainer;
    this.tipOffDel = tipOffDel;
    this.tipOffImg = tipOffImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionFeedbackImgItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionFeedbackImgItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent,
    // while bind still receives the item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.function_feedback_img_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionFeedbackImgItemSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root's own view is obtained by
      // casting. A root that is not a RelativeLayout throws ClassCastException here, before any
      // lookup.
      RelativeLayout tipOffContainer = (RelativeLayout) rootView;

      // tip_off_del is checked before tip_off_img, so if both are absent only tip_off_del appears
      // in the exception message.
      id = R.id.tip_off_del;
      ImageView tipOffDel = ViewBindings.findChildViewById(rootView, id);
      if (tipOffDel == null) {
        break missingId;
      }

      id = R.id.tip_off_img;
      ImageView tipOffImg = ViewBindings.findChildViewById(rootView, id);
      if (tipOffImg == null) {
        break missingId;
      }

      return new FunctionFeedbackImgItemSettingBinding((RelativeLayout) rootView, tipOffContainer,
          tipOffDel, tipOffImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
