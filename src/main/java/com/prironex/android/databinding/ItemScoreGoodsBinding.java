/*
 * Binds an item_score_goods layout whose root is a FrameLayout, exposing a Button, three TextViews
 * and an ImageView as non-null fields. inflate builds the tree and calls bind. bind looks up each
 * child by id in a fixed order and either constructs the binding or throws NullPointerException
 * naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemScoreGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button, so a view with this id of another class fails in bind with ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public final Button scoreGoodsBtn;

  @NonNull
  public final TextView scoreGoodsCount;

  @NonNull
  public final TextView scoreGoodsDescription;

  @NonNull
  public final ImageView scoreGoodsImg;

  @NonNull
  public final TextView scoreGoodsName;

  private ItemScoreGoodsBinding(@NonNull FrameLayout rootView, @NonNull Button scoreGoodsBtn,
      @NonNull TextView scoreGoodsCount, @NonNull TextView scoreGoodsDescription,
      @NonNull ImageView scoreGoodsImg, @NonNull TextView scoreGoodsName) {
    this.rootView = rootView;
    this.scoreGoodsBtn = scoreGoodsBtn;
    this.scoreGoodsCount = scoreGoodsCount;
    this.scoreGoodsDescription = scoreGoodsDescription;
    this.scoreGoodsImg = scoreGoodsImg;
    this.scoreGoodsName = scoreGoodsName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only shapes the root's layout parameters, and a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_score_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreGoodsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The lookups stop at the first null. If score_goods_count and score_goods_img are both
    // missing, only score_goods_count is named, and description, image and name are never
    // searched.
    missingId: {
      id = R.id.score_goods_btn;
      Button scoreGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodsBtn == null) {
        break missingId;
      }

      id = R.id.score_goods_count;
      TextView scoreGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodsCount == null) {
        break missingId;
      }

      id = R.id.score_goods_description;
      TextView scoreGoodsDescription = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodsDescription == null) {
        break missingId;
      }

      id = R.id.score_goods_img;
      ImageView scoreGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodsImg == null) {
        break missingId;
      }

      id = R.id.score_goods_name;
      TextView scoreGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodsName == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type throws ClassCastException here, after every
      // child was found.
      return new ItemScoreGoodsBinding((FrameLayout) rootView, scoreGoodsBtn, scoreGoodsCount,
          scoreGoodsDescription, scoreGoodsImg, scoreGoodsName);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
