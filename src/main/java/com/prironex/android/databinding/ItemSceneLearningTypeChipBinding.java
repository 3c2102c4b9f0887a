/*
 * Binds the item_scene_learning_type_chip layout with the same fields and lookup steps as
 * ItemSceneLearningTypeCapsuleBinding. It inflates a different layout resource, so the two
 * bindings are separate types even though their fields match. bind finds dot, iv_check and
 * tv_learning_type under a LinearLayout root and fails with a NullPointerException naming the
 * first missing id.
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

public final class ItemSceneLearningTypeChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLearningType;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ItemSceneLearningTypeChipBinding(@NonNull LinearLayout rootView, @NonNull View dot,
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
  public static ItemSceneLearningTypeChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneLearningTypeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added on the next lines rather than by the inflater,
    // so the method still returns the chip's own root; a null parent then throws.
    View root = inflater.inflate(R.layout.item_scene_learning_type_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneLearningTypeChipBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemSceneLearningTypeChipBinding((LinearLayout) rootView, dot, ivCheck,
          tvLearningType);
    }
    // id still holds the failed lookup's id here, and getResourceName yields its full name. For a
    // missing iv_check, the message ends with id/iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
