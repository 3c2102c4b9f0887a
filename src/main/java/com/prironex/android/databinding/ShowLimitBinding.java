/*
 * Wraps the show_limit layout: a RelativeLayout root, container1, and two required buttons.
 * inflate builds the tree and passes it to bind. bind checks the three children in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button showLimitCancel;

  @NonNull
  public final Button showLimitToVip;

  /**
   * Only bind constructs this, after finding all three children.
   */
  private ShowLimitBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull Button showLimitCancel, @NonNull Button showLimitToVip) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showLimitCancel = showLimitCancel;
    this.showLimitToVip = showLimitToVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below when requested, so bind always receives the layout root. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.show_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_limit_cancel;
      // If container1 is present but this button is missing, id is R.id.show_limit_cancel at the
      // break, and show_limit_to_vip is never looked up.
      Button showLimitCancel = ViewBindings.findChildViewById(rootView, id);
      if (showLimitCancel == null) {
        break missingId;
      }

      id = R.id.show_limit_to_vip;
      Button showLimitToVip = ViewBindings.findChildViewById(rootView, id);
      if (showLimitToVip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ShowLimitBinding((RelativeLayout) rootView, container1, showLimitCancel,
          showLimitToVip);
    }
    // Reached only after a break, turning id into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
