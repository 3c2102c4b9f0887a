/*
 * Wraps the create_course_dialog_loading_txt layout. inflate builds the view tree and passes it to
 * bind, which looks up four required children by id and stores them in final fields beside the
 * RelativeLayout root. Callers then reach the loading view, the close image and the two text views
 * through these fields without further lookups, and getRoot returns the very view that bind
 * received.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.LoadingViewGreen;

public final class CreateCourseDialogLoadingTxtBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to RelativeLayout; bind throws ClassCastException if
   * the layout's root is of another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViewGreen viewLoading;

  @NonNull
  public final ImageView viewLoadingClose;

  @NonNull
  public final TextView viewLoadingTxt;

  @NonNull
  public final TextView viewLoadingTxt1;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * a non-null view found under the root.
   */
  private CreateCourseDialogLoadingTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViewGreen viewLoading, @NonNull ImageView viewLoadingClose,
      @NonNull TextView viewLoadingTxt, @NonNull TextView viewLoadingTxt1) {
    this.rootView = rootView;
    this.viewLoading = viewLoading;
    this.viewLoadingClose = viewLoadingClose;
    this.viewLoadingTxt = viewLoadingTxt;
    this.viewLoadingTxt1 = viewLoadingTxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCourseDialogLoadingTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's own layout params and leaves it unattached,
    // so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCourseDialogLoadingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below, so bind sees the layout's own root
    // rather than the parent, while parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.create_course_dialog_loading_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCourseDialogLoadingTxtBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.view_loading;
      LoadingViewGreen viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_loading_close;
      ImageView viewLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingClose == null) {
        break missingId;
      }

      id = R.id.view_loading_txt;
      TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt == null) {
        break missingId;
      }

      id = R.id.view_loading_txt1;
      TextView viewLoadingTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt1 == null) {
        break missingId;
      }

      return new CreateCourseDialogLoadingTxtBinding((RelativeLayout) rootView, viewLoading,
          viewLoadingClose, viewLoadingTxt, viewLoadingTxt1);
    }
    // id holds the last id tried, such as "com.prironex.android:id/view_loading_txt" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
