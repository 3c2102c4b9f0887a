/*
 * Wraps the show_confirm layout: an outer RelativeLayout root with a confirm_bg RelativeLayout,
 * cancel and ensure buttons, and two text views. Its fields have the same names and types as those
 * of ShowConfirm2Binding but point into a different layout resource. The inflate overloads create
 * the tree and call bind, which verifies each child and fails with a NullPointerException naming
 * the first absent id.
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

public final class ShowConfirmBinding implements ViewBinding {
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
   * Only bind constructs instances, after every lookup has returned non-null.
   */
  private ShowConfirmBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout confirmBg,
      @NonNull Button confirmCancel, @NonNull Button confirmEnsure, @NonNull TextView txt1,
      @NonNull TextView txt2) {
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
  public static ShowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; bind depends on
    // receiving that root.
    View root = inflater.inflate(R.layout.show_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This is the first lookup; if confirm_bg is absent, the later children are not searched at
      // all.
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

      // Narrowing rootView fails with ClassCastException unless the top element is a
      // RelativeLayout.
      return new ShowConfirmBinding((RelativeLayout) rootView, confirmBg, confirmCancel,
          confirmEnsure, txt1, txt2);
    }
    // Resolves the remaining id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
