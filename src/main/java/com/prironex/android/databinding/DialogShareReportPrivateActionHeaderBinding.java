/*
 * Inflates the dialog_share_report_private_action_header layout, whose LinearLayout root holds a
 * checkbox container and a check image, and returns typed references to them. bind finds the two
 * children by id and then reuses the root as layoutCheck. As a result, getRoot and layoutCheck
 * return the same view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareReportPrivateActionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Not looked up by id: bind assigns the root here, so listeners or state set on it apply to the
   * whole header.
   */
  @NonNull
  public final LinearLayout layoutCheck;

  private DialogShareReportPrivateActionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull ImageView imgCheck,
      @NonNull LinearLayout layoutCheck) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.imgCheck = imgCheck;
    this.layoutCheck = layoutCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareReportPrivateActionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareReportPrivateActionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls parent.addView when attachToParent is true, which requires
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_share_report_private_action_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareReportPrivateActionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // The root cast occurs only after both lookups succeed, so a root of another type throws a
      // ClassCastException here rather than a missing-view error.
      LinearLayout layoutCheck = (LinearLayout) rootView;

      return new DialogShareReportPrivateActionHeaderBinding((LinearLayout) rootView,
          checkboxContainer, imgCheck, layoutCheck);
    }
    // id holds checkbox_container or img_check, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
