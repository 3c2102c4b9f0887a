/*
 * Binds the item_preview_course layout, a LinearLayout root holding two RelativeLayouts, four
 * TextViews and two ImageViews, with the root repeated as messageContainer. The inflate overloads
 * inflate the layout and defer to bind. bind resolves the eight children by id in a fixed order
 * and builds the holder only if all are present. Otherwise it throws, naming the first absent id.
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

/**
 * All view fields are final and set once in the private constructor, so a holder always reflects
 * the views of one inflated root.
 */
public final class ItemPreviewCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout itemPreviewCourseContainer;

  @NonNull
  public final TextView itemPreviewCourseDay;

  @NonNull
  public final TextView itemPreviewCourseDescription;

  @NonNull
  public final ImageView itemPreviewCourseImg;

  @NonNull
  public final TextView itemPreviewCourseLevel;

  @NonNull
  public final TextView itemPreviewCourseTitle;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView planFree;

  private ItemPreviewCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout itemPreviewCourseContainer,
      @NonNull TextView itemPreviewCourseDay, @NonNull TextView itemPreviewCourseDescription,
      @NonNull ImageView itemPreviewCourseImg, @NonNull TextView itemPreviewCourseLevel,
      @NonNull TextView itemPreviewCourseTitle, @NonNull LinearLayout messageContainer,
      @NonNull ImageView planFree) {
    this.rootView = rootView;
    this.container1 = container1;
    this.itemPreviewCourseContainer = itemPreviewCourseContainer;
    this.itemPreviewCourseDay = itemPreviewCourseDay;
    this.itemPreviewCourseDescription = itemPreviewCourseDescription;
    this.itemPreviewCourseImg = itemPreviewCourseImg;
    this.itemPreviewCourseLevel = itemPreviewCourseLevel;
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
  public static ItemPreviewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params, while attaching stays under
    // attachToParent. A true flag requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_preview_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewCourseBinding bind(@NonNull View rootView) {
    // id always holds the lookup being tried. When a lookup returns null the break keeps that
    // value, so the error names that view and not a later one.
    int id;
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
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

      // messageContainer is the root, cast rather than looked up. The cast runs after seven
      // lookups, so a missing earlier child is reported before a root of the wrong type.
      LinearLayout messageContainer = (LinearLayout) rootView;

      // plan_free is the last lookup, so it is named in an error only when every other child was
      // found.
      id = R.id.plan_free;
      ImageView planFree = ViewBindings.findChildViewById(rootView, id);
      if (planFree == null) {
        break missingId;
      }

      // The root is passed both as rootView and as messageContainer, making them the same object.
      return new ItemPreviewCourseBinding((LinearLayout) rootView, container1,
          itemPreviewCourseContainer, itemPreviewCourseDay, itemPreviewCourseDescription,
          itemPreviewCourseImg, itemPreviewCourseLevel, itemPreviewCourseTitle, messageContainer,
          planFree);
    }
    // Turns the failed id into its resource name. For example, a layout without
    // item_preview_course_level but with every earlier child yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
