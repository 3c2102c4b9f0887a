/*
 * Holds direct references to the views of the item_answer layout, so callers can read and update
 * them without repeated id lookups. Either inflate method builds the view tree from that layout
 * and passes its root to bind. bind looks up thirteen children by id, checks that each is present,
 * and hands them with the root to the private constructor. The root itself, a ConstraintLayout, is
 * also exposed as the container field. A binding never changes once built, and a layout lacking
 * any required id makes bind throw instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemAnswerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to this type,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgVip;

  /**
   * Filled from the child with id layout, not from an id named layout_2; the constructor takes it
   * under the parameter name layout2.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView img, @NonNull ImageView imgDelete,
      @NonNull ImageView imgLike, @NonNull ImageView imgVip, @NonNull RelativeLayout layout2,
      @NonNull LinearLayout layoutLike, @NonNull View line, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvResend, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.container = container;
    this.img = img;
    this.imgDelete = imgDelete;
    this.imgLike = imgLike;
    this.imgVip = imgVip;
    this.layout_2 = layout2;
    this.layoutLike = layoutLike;
    this.line = line;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvResend = tvResend;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params for the root's layout_*
   * attributes until it is added to one.
   */
  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the parent build layout params for the root
    // and makes inflate return the root itself rather than the parent; attaching, when asked, is
    // done separately below, and then parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root doubles as the container field and needs no lookup; this cast runs before any
      // child is checked, so a wrong root type fails first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      // The view found under id layout becomes the layout_2 field.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ItemAnswerBinding((ConstraintLayout) rootView, container, img, imgDelete, imgLike,
          imgVip, layout, layoutLike, line, tvLike, tvName, tvResend, tvScore, tvTime, tvTip);
    }
    // Reached only by a break, with id still holding the first missing id in lookup order; if
    // img_like and tv_tip were both absent, the message names img_like, converted by
    // getResourceName into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
