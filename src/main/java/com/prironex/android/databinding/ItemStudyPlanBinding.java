/*
 * Binds item_study_plan: a LinearLayout root with an ImageView, three TextViews and an included
 * sub-layout whose view is wrapped in its own LayoutFreeBadgeBinding. bind locates each child by
 * ID in a fixed order, builds the nested binding as soon as its view is found, and either returns
 * the full binding or throws naming the first missing ID. inflate creates the tree and hands its
 * root to bind.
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

public final class ItemStudyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * freeBadge is a nested binding object rather than a View.
   */
  @NonNull
  public final LayoutFreeBadgeBinding freeBadge;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvInfoLeft;

  @NonNull
  public final TextView tvInfoRight;

  @NonNull
  public final TextView tvTitle;

  private ItemStudyPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFreeBadgeBinding freeBadge, @NonNull ImageView ivCover,
      @NonNull TextView tvInfoLeft, @NonNull TextView tvInfoRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.freeBadge = freeBadge;
    this.ivCover = ivCover;
    this.tvInfoLeft = tvInfoLeft;
    this.tvInfoRight = tvInfoRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID in "id".
    int id;
    missingId: {
      id = R.id.free_badge;
      // The included layout is found as a plain View first, so a missing include is reported
      // through the same error path as the other children.
      View freeBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeBadge == null) {
        break missingId;
      }
      // The found view goes to LayoutFreeBadgeBinding.bind before the remaining lookups, so the
      // nested binding is built even when a later lookup such as tv_title then fails and it is
      // discarded.
      LayoutFreeBadgeBinding binding_freeBadge = LayoutFreeBadgeBinding.bind(freeBadge);

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_info_left;
      TextView tvInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLeft == null) {
        break missingId;
      }

      id = R.id.tv_info_right;
      TextView tvInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ItemStudyPlanBinding((LinearLayout) rootView, binding_freeBadge, ivCover,
          tvInfoLeft, tvInfoRight, tvTitle);
    }
    // id still holds the lookup that failed; getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
