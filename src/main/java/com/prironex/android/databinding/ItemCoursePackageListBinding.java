/*
 * Gives typed access to the item_course_package_list layout, whose LinearLayout root holds two
 * containers, course preview texts and images, a number, a status icon, a plan_free image and a
 * score text. inflate creates the layout, optionally adds it to a parent, and hands the root to
 * bind. bind resolves eleven children by ID in a fixed order and casts the root once to fill
 * messageContainer. Any missing child stops the sequence and causes an exception naming that
 * child's resource, so a returned binding always has all thirteen references set.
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

public final class ItemCoursePackageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final TextView itemCoursePackageCourseNumber;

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
  public final TextView itemPreviewCourseTitle;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView planFree;

  @NonNull
  public final TextView tvScore;

  private ItemCoursePackageListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container1, @NonNull ConstraintLayout container2,
      @NonNull TextView itemCoursePackageCourseNumber, @NonNull ImageView itemCoursePackageStatus,
      @NonNull RelativeLayout itemPreviewCourseContainer,
      @NonNull TextView itemPreviewCourseDescription, @NonNull ImageView itemPreviewCourseImg,
      @NonNull TextView itemPreviewCourseLevel, @NonNull TextView itemPreviewCourseTitle,
      @NonNull LinearLayout messageContainer, @NonNull ImageView planFree,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.itemCoursePackageCourseNumber = itemCoursePackageCourseNumber;
    this.itemCoursePackageStatus = itemCoursePackageStatus;
    this.itemPreviewCourseContainer = itemPreviewCourseContainer;
    this.itemPreviewCourseDescription = itemPreviewCourseDescription;
    this.itemPreviewCourseImg = itemPreviewCourseImg;
    this.itemPreviewCourseLevel = itemPreviewCourseLevel;
    this.itemPreviewCourseTitle = itemPreviewCourseTitle;
    this.messageContainer = messageContainer;
    this.planFree = planFree;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only shapes the layout params.
    // Attaching is a separate step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePackageListBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run from container1 to tv_score, and each one assigns id before its search.
    // When a lookup returns null, the break leaves id pointing at exactly that view, and the views
    // after it are not checked.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.item_course_package_course_number;
      TextView itemCoursePackageCourseNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemCoursePackageCourseNumber == null) {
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

      id = R.id.item_preview_course_title;
      TextView itemPreviewCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewCourseTitle == null) {
        break missingId;
      }

      // The root is cast between the title lookup and the plan_free lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException after nine children are found, before
      // plan_free and tv_score are checked.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.plan_free;
      ImageView planFree = ViewBindings.findChildViewById(rootView, id);
      if (planFree == null) {
        break missingId;
      }

      // If tv_score is the only missing child, every earlier lookup succeeds, id ends as
      // R.id.tv_score, and the exception message names that resource.
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Every reference is non-null at this point, which the @NonNull constructor parameters rely
      // on.
      return new ItemCoursePackageListBinding((LinearLayout) rootView, container1, container2,
          itemCoursePackageCourseNumber, itemCoursePackageStatus, itemPreviewCourseContainer,
          itemPreviewCourseDescription, itemPreviewCourseImg, itemPreviewCourseLevel,
          itemPreviewCourseTitle, messageContainer, planFree, tvScore);
    }
    // getResourceName maps the int ID back to its full resource name. An ID absent from the
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
