/*
 * Wraps the footer button layout, whose root view is itself the button. inflate builds the view
 * tree and always hands it to bind, which casts the root once and stores it twice: as the value
 * getRoot returns and as btnPlaza.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ViewLearningPlanPlazaFooterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnPlaza;

  private ViewLearningPlanPlazaFooterButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPlaza) {
    this.rootView = rootView;
    this.btnPlaza = btnPlaza;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningPlanPlazaFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearningPlanPlazaFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. The view is attached on the
    // next line instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_learning_plan_plaza_footer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearningPlanPlazaFooterButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException; no child lookup is
    // done because the button is the root.
    LinearLayout btnPlaza = (LinearLayout) rootView;

    return new ViewLearningPlanPlazaFooterButtonBinding((LinearLayout) rootView, btnPlaza);
  }
}
