/*
 * Binds the activity_init layout, whose two required views are the custom types LoginAIHumanView
 * and LoginLearningCountLabel. inflate creates the tree and calls bind, which finds both by ID,
 * casts the root to RelativeLayout and builds the instance. If either view is absent, a
 * NullPointerException naming its ID is thrown instead.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.LoginAIHumanView;
import com.prironex.android.view.LoginLearningCountLabel;

public final class ActivityInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoginAIHumanView loginAiHuman;

  @NonNull
  public final LoginLearningCountLabel loginLearningCountLabel;

  private ActivityInitBinding(@NonNull RelativeLayout rootView,
      @NonNull LoginAIHumanView loginAiHuman,
      @NonNull LoginLearningCountLabel loginLearningCountLabel) {
    this.rootView = rootView;
    this.loginAiHuman = loginAiHuman;
    this.loginLearningCountLabel = loginLearningCountLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.login_ai_human;
      // findChildViewById infers its result type from the assignment, so a view with this ID but
      // another class would fail with ClassCastException rather than a missing-view error.
      LoginAIHumanView loginAiHuman = ViewBindings.findChildViewById(rootView, id);
      if (loginAiHuman == null) {
        break missingId;
      }

      id = R.id.login_learning_count_label;
      LoginLearningCountLabel loginLearningCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLearningCountLabel == null) {
        break missingId;
      }

      return new ActivityInitBinding((RelativeLayout) rootView, loginAiHuman,
          loginLearningCountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
