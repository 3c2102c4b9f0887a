/*
 * Binds the item_plan_course layout to fourteen final view fields beside its LinearLayout root.
 * inflate expands the layout and passes the root to bind. bind finds thirteen of the views by id,
 * one at a time in a fixed order, and fills messageContainer with the root itself. It builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id not found.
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

public final class ItemPlanCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container1 is a RelativeLayout while container2 is a LinearLayout; each declared type must
   * match its layout element, because findChildViewById returns the view typed to the variable it
   * is assigned to, and a mismatch fails in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView itemCoursePackageStatus;

  @NonNull
  public final RelativeLayout itemPreviewCourseContainer;

  @NonNull
  public final TextView itemPreviewCourseDay;

  @NonNull
  public final LinearLayout itemPreviewCourseDayContainer;

  @NonNull
  public final TextView itemPreviewCourseDayTxt;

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
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView planFree;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemPlanCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container1, @NonNull LinearLayout container2,
      @NonNull ImageView itemCoursePackageStatus,
      @NonNull RelativeLayout itemPreviewCourseContainer,
      @NonNull TextView itemPreviewCourseDay,
      @NonNull LinearLayout itemPreviewCourseDayContainer,
      @NonNull TextView itemPreviewCourseDayTxt,
      @NonNull TextView itemPreviewCourseDescription, @NonNull ImageView itemPreviewCourseImg,
      @NonNull TextView itemPreviewCourseLevel, @NonNull TextView itemPreviewCourseStudy,
      @NonNull TextView itemPreviewCourseTitle, @NonNull LinearLayout messageContainer,
      @NonNull ImageView planFree) {
    // All fields are final, so a binding keeps the same view references for its lifetime; binding
    // a different root needs a new call to bind.
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.itemCoursePackageStatus = itemCoursePackageStatus;
    this.itemPreviewCourseContainer = itemPreviewCourseContainer;
    this.itemPreviewCourseDay = itemPreviewCourseDay;
    this.itemPreviewCourseDayContainer = itemPreviewCourseDayContainer;
    this.itemPreviewCourseDayTxt = itemPreviewCourseDayTxt;
    this.itemPreviewCourseDescription = itemPreviewCourseDescription;
    this.itemPreviewCourseImg = itemPreviewCourseImg;
    this.itemPreviewCourseLevel = itemPreviewCourseLevel;
    this.itemPreviewCourseStudy = itemPreviewCourseStudy;
    this.itemPreviewCourseTitle = itemPreviewCourseTitle;
    this.messageContainer = messageContainer;
    this.planFree = planFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanCourseBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if container1 and container2 are found but
    // item_course_package_status is missing, id is R.id.item_course_package_status at the break,
    // the message names it, and the ten later ids are not searched.
    int id;
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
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

      id = R.id.item_preview_course_day;
      TextView itemPreviewCourseDay = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseDay == null) {
        break missingId;
      }

      id = R.id.item_preview_course_day_container;
      LinearLayout itemPreviewCourseDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseDayContainer == null) {
        break missingId;
      }

      id = R.id.item_preview_course_day_txt;
      TextView itemPreviewCourseDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseDayTxt == null) {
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

      // messageContainer is the root view itself, not a child found by id, so this step cannot
      // break out of the block; it is placed between item_preview_course_title and plan_free and
      // does not change id.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.plan_free;
      ImageView planFree = ViewBindings.findChildViewById(rootView, id);
      if (planFree == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type (seven
      // TextViews, four LinearLayouts counting the root), so swapping two of the same type would
      // still compile but put views in the wrong fields.
      return new ItemPlanCourseBinding((LinearLayout) rootView, container1, container2,
          itemCoursePackageStatus, itemPreviewCourseContainer, itemPreviewCourseDay,
          itemPreviewCourseDayContainer, itemPreviewCourseDayTxt, itemPreviewCourseDescription,
          itemPreviewCourseImg, itemPreviewCourseLevel, itemPreviewCourseStudy,
          itemPreviewCourseTitle, messageContainer, planFree);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
