/*
 * Binds the ensure_logoff layout to two TextView fields, a cancel view and a confirm view, under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which finds both
 * children by id and constructs the binding, or throws naming the first id not found.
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

public final class EnsureLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logoffCancel;

  @NonNull
  public final TextView logoffEnsure;

  private EnsureLogoffBinding(@NonNull LinearLayout rootView, @NonNull TextView logoffCancel,
      @NonNull TextView logoffEnsure) {
    this.rootView = rootView;
    this.logoffCancel = logoffCancel;
    this.logoffEnsure = logoffEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnsureLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so attaching the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnsureLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and when attachToParent is true the root is attached below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.ensure_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnsureLogoffBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw; otherwise the block ends in the
    // return.
    missingId: {
      // The cancel view is checked first, so when both are missing the message names
      // logoff_cancel.
      id = R.id.logoff_cancel;
      TextView logoffCancel = ViewBindings.findChildViewById(rootView, id);
      if (logoffCancel == null) {
        break missingId;
      }

      id = R.id.logoff_ensure;
      TextView logoffEnsure = ViewBindings.findChildViewById(rootView, id);
      if (logoffEnsure == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new EnsureLogoffBinding((LinearLayout) rootView, logoffCancel, logoffEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
