/*
 * Binds an item_review layout whose root is a LinearLayout, exposing five children looked up by id
 * plus the root itself under a second name. inflate builds the view tree and calls bind. bind
 * checks each id in order and builds the instance only when all are present; otherwise it throws
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found by id below the root, unlike messageContainer.
   */
  @NonNull
  public final LinearLayout itemReviewContainer;

  @NonNull
  public final ImageView itemReviewImg;

  @NonNull
  public final TextView itemReviewTxt1;

  @NonNull
  public final TextView itemReviewTxt2;

  @NonNull
  public final TextView itemReviewTxt3;

  /**
   * Refers to the same object as rootView and getRoot, not to a child.
   */
  @NonNull
  public final LinearLayout messageContainer;

  private ItemReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemReviewContainer, @NonNull ImageView itemReviewImg,
      @NonNull TextView itemReviewTxt1, @NonNull TextView itemReviewTxt2,
      @NonNull TextView itemReviewTxt3, @NonNull LinearLayout messageContainer) {
    this.rootView = rootView;
    this.itemReviewContainer = itemReviewContainer;
    this.itemReviewImg = itemReviewImg;
    this.itemReviewTxt1 = itemReviewTxt1;
    this.itemReviewTxt2 = itemReviewTxt2;
    this.itemReviewTxt3 = itemReviewTxt3;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is added afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup leaves this block with id naming that view, and views after it are not
    // searched. An item missing both txt2 and txt3 reports only txt2.
    missingId: {
      id = R.id.item_review_container;
      LinearLayout itemReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewContainer == null) {
        break missingId;
      }

      id = R.id.item_review_img;
      ImageView itemReviewImg = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewImg == null) {
        break missingId;
      }

      id = R.id.item_review_txt1;
      TextView itemReviewTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewTxt1 == null) {
        break missingId;
      }

      id = R.id.item_review_txt2;
      TextView itemReviewTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewTxt2 == null) {
        break missingId;
      }

      id = R.id.item_review_txt3;
      TextView itemReviewTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewTxt3 == null) {
        break missingId;
      }

      // This field has no id lookup, so it can never trigger the missing-view exception. A root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout messageContainer = (LinearLayout) rootView;

      return new ItemReviewBinding((LinearLayout) rootView, itemReviewContainer, itemReviewImg,
          itemReviewTxt1, itemReviewTxt2, itemReviewTxt3, messageContainer);
    }
    // getResourceName converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
