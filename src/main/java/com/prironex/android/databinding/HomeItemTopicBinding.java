/*
 * Wraps the home_item_topic layout, a RelativeLayout root holding an image, an image container, a
 * shadow view, a StrokeTextView and a title TextView. inflate builds the tree and hands its root
 * to bind. bind casts the root for the container field, then resolves the five children in a fixed
 * order. If any child is absent, bind throws a NullPointerException naming the first missing id.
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

/**
 * subTopicContainer is the root view itself, while the other five public fields are views found
 * below it.
 */
@SuppressWarnings("unused")
public final class HomeItemTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout subTopicContainer;

  @NonNull
  public final ImageView subTopicImg;

  @NonNull
  public final RelativeLayout subTopicImgContainer;

  /**
   * Typed as plain View, so any widget class with this id in the layout passes the lookup.
   */
  @NonNull
  public final View subTopicImgShadow;

  @NonNull
  public final StrokeTextView subTopicImgTxt;

  @NonNull
  public final TextView subTopicTitle;

  private HomeItemTopicBinding(@NonNull RelativeLayout rootView,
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
  public static HomeItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params without attaching, so bind always sees the item root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root is obtained by cast because findChildViewById never matches rootView itself. A
      // non-RelativeLayout root throws ClassCastException before any lookup.
      RelativeLayout subTopicContainer = (RelativeLayout) rootView;

      // The five lookups stop at the first null. For example, if sub_topic_img_shadow and
      // sub_topic_title are both absent, only sub_topic_img_shadow is reported.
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
      // The generic lookup result is cast to StrokeTextView. A view with this id of another class
      // throws ClassCastException rather than reaching the missing-view path.
      StrokeTextView subTopicImgTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTopicImgTxt == null) {
        break missingId;
      }

      id = R.id.sub_topic_title;
      TextView subTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTopicTitle == null) {
        break missingId;
      }

      return new HomeItemTopicBinding((RelativeLayout) rootView, subTopicContainer, subTopicImg,
          subTopicImgContainer, subTopicImgShadow, subTopicImgTxt, subTopicTitle);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
