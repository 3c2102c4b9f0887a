/*
 * Binds the layout that lists four feature rows under a shared title bar, keeping typed references
 * to each row and to the title's nested binding. inflate creates the view tree and calls bind.
 * bind looks up each required id in order and fails on the first one missing. The resulting object
 * is immutable, and getRoot returns the LinearLayout at the top of the layout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityLegacyFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowAiCourse;

  @NonNull
  public final LinearLayout rowCoursePlan;

  @NonNull
  public final LinearLayout rowCreator;

  @NonNull
  public final LinearLayout rowKetPet;

  /**
   * The title is an included layout, so it is exposed as its own binding object, not as a raw
   * view.
   */
  @NonNull
  public final TitleViewBinding title;

  private ActivityLegacyFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowAiCourse, @NonNull LinearLayout rowCoursePlan,
      @NonNull LinearLayout rowCreator, @NonNull LinearLayout rowKetPet,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.rowAiCourse = rowAiCourse;
    this.rowCoursePlan = rowCoursePlan;
    this.rowCreator = rowCreator;
    this.rowKetPet = rowKetPet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legacy_features, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView,
    // because inflation never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it names the first absent row or title.
    missingId: {
      id = R.id.row_ai_course;
      LinearLayout rowAiCourse = ViewBindings.findChildViewById(rootView, id);
      if (rowAiCourse == null) {
        break missingId;
      }

      id = R.id.row_course_plan;
      LinearLayout rowCoursePlan = ViewBindings.findChildViewById(rootView, id);
      if (rowCoursePlan == null) {
        break missingId;
      }

      id = R.id.row_creator;
      LinearLayout rowCreator = ViewBindings.findChildViewById(rootView, id);
      if (rowCreator == null) {
        break missingId;
      }

      id = R.id.row_ket_pet;
      LinearLayout rowKetPet = ViewBindings.findChildViewById(rootView, id);
      if (rowKetPet == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is built only after its view is found, and it is the last step before
      // construction.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // The root is cast to LinearLayout. A layout with a different root type throws
      // ClassCastException here.
      return new ActivityLegacyFeaturesBinding((LinearLayout) rootView, rowAiCourse, rowCoursePlan,
          rowCreator, rowKetPet, binding_title);
    }
    // This converts the failing id to its package:type/entry resource name for the exception
    // message, for example one ending ":id/row_creator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
