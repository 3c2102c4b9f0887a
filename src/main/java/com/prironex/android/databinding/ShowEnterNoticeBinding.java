/*
 * Binds the show_enter_notice layout, whose RelativeLayout root holds a LinearLayout, two buttons
 * and one text view. Either inflate overload builds the tree and calls bind. bind checks the four
 * ids in order and builds the holder only when every child is found; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowEnterNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a LinearLayout here, while the confirm bindings type their confirm_bg as
   * RelativeLayout. If the layout's element type changes, this field type must match, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout confirmBg;

  @NonNull
  public final Button confirmCancel;

  @NonNull
  public final Button confirmEnsure;

  @NonNull
  public final TextView txt1;

  /**
   * Called only by bind, with four verified views.
   */
  private ShowEnterNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmBg, @NonNull Button confirmCancel,
      @NonNull Button confirmEnsure, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.confirmBg = confirmBg;
    this.confirmCancel = confirmCancel;
    this.confirmEnsure = confirmEnsure;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowEnterNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEnterNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.show_enter_notice, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEnterNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.confirm_bg;
      LinearLayout confirmBg = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes a RelativeLayout top element; otherwise it throws ClassCastException.
      return new ShowEnterNoticeBinding((RelativeLayout) rootView, confirmBg, confirmCancel,
          confirmEnsure, txt1);
    }
    // id holds whichever of the four lookups failed; for example, the message ends in :id/txt1
    // when only txt1 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
