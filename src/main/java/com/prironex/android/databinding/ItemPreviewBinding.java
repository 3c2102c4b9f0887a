/*
 * Binds the item_preview layout: a LinearLayout root with two ImageViews, a TextView, a nested
 * LinearLayout and two RecyclerViews, plus the root exposed again as messageContainer. Both
 * inflate overloads end in bind, which resolves each child by id in a fixed order and throws on
 * the first missing one. The binding only holds the two RecyclerViews; it sets no adapter or
 * layout manager on them, so callers must do that after binding.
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

public final class ItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPreviewChange;

  @NonNull
  public final ImageView itemPreviewImg;

  @NonNull
  public final ImageView itemPreviewPre;

  @NonNull
  public final TextView itemPreviewTitle;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final RecyclerView planTagList;

  @NonNull
  public final RecyclerView previewCourseList;

  private ItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPreviewChange, @NonNull ImageView itemPreviewImg,
      @NonNull ImageView itemPreviewPre, @NonNull TextView itemPreviewTitle,
      @NonNull LinearLayout messageContainer, @NonNull RecyclerView planTagList,
      @NonNull RecyclerView previewCourseList) {
    this.rootView = rootView;
    this.itemPreviewChange = itemPreviewChange;
    this.itemPreviewImg = itemPreviewImg;
    this.itemPreviewPre = itemPreviewPre;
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
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching waits for addView. attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that a break from the block reports the first
    // missing view, e.g. plan_tag_list when only that list is absent.
    int id;
    missingId: {
      id = R.id.item_preview_change;
      LinearLayout itemPreviewChange = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewChange == null) {
        break missingId;
      }

      id = R.id.item_preview_img;
      ImageView itemPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewImg == null) {
        break missingId;
      }

      id = R.id.item_preview_pre;
      ImageView itemPreviewPre = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewPre == null) {
        break missingId;
      }

      id = R.id.item_preview_title;
      TextView itemPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewTitle == null) {
        break missingId;
      }

      // The root itself serves as messageContainer. The cast throws ClassCastException for a
      // non-LinearLayout root, but only after the four preceding lookups succeed.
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

      // rootView and messageContainer receive the same object, so either reference can be used to
      // reach the row's root.
      return new ItemPreviewBinding((LinearLayout) rootView, itemPreviewChange, itemPreviewImg,
          itemPreviewPre, itemPreviewTitle, messageContainer, planTagList, previewCourseList);
    }
    // getResourceName resolves the numeric id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
