/*
 * Binds the study plan customization bar, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires that parent, adds the layout's
 * contents to it and then binds the parent itself. As a result getRoot returns the caller's
 * container, not a view from this layout. bind checks params_button, params_label and
 * records_button in that order.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewStudyPlanCustomizationBarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was bound, so no cast is needed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout paramsButton;

  @NonNull
  public final TextView paramsLabel;

  @NonNull
  public final LinearLayout recordsButton;

  private ViewStudyPlanCustomizationBarBinding(@NonNull View rootView,
      @NonNull LinearLayout paramsButton, @NonNull TextView paramsLabel,
      @NonNull LinearLayout recordsButton) {
    this.rootView = rootView;
    this.paramsButton = paramsButton;
    this.paramsLabel = paramsLabel;
    this.recordsButton = recordsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyPlanCustomizationBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the root that bind searches, so a null value is
    // rejected by name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent; its
    // return value is not needed.
    inflater.inflate(R.layout.view_study_plan_customization_bar, parent);
    // Binding parent means the lookups search everything under it, including views that were there
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewStudyPlanCustomizationBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.params_button;
      LinearLayout paramsButton = ViewBindings.findChildViewById(rootView, id);
      if (paramsButton == null) {
        break missingId;
      }

      id = R.id.params_label;
      TextView paramsLabel = ViewBindings.findChildViewById(rootView, id);
      if (paramsLabel == null) {
        break missingId;
      }

      id = R.id.records_button;
      LinearLayout recordsButton = ViewBindings.findChildViewById(rootView, id);
      if (recordsButton == null) {
        break missingId;
      }

      return new ViewStudyPlanCustomizationBarBinding(rootView, paramsButton, paramsLabel,
          recordsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
