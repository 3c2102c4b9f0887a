/*
 * Binds the show charge layout: a LinearLayout root with chargeCancel and chargeEnsure Buttons.
 * inflate creates the root view, and bind finds both buttons by id. It builds the holder only when
 * both exist and otherwise throws, naming the missing id; callers reach the two buttons through
 * the public fields.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chargeCancel;

  @NonNull
  public final Button chargeEnsure;

  private ShowChargeBinding(@NonNull LinearLayout rootView, @NonNull Button chargeCancel,
      @NonNull Button chargeEnsure) {
    this.rootView = rootView;
    this.chargeCancel = chargeCancel;
    this.chargeEnsure = chargeEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params; the optional addView
    // follows.
    View root = inflater.inflate(R.layout.show_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.charge_cancel;
      Button chargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (chargeCancel == null) {
        break missingId;
      }

      // Looked up only after chargeCancel was found; if both are missing, the message names
      // charge_cancel.
      id = R.id.charge_ensure;
      Button chargeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (chargeEnsure == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ShowChargeBinding((LinearLayout) rootView, chargeCancel, chargeEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
