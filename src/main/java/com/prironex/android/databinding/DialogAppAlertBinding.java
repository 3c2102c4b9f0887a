/*
 * Binds the dialog_app_alert layout, a ConstraintLayout root with two images, close and img, which
 * bind finds by id and keeps as final fields.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogAppAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img;

  /**
   * Only bind constructs this, once both images are found.
   */
  private DialogAppAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.close = close;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached with no parent, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below keeps the returned root equal to the layout's ConstraintLayout,
    // which the cast in bind requires.
    View root = inflater.inflate(R.layout.dialog_app_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // close is looked up before img, so when both are absent the message names close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new DialogAppAlertBinding((ConstraintLayout) rootView, close, img);
    }
    // id is R.id.img here if close was found and img was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
