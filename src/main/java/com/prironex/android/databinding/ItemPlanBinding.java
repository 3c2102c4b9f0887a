/*
 * Binds the item_plan layout (two image views, two text views and two RecyclerViews) to final
 * fields next to its LinearLayout root. inflate expands the layout and calls bind, which checks
 * six ids in the order they are declared and throws a NullPointerException naming the first one
 * missing. The messageContainer field is not looked up by id: bind fills it with the root view
 * cast to LinearLayout, so it and getRoot() return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPlanImg1;

  @NonNull
  public final ImageView itemPlanImg2;

  @NonNull
  public final TextView itemPlanToReview;

  @NonNull
  public final TextView itemPreviewTitle;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final RecyclerView planTagList;

  @NonNull
  public final RecyclerView previewCourseList;

  private ItemPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPlanImg1,
      @NonNull ImageView itemPlanImg2, @NonNull TextView itemPlanToReview,
      @NonNull TextView itemPreviewTitle, @NonNull LinearLayout messageContainer,
      @NonNull RecyclerView planTagList, @NonNull RecyclerView previewCourseList) {
    this.rootView = rootView;
    this.itemPlanImg1 = itemPlanImg1;
    this.itemPlanImg2 = itemPlanImg2;
    this.itemPlanToReview = itemPlanToReview;
    this.itemPreviewTitle = itemPreviewTitle;
    this.messageContainer = messageContainer;
    this.planTagList = planTagList;
    this.previewCourseList = previewCourseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this returns the layout's root rather than parent, while parent
    // still supplies layout params; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. For example, if plan_tag_list is absent, id equals
    // R.id.plan_tag_list at the break and the message names it, and preview_course_list is never
    // checked.
    int id;
    missingId: {
      id = R.id.item_plan_img1;
      ImageView itemPlanImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanImg1 == null) {
        break missingId;
      }

      id = R.id.item_plan_img2;
      ImageView itemPlanImg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanImg2 == null) {
        break missingId;
      }

      id = R.id.item_plan_to_review;
      TextView itemPlanToReview = ViewBindings.findChildViewById(rootView, id);
      if (itemPlanToReview == null) {
        break missingId;
      }

      id = R.id.item_preview_title;
      TextView itemPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewTitle == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as messageContainer, so this step
      // cannot break out of the block, and a root that is not a LinearLayout throws
      // ClassCastException instead.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.plan_tag_list;
      RecyclerView planTagList = ViewBindings.findChildViewById(rootView, id);
      if (planTagList == null) {
        break missingId;
      }

      id = R.id.preview_course_list;
      RecyclerView previewCourseList = ViewBindings.findChildViewById(rootView, id);
      if (previewCourseList == null) {
        break missingId;
      }

      return new ItemPlanBinding((LinearLayout) rootView, itemPlanImg1, itemPlanImg2,
          itemPlanToReview, itemPreviewTitle, messageContainer, planTagList, previewCourseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
