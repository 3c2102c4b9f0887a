/*
 * Binds the study plan customization params dialog: a LinearLayout root with a close ImageView, a
 * courseCount TextView, a difficultyGrid LinearLayout, and minus and plus TextViews. The inflate
 * overloads produce the root view, and bind finds the five children by id in turn. It builds the
 * holder when all five exist and otherwise throws with the first missing id's resource name.
 * Callers reach the views through the public final fields, which are set once in the constructor.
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

public final class DialogStudyPlanCustomizationParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView courseCount;

  /**
   * The layout's difficulty_grid element must be a LinearLayout or a subclass; a different type
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout difficultyGrid;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView plus;

  private DialogStudyPlanCustomizationParamsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView courseCount, @NonNull LinearLayout difficultyGrid,
      @NonNull TextView minus, @NonNull TextView plus) {
    this.rootView = rootView;
    this.close = close;
    this.courseCount = courseCount;
    this.difficultyGrid = difficultyGrid;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyPlanCustomizationParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyPlanCustomizationParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_study_plan_customization_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyPlanCustomizationParamsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labelled block can report
    // which one was absent.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.course_count;
      TextView courseCount = ViewBindings.findChildViewById(rootView, id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.difficulty_grid;
      LinearLayout difficultyGrid = ViewBindings.findChildViewById(rootView, id);
      if (difficultyGrid == null) {
        break missingId;
      }

      id = R.id.minus;
      TextView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      return new DialogStudyPlanCustomizationParamsBinding((LinearLayout) rootView, close,
          courseCount, difficultyGrid, minus, plus);
    }
    // getResourceName returns the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
