/*
 * Binds the show_redeemcode layout, whose only required child is the EditText for entering a
 * redeem code, under a FrameLayout root. inflate builds the tree and passes it to bind, which
 * throws if redeemCode_input is not found below the root.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowRedeemcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText redeemCodeInput;

  private ShowRedeemcodeBinding(@NonNull FrameLayout rootView, @NonNull EditText redeemCodeInput) {
    this.rootView = rootView;
    this.redeemCodeInput = redeemCodeInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRedeemcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRedeemcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; when attachToParent is true it
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.show_redeemcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the thrown message can only ever name redeemCode_input; a root that is
   * not a FrameLayout fails the cast when the binding is built.
   */
  @NonNull
  public static ShowRedeemcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redeemCode_input;
      EditText redeemCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeInput == null) {
        break missingId;
      }

      return new ShowRedeemcodeBinding((FrameLayout) rootView, redeemCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
