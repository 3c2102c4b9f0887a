/*
 * Holds the views of one inflated item_sub_topic layout: a RelativeLayout root with an image
 * container, image, shadow view, stroked caption and title. The two inflate methods lead into
 * bind, and callers can also call bind on a root they already have. bind looks up each child by id
 * in a fixed order and throws on the first one missing, so a returned object always has every
 * field set.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.StrokeTextView;

public final class ItemSubTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for it by id.
   */
  @NonNull
  public final RelativeLayout subTopicContainer;

  @NonNull
  public final ImageView subTopicImg;

  @NonNull
  public final RelativeLayout subTopicImgContainer;

  @NonNull
  public final View subTopicImgShadow;

  @NonNull
  public final StrokeTextView subTopicImgTxt;

  @NonNull
  public final TextView subTopicTitle;

  private ItemSubTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout subTopicContainer, @NonNull ImageView subTopicImg,
      @NonNull RelativeLayout subTopicImgContainer, @NonNull View subTopicImgShadow,
      @NonNull StrokeTextView subTopicImgTxt, @NonNull TextView subTopicTitle) {
    this.rootView = rootView;
    this.subTopicContainer = subTopicContainer;
    this.subTopicImg = subTopicImg;
    this.subTopicImgContainer = subTopicImgContainer;
    this.subTopicImgShadow = subTopicImgShadow;
    this.subTopicImgTxt = subTopicImgTxt;
    this.subTopicTitle = subTopicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the inflater nothing to build layout params from, so the root's
    // layout_width and layout_height are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. The parent is used only for layout params. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_sub_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTopicBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed and the code
    // below the block can name it.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the root is not a RelativeLayout.
      RelativeLayout subTopicContainer = (RelativeLayout) rootView;

      id = R.id.sub_topic_img;
      ImageView subTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (subTopicImg == null) {
        break missingId;
      }

      id = R.id.sub_topic_img_container;
      RelativeLayout subTopicImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTopicImgContainer == null) {
        break missingId;
      }

      id = R.id.sub_topic_img_shadow;
      View subTopicImgShadow = ViewBindings.findChildViewById(rootView, id);
      if (subTopicImgShadow == null) {
        break missingId;
      }

      id = R.id.sub_topic_img_txt;
      StrokeTextView subTopicImgTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTopicImgTxt == null) {
        break missingId;
      }

      id = R.id.sub_topic_title;
      TextView subTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTopicTitle == null) {
        break missingId;
      }

      return new ItemSubTopicBinding((RelativeLayout) rootView, subTopicContainer, subTopicImg,
          subTopicImgContainer, subTopicImgShadow, subTopicImgTxt, subTopicTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
