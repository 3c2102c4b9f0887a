/*
 * Holds the views of one inflated item_survey_option_chip layout, whose LinearLayout root holds a
 * background, check image, dot, selector frame and text. Both inflate methods create the root and
 * pass it to bind. bind looks up the children one at a time in a fixed order and stops at the
 * first id it cannot find, so any object it returns has all six view fields filled.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemSurveyOptionChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View surveyOptionBg;

  @NonNull
  public final ImageView surveyOptionCheck;

  @NonNull
  public final View surveyOptionDot;

  /**
   * Refers to the root view itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout surveyOptionRoot;

  @NonNull
  public final FrameLayout surveyOptionSelector;

  @NonNull
  public final TextView surveyOptionText;

  private ItemSurveyOptionChipBinding(@NonNull LinearLayout rootView,
      @NonNull View surveyOptionBg, @NonNull ImageView surveyOptionCheck,
      @NonNull View surveyOptionDot, @NonNull LinearLayout surveyOptionRoot,
      @NonNull FrameLayout surveyOptionSelector, @NonNull TextView surveyOptionText) {
    this.rootView = rootView;
    this.surveyOptionBg = surveyOptionBg;
    this.surveyOptionCheck = surveyOptionCheck;
    this.surveyOptionDot = surveyOptionDot;
    this.surveyOptionRoot = surveyOptionRoot;
    this.surveyOptionSelector = surveyOptionSelector;
    this.surveyOptionText = surveyOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyOptionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyOptionChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; this keeps the returned view as the layout root that
    // bind expects. Attaching is done afterwards with addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_survey_option_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyOptionChipBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message thrown after the block names the view that
    // broke the chain.
    int id;
    missingId: {
      id = R.id.survey_option_bg;
      View surveyOptionBg = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionBg == null) {
        break missingId;
      }

      id = R.id.survey_option_check;
      ImageView surveyOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionCheck == null) {
        break missingId;
      }

      id = R.id.survey_option_dot;
      View surveyOptionDot = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionDot == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a root that is not a LinearLayout only
      // fails here once the bg, check and dot views have been found.
      LinearLayout surveyOptionRoot = (LinearLayout) rootView;

      id = R.id.survey_option_selector;
      FrameLayout surveyOptionSelector = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionSelector == null) {
        break missingId;
      }

      id = R.id.survey_option_text;
      TextView surveyOptionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionText == null) {
        break missingId;
      }

      return new ItemSurveyOptionChipBinding((LinearLayout) rootView, surveyOptionBg,
          surveyOptionCheck, surveyOptionDot, surveyOptionRoot, surveyOptionSelector,
          surveyOptionText);
    }
    // For example, if survey_option_text is absent, id still holds R.id.survey_option_text at the
    // break, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
