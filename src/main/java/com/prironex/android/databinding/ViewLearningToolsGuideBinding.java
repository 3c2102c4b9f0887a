/*
 * Builds the learning-tools guide overlay, whose ConstraintLayout root is also exposed as
 * guideContainer, along with one tip text view. inflate creates the layout, and bind takes the
 * container from the root itself and looks up only the tip text by id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLearningToolsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final TextView guideTipText;

  private ViewLearningToolsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideContainer, @NonNull TextView guideTipText) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.guideTipText = guideTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningToolsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the guide detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearningToolsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true,
    // addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_learning_tools_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearningToolsGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // guideContainer is the root itself, not a child found by id, so guideContainer and getRoot
      // return the same view. No id is set before this step, so the only id the exception can name
      // is guide_tip_text. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      id = R.id.guide_tip_text;
      TextView guideTipText = ViewBindings.findChildViewById(rootView, id);
      if (guideTipText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts refer to one object, so the
      // two fields hold the same view.
      return new ViewLearningToolsGuideBinding((ConstraintLayout) rootView, guideContainer,
          guideTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
