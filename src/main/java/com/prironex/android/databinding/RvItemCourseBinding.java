/*
 * Binds the course row layout, keeping its title, nested RecyclerView and expand controls as final
 * fields. inflate builds the view tree and defers to bind. bind checks five children in a fixed
 * order and builds the binding only when all of them are found. courseItemContainer is the root
 * itself, so it and getRoot() return the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than looking it up by ID.
   */
  @NonNull
  public final LinearLayout courseItemContainer;

  @NonNull
  public final RecyclerView courseItemList;

  @NonNull
  public final TextView courseItemTitle;

  @NonNull
  public final RelativeLayout itemCourseExpandContainer;

  @NonNull
  public final ImageView itemCourseExpandImg;

  @NonNull
  public final TextView itemCourseExpandTxt;

  private RvItemCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseItemContainer, @NonNull RecyclerView courseItemList,
      @NonNull TextView courseItemTitle, @NonNull RelativeLayout itemCourseExpandContainer,
      @NonNull ImageView itemCourseExpandImg, @NonNull TextView itemCourseExpandTxt) {
    this.rootView = rootView;
    this.courseItemContainer = courseItemContainer;
    this.courseItemList = courseItemList;
    this.courseItemTitle = courseItemTitle;
    this.itemCourseExpandContainer = itemCourseExpandContainer;
    this.itemCourseExpandImg = itemCourseExpandImg;
    this.itemCourseExpandTxt = itemCourseExpandTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. attachToRoot stays false so the explicit
    // addView below is the only attachment, and that call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCourseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run list, title, expand container, expand image, expand text. When several children
    // are missing, the first in this order is reported. For example, a row lacking both the list
    // and the title reports course_item_list.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-ID check.
      LinearLayout courseItemContainer = (LinearLayout) rootView;

      id = R.id.course_item_list;
      RecyclerView courseItemList = ViewBindings.findChildViewById(rootView, id);
      if (courseItemList == null) {
        break missingId;
      }

      id = R.id.course_item_title;
      TextView courseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseItemTitle == null) {
        break missingId;
      }

      id = R.id.item_course_expand_container;
      RelativeLayout itemCourseExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseExpandContainer == null) {
        break missingId;
      }

      id = R.id.item_course_expand_img;
      ImageView itemCourseExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseExpandImg == null) {
        break missingId;
      }

      id = R.id.item_course_expand_txt;
      TextView itemCourseExpandTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseExpandTxt == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as courseItemContainer, so both fields refer to
      // one view.
      return new RvItemCourseBinding((LinearLayout) rootView, courseItemContainer, courseItemList,
          courseItemTitle, itemCourseExpandContainer, itemCourseExpandImg, itemCourseExpandTxt);
    }
    // id still holds the ID whose lookup returned null, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
