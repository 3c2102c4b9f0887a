/*
 * Binds the dialog_plan_guide layout, a ConstraintLayout holding a Banner, a CardView and a close
 * image, into typed fields. Either inflate overload passes the new tree to bind. bind finds
 * banner, cardView and close in that order, and the first one missing stops the search and is
 * named in a NullPointerException.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.youth.banner.Banner;

public final class DialogPlanGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView close;

  private DialogPlanGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardView = cardView;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params and the call returns the
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_plan_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; attaching happens before bind, so
      // a bind exception leaves the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Ids are matched through R.id constants, so renaming an id in the layout breaks compilation
      // here instead of failing at run time.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The passed view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogPlanGuideBinding((ConstraintLayout) rootView, banner, cardView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
