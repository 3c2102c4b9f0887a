/*
 * Wraps the home_item_plan_course layout, a LinearLayout root with fifteen view fields, one of
 * which is the root itself. Both inflate overloads pass the new root to bind. bind walks the
 * required ids in a fixed order, mixes in one cast of the root, and builds the holder only if
 * every lookup returns a view. When one does not, bind converts the stored id to its resource name
 * and throws a NullPointerException. Fields are final and set only through the private
 * constructor, so a holder never has a partly bound state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Holds a LinearLayout root, a RelativeLayout and a ConstraintLayout container, and a set of
 * ImageViews and TextViews for one plan course item.
 */
@SuppressWarnings("unused")
public final class HomeItemPlanCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView itemCoursePackageStatus;

  @NonNull
  public final RelativeLayout itemPreviewCourseContainer;

  @NonNull
  public final TextView itemPreviewCourseDescription;

  @NonNull
  public final ImageView itemPreviewCourseImg;

  @NonNull
  public final TextView itemPreviewCourseLevel;

  @NonNull
  public final TextView itemPreviewCourseStudy;

  @NonNull
  public final TextView itemPreviewCourseTitle;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Declared as plain View, so whatever widget carries the line id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View line;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by lookup.
   */
  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView planFree;

  @NonNull
  public final TextView tvNumber;

  private HomeItemPlanCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container1, @NonNull ConstraintLayout container2,
      @NonNull ImageView deleteBtn, @NonNull ImageView itemCoursePackageStatus,
      @NonNull RelativeLayout itemPreviewCourseContainer,
      @NonNull TextView itemPreviewCourseDescription, @NonNull ImageView itemPreviewCourseImg,
      @NonNull TextView itemPreviewCourseLevel, @NonNull TextView itemPreviewCourseStudy,
      @NonNull TextView itemPreviewCourseTitle, @NonNull LinearLayout layoutTitle,
      @NonNull View line, @NonNull LinearLayout messageContainer, @NonNull ImageView planFree,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.deleteBtn = deleteBtn;
    this.itemCoursePackageStatus = itemCoursePackageStatus;
    this.itemPreviewCourseContainer = itemPreviewCourseContainer;
    this.itemPreviewCourseDescription = itemPreviewCourseDescription;
    this.itemPreviewCourseImg = itemPreviewCourseImg;
    this.itemPreviewCourseLevel = itemPreviewCourseLevel;
    this.itemPreviewCourseStudy = itemPreviewCourseStudy;
    this.itemPreviewCourseTitle = itemPreviewCourseTitle;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.messageContainer = messageContainer;
    this.planFree = planFree;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPlanCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPlanCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but detached, so bind receives
    // the item root. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_plan_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPlanCourseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups follow a fixed order and stop at the first null, with id left holding that view's
    // id. For example, if delete_btn and plan_free are both missing, only delete_btn is reported.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      // The lookup result is cast to ConstraintLayout, so a view with this id of another type
      // throws ClassCastException instead of the missing-view exception.
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.item_course_package_status;
      ImageView itemCoursePackageStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCoursePackageStatus == null) {
        break missingId;
      }

      id = R.id.item_preview_course_container;
      RelativeLayout itemPreviewCourseContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseContainer == null) {
        break missingId;
      }

      id = R.id.item_preview_course_description;
      TextView itemPreviewCourseDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseDescription == null) {
        break missingId;
      }

      id = R.id.item_preview_course_img;
      ImageView itemPreviewCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseImg == null) {
        break missingId;
      }

      id = R.id.item_preview_course_level;
      TextView itemPreviewCourseLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseLevel == null) {
        break missingId;
      }

      id = R.id.item_preview_course_study;
      TextView itemPreviewCourseStudy = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseStudy == null) {
        break missingId;
      }

      id = R.id.item_preview_course_title;
      TextView itemPreviewCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseTitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast runs after the line lookup and before plan_free. findChildViewById only searches
      // below rootView, so the root is taken directly, and a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.plan_free;
      ImageView planFree = ViewBindings.findChildViewById(rootView, id);
      if (planFree == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. rootView and messageContainer are passed
      // as the same view.
      return new HomeItemPlanCourseBinding((LinearLayout) rootView, container1, container2,
          deleteBtn, itemCoursePackageStatus, itemPreviewCourseContainer,
          itemPreviewCourseDescription, itemPreviewCourseImg, itemPreviewCourseLevel,
          itemPreviewCourseStudy, itemPreviewCourseTitle, layoutTitle, line, messageContainer,
          planFree, tvNumber);
    }
    // getResourceName gives the package:type/entry form of id, which keeps the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
