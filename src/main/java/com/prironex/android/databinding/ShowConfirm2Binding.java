/*
 * Binds the show_confirm2 layout, a RelativeLayout root holding an inner RelativeLayout, two
 * buttons and two text views. Inflation and binding are chained: either inflate overload produces
 * the tree and calls bind. bind resolves the five ids in order and returns a holder only when none
 * is missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowConfirm2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirmBg;

  @NonNull
  public final Button confirmCancel;

  @NonNull
  public final Button confirmEnsure;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  /**
   * Reached only from bind, after each of the five views has been found.
   */
  private ShowConfirm2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout confirmBg, @NonNull Button confirmCancel,
      @NonNull Button confirmEnsure, @NonNull TextView txt1, @NonNull TextView txt2) {
    this.rootView = rootView;
    this.confirmBg = confirmBg;
    this.confirmCancel = confirmCancel;
    this.confirmEnsure = confirmEnsure;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate hands back the new root, not parent; with parent null, the
    // root's layout_ attributes get no layout parameters.
    View root = inflater.inflate(R.layout.show_confirm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowConfirm2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.confirm_bg;
      RelativeLayout confirmBg = ViewBindings.findChildViewById(rootView, id);
      if (confirmBg == null) {
        break missingId;
      }

      id = R.id.confirm_cancel;
      Button confirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancel == null) {
        break missingId;
      }

      id = R.id.confirm_ensure;
      Button confirmEnsure = ViewBindings.findChildViewById(rootView, id);
      if (confirmEnsure == null) {
        break missingId;
      }

      // Short ids such as txt1 are looked up only beneath rootView, so a txt1 elsewhere in the
      // window does not satisfy this check.
      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ShowConfirm2Binding((RelativeLayout) rootView, confirmBg, confirmCancel,
          confirmEnsure, txt1, txt2);
    }
    // For example, a missing txt2 yields a message ending in :id/txt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
