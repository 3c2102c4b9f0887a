/*
 * Builds the end-challenge footer and holds its views. inflate creates the view tree from the
 * layout resource, and bind then finds the rewards row and the end button under the root and keeps
 * them in final fields. Callers read llRewards and tvEndBtn directly and use getRoot to place the
 * footer on screen.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewFooterEndChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final TextView tvEndBtn;

  private ViewFooterEndChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRewards, @NonNull TextView tvEndBtn) {
    this.rootView = rootView;
    this.llRewards = llRewards;
    this.tvEndBtn = tvEndBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterEndChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the footer gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterEndChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so the parent only supplies layout params.
    // The addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_footer_end_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterEndChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in field order. If both are absent, the exception names ll_rewards
      // because it is checked first.
      id = R.id.ll_rewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.tv_end_btn;
      TextView tvEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewFooterEndChallengeBinding((LinearLayout) rootView, llRewards, tvEndBtn);
    }
    // Resource names come in package:type/entry form, e.g. "com.prironex.android:id/tv_end_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
