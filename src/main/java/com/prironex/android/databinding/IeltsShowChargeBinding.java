/*
 * Typed holder for the ielts_show_charge layout. inflate builds the view tree and passes it to
 * bind. bind fetches the cancel button, the confirm button and container1 by id, and throws a
 * NullPointerException naming the first one missing.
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

public final class IeltsShowChargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chargeCancel;

  @NonNull
  public final Button chargeEnsure;

  @NonNull
  public final RelativeLayout container1;

  private IeltsShowChargeBinding(@NonNull RelativeLayout rootView, @NonNull Button chargeCancel,
      @NonNull Button chargeEnsure, @NonNull RelativeLayout container1) {
    this.rootView = rootView;
    this.chargeCancel = chargeCancel;
    this.chargeEnsure = chargeEnsure;
    this.container1 = container1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IeltsShowChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IeltsShowChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so binding happens first. With attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.ielts_show_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IeltsShowChargeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Checks the three ids in order and leaves the block at the first one missing, with id set to
    // it.
    missingId: {
      id = R.id.charge_cancel;
      Button chargeCancel = ViewBindings.findChildViewById(rootView, id);
      if (chargeCancel == null) {
        break missingId;
      }

      id = R.id.charge_ensure;
      Button chargeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (chargeEnsure == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // Needs the inflated root to be a RelativeLayout for this cast to succeed.
      return new IeltsShowChargeBinding((RelativeLayout) rootView, chargeCancel, chargeEnsure,
          container1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
