/*
 * Builds and binds the show_unbind layout. inflate creates the tree, and bind looks up
 * unbindCancel and then unbindEnsure under its LinearLayout root. It stores them in a new
 * instance, or throws a NullPointerException naming the first ID it cannot find.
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

public final class ShowUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unbindCancel;

  @NonNull
  public final TextView unbindEnsure;

  /**
   * This is private, so bind is the only way to create an instance, and bind calls it only after
   * both views are found.
   */
  private ShowUnbindBinding(@NonNull LinearLayout rootView, @NonNull TextView unbindCancel,
      @NonNull TextView unbindEnsure) {
    this.rootView = rootView;
    this.unbindCancel = unbindCancel;
    this.unbindEnsure = unbindEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.show_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowUnbindBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // If unbind_cancel is missing, id still holds that ID at the break, and unbind_ensure is never
    // looked up. If only unbind_ensure is missing, that is the name reported.
    missingId: {
      id = R.id.unbind_cancel;
      TextView unbindCancel = ViewBindings.findChildViewById(rootView, id);
      if (unbindCancel == null) {
        break missingId;
      }

      id = R.id.unbind_ensure;
      TextView unbindEnsure = ViewBindings.findChildViewById(rootView, id);
      if (unbindEnsure == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new ShowUnbindBinding((LinearLayout) rootView, unbindCancel, unbindEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
