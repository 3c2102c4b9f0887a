/*
 * Holds typed references to the views of the item_task_list layout so callers skip repeated id
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up the
 * five required children in a fixed order and fails with the resource name of the first one it
 * cannot find. The root must be a FrameLayout, since bind casts it to one. All fields are final
 * and are set once, in the private constructor.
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

public final class ItemTaskListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every child field lives somewhere inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTaskListBtn;

  @NonNull
  public final ImageView itemTaskListImg;

  @NonNull
  public final RelativeLayout itemTaskListImgContainer;

  @NonNull
  public final TextView itemTaskListProgress;

  @NonNull
  public final TextView itemTaskListTitle;

  private ItemTaskListBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTaskListBtn,
      @NonNull ImageView itemTaskListImg, @NonNull RelativeLayout itemTaskListImgContainer,
      @NonNull TextView itemTaskListProgress, @NonNull TextView itemTaskListTitle) {
    this.rootView = rootView;
    this.itemTaskListBtn = itemTaskListBtn;
    this.itemTaskListImg = itemTaskListImg;
    this.itemTaskListImgContainer = itemTaskListImgContainer;
    this.itemTaskListProgress = itemTaskListProgress;
    this.itemTaskListTitle = itemTaskListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; this suits
    // callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for it, but never lets the inflater
    // attach. With attachToRoot true the inflater would return the parent instead of the new root,
    // and bind would search the wrong view. Attaching by addView keeps root as the inflated view.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Checks run in declaration order and stop at the first miss. For example, if
    // item_task_list_img is absent, id still holds R.id.item_task_list_img when the break fires,
    // so the message names that view and the last three are never looked up.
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
      RelativeLayout itemTaskListImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskListImgContainer == null) {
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

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemTaskListBinding((FrameLayout) rootView, itemTaskListBtn, itemTaskListImg,
          itemTaskListImgContainer, itemTaskListProgress, itemTaskListTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
