/*
 * Gives typed access to the views of the title_view layout, including an app view class,
 * VipIconButton. inflate builds the tree from the layout resource and passes its root to bind.
 * bind looks up eight required children by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find; otherwise it hands them to the private constructor. Every
 * field is final, so a binding always refers to the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.VipIconButton;

public final class TitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  @NonNull
  public final ImageView titleToolImage;

  @NonNull
  public final VipIconButton titleVipButton;

  /**
   * Private so instances only come from bind, after every view was found.
   */
  private TitleViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleRightText, @NonNull TextView titleTitle,
      @NonNull RelativeLayout titleTool, @NonNull ImageView titleToolImage,
      @NonNull VipIconButton titleVipButton) {
    this.rootView = rootView;
    this.popupTitleClose = popupTitleClose;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleRightText = titleRightText;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
    this.titleToolImage = titleToolImage;
    this.titleVipButton = titleVipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; addView attaches the root when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is named in the error below.
    int id;
    // Lookups run in this order and id keeps the last id tried, so if several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_tool;
      RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      id = R.id.title_tool_image;
      ImageView titleToolImage = ViewBindings.findChildViewById(rootView, id);
      if (titleToolImage == null) {
        break missingId;
      }

      id = R.id.title_vip_button;
      // The result is cast to VipIconButton at this assignment, so a view of another class with
      // this id throws ClassCastException instead of returning null.
      VipIconButton titleVipButton = ViewBindings.findChildViewById(rootView, id);
      if (titleVipButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new TitleViewBinding((ConstraintLayout) rootView, popupTitleClose, titleBack,
          titleContainer, titleRightText, titleTitle, titleTool, titleToolImage, titleVipButton);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/title_back, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
