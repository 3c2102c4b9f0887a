/*
 * Binds view_word_shadowing_result, a ConstraintLayout root also exposed as wordShadowResultView,
 * holding a line view, a tip, a left label, two result labels and an AttributedTextView for the
 * result text. bind checks six child IDs in a fixed order, stops at the first absent one and
 * reports its resource name. After all six succeed it casts the root and builds the binding.
 * inflate creates the layout view and hands it to bind.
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
import com.prironex.android.view.AttributedTextView;

public final class ViewWordShadowingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so the lookup accepts any view under the line ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView shadowTip;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNeedImprove;

  @NonNull
  public final TextView tvUpToStandard;

  /**
   * Custom text view type: a view of another class under word_shadow_result_txt throws
   * ClassCastException at assignment rather than the missing-view error.
   */
  @NonNull
  public final AttributedTextView wordShadowResultTxt;

  /**
   * Same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout wordShadowResultView;

  private ViewWordShadowingResultBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView shadowTip, @NonNull TextView tvLeft, @NonNull TextView tvNeedImprove,
      @NonNull TextView tvUpToStandard, @NonNull AttributedTextView wordShadowResultTxt,
      @NonNull ConstraintLayout wordShadowResultView) {
    this.rootView = rootView;
    this.line = line;
    this.shadowTip = shadowTip;
    this.tvLeft = tvLeft;
    this.tvNeedImprove = tvNeedImprove;
    this.tvUpToStandard = tvUpToStandard;
    this.wordShadowResultTxt = wordShadowResultTxt;
    this.wordShadowResultView = wordShadowResultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordShadowingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWordShadowingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The binding attaches the view with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_word_shadowing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWordShadowingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order here decides the message: if line and tv_left are both missing, line is reported
      // because it is checked first.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.shadow_tip;
      TextView shadowTip = ViewBindings.findChildViewById(rootView, id);
      if (shadowTip == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_need_improve;
      TextView tvNeedImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedImprove == null) {
        break missingId;
      }

      id = R.id.tv_up_to_standard;
      TextView tvUpToStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvUpToStandard == null) {
        break missingId;
      }

      id = R.id.word_shadow_result_txt;
      AttributedTextView wordShadowResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowResultTxt == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups, so a root of the wrong type is detected only
      // once all six children have been found.
      ConstraintLayout wordShadowResultView = (ConstraintLayout) rootView;

      return new ViewWordShadowingResultBinding((ConstraintLayout) rootView, line, shadowTip,
          tvLeft, tvNeedImprove, tvUpToStandard, wordShadowResultTxt, wordShadowResultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
