/*
 * Binds the item_proficiency_assessment_option layout: a FrameLayout root with an ImageView, a
 * RelativeLayout, a plain View and two TextViews, plus the root exposed again as container. Both
 * inflate overloads inflate the layout and call bind. bind resolves the five children by id in a
 * fixed order and stops at the first missing one, reporting it by resource name. Callers that
 * already have the inflated view call bind directly.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemProficiencyAssessmentOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout itemQuizContainer;

  @NonNull
  public final View line;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private ItemProficiencyAssessmentOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImg, @NonNull FrameLayout container,
      @NonNull RelativeLayout itemQuizContainer, @NonNull View line, @NonNull TextView number,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.container = container;
    this.itemQuizContainer = itemQuizContainer;
    this.line = line;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProficiencyAssessmentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProficiencyAssessmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView attaches when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_proficiency_assessment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProficiencyAssessmentOptionBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so a break leaves the name of the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      // container is the root itself. Casting here, after only arrow_img has been found, means a
      // non-FrameLayout root throws ClassCastException before the other four lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.item_quiz_container;
      RelativeLayout itemQuizContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemQuizContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemProficiencyAssessmentOptionBinding((FrameLayout) rootView, arrowImg, container,
          itemQuizContainer, line, number, title);
    }
    // Resolves the failing id, such as that of line or number, to its resource name, and throws
    // NullPointerException instead of returning a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
