/*
 * Binds the show_hand_warning layout, whose LinearLayout root holds two required text views.
 * inflate builds the layout and calls bind, which looks up both views and throws a
 * NullPointerException naming whichever is missing first.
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

public final class ShowHandWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView handCancel;

  @NonNull
  public final TextView handEnsure;

  private ShowHandWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView handCancel,
      @NonNull TextView handEnsure) {
    this.rootView = rootView;
    this.handCancel = handCancel;
    this.handEnsure = handEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowHandWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowHandWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added below only when asked. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.show_hand_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowHandWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // hand_cancel is checked first, so if both views are missing, the message names hand_cancel.
      id = R.id.hand_cancel;
      TextView handCancel = ViewBindings.findChildViewById(rootView, id);
      if (handCancel == null) {
        break missingId;
      }

      id = R.id.hand_ensure;
      TextView handEnsure = ViewBindings.findChildViewById(rootView, id);
      if (handEnsure == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike most of the layouts bound in this package;
      // any other type throws ClassCastException.
      return new ShowHandWarningBinding((LinearLayout) rootView, handCancel, handEnsure);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
