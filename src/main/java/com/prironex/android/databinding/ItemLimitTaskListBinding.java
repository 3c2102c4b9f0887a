/*
 * Wraps the item_limit_task_list layout, rooted in a FrameLayout, in typed references to seven
 * descendant views. inflate creates the tree and calls bind, which looks each view up by id in a
 * fixed order and keeps them only if all seven are found; otherwise it throws naming the first
 * missing id. Because the constructor is private and called only after every check, each public
 * field of an instance is non-null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemLimitTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTaskListBtn;

  @NonNull
  public final ImageView itemTaskListImg;

  @NonNull
  public final RelativeLayout itemTaskListImgContainer;

  @NonNull
  public final ImageView itemTaskListImgSmall;

  @NonNull
  public final TextView itemTaskListNumber;

  @NonNull
  public final TextView itemTaskListProgress;

  @NonNull
  public final TextView itemTaskListTitle;

  private ItemLimitTaskListBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTaskListBtn,
      @NonNull ImageView itemTaskListImg, @NonNull RelativeLayout itemTaskListImgContainer,
      @NonNull ImageView itemTaskListImgSmall, @NonNull TextView itemTaskListNumber,
      @NonNull TextView itemTaskListProgress, @NonNull TextView itemTaskListTitle) {
    this.rootView = rootView;
    this.itemTaskListBtn = itemTaskListBtn;
    this.itemTaskListImg = itemTaskListImg;
    this.itemTaskListImgContainer = itemTaskListImgContainer;
    this.itemTaskListImgSmall = itemTaskListImgSmall;
    this.itemTaskListNumber = itemTaskListNumber;
    this.itemTaskListProgress = itemTaskListProgress;
    this.itemTaskListTitle = itemTaskListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root instead of the parent, so bind can
    // search it; the parent is still passed so it can build layout params for that root.
    View root = inflater.inflate(R.layout.item_limit_task_list, parent, false);
    // Attaching by hand stands in for inflate's own attach flag; a true flag with a null parent
    // throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitTaskListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks stop at the first miss: if item_task_list_img is absent, the lookups for the
    // container, small image, number, progress and title never run.
    missingId: {
      id = R.id.item_task_list_btn;
      TextView itemTaskListBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListBtn == null) {
        break missingId;
      }

      id = R.id.item_task_list_img;
      ImageView itemTaskListImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListImg == null) {
        break missingId;
      }

      id = R.id.item_task_list_img_container;
      // The generic return is cast on assignment, so a view of another type under this id throws
      // ClassCastException here rather than being reported as missing.
      RelativeLayout itemTaskListImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListImgContainer == null) {
        break missingId;
      }

      id = R.id.item_task_list_img_small;
      ImageView itemTaskListImgSmall = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListImgSmall == null) {
        break missingId;
      }

      id = R.id.item_task_list_number;
      TextView itemTaskListNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListNumber == null) {
        break missingId;
      }

      id = R.id.item_task_list_progress;
      TextView itemTaskListProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListProgress == null) {
        break missingId;
      }

      id = R.id.item_task_list_title;
      TextView itemTaskListTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root that is not a
      // FrameLayout fails with ClassCastException even when every child exists.
      return new ItemLimitTaskListBinding((FrameLayout) rootView, itemTaskListBtn, itemTaskListImg,
          itemTaskListImgContainer, itemTaskListImgSmall, itemTaskListNumber, itemTaskListProgress,
          itemTaskListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
