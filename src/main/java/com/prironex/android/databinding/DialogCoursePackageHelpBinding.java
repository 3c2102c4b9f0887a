/*
 * Holds the close image of the dialog_course_package_help layout under its LinearLayout root. Both
 * inflate methods go through bind, which looks up the one child view by id and builds the holder,
 * or throws a NullPointerException naming the id if the view is absent.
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

public final class DialogCoursePackageHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  private DialogCoursePackageHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes have no parent to build params from.
   */
  @NonNull
  public static DialogCoursePackageHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoursePackageHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_course_package_help, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoursePackageHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      // Searches the root's descendants only. A non-ImageView under this id throws
      // ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout, and throws ClassCastException otherwise.
      return new DialogCoursePackageHelpBinding((LinearLayout) rootView, close);
    }
    // With a single lookup, reaching this line always means the close view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
