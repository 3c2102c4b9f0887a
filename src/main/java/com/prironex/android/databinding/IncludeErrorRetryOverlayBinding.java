/*
 * Gives typed access to the three text views of the include_error_retry_overlay layout, which has
 * a LinearLayout as its root. The inflate overloads create the layout and then bind it. bind finds
 * error_desc, error_retry and error_title in that order, and throws naming the first one absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeErrorRetryOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final TextView errorTitle;

  /**
   * Private; reached only from bind after all three views have been found.
   */
  private IncludeErrorRetryOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorDesc, @NonNull TextView errorRetry, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorDesc = errorDesc;
    this.errorRetry = errorRetry;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorRetryOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorRetryOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the root is attached below only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.include_error_retry_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorRetryOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // A break from this block carries the failing ID in id, so the error can name exactly which
    // view was missing. If error_desc and error_title are both absent, error_desc is reported
    // because it is searched first.
    missingId: {
      id = R.id.error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.error_retry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new IncludeErrorRetryOverlayBinding((LinearLayout) rootView, errorDesc, errorRetry,
          errorTitle);
    }
    // Builds the error text from the resource name of the ID that failed; unknown IDs make
    // getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
