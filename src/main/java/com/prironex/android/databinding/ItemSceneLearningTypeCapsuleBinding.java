/*
 * Binds the item_scene_learning_type_capsule layout, a LinearLayout root holding views with ids
 * dot, iv_check and tv_learning_type. inflate passes the root to bind, which looks these up in
 * that order. It builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemSceneLearningTypeCapsuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so bind accepts any view class under id dot.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLearningType;

  private ItemSceneLearningTypeCapsuleBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull ImageView ivCheck, @NonNull TextView tvLearningType) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivCheck = ivCheck;
    this.tvLearningType = tvLearningType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneLearningTypeCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLearningTypeCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_learning_type_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLearningTypeCapsuleBinding bind(@NonNull View rootView) {
    int id;
    // A missing id breaks out of this block, leaving id set to that lookup's id for the error
    // message below.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_learning_type;
      TextView tvLearningType = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all three ids were
      // found.
      return new ItemSceneLearningTypeCapsuleBinding((LinearLayout) rootView, dot, ivCheck,
          tvLearningType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
