/*
 * Holds typed references to the views of the dialog_auto_dismiss layout: two image views and two
 * text views under a LinearLayout root. Both inflate methods go through bind. bind looks up each
 * view by id and builds the holder. The first view it cannot find stops the lookup, and that
 * view's resource name goes into a NullPointerException.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogAutoDismissBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  private DialogAutoDismissBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgClose, @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.img = img;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout's
    // own root and not the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_auto_dismiss, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoDismissBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so the error names the view that was missing.
    int id;
    // A break from this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.img;
      // Searches only the root's descendants, never the root itself. A view of another class under
      // this id fails the ImageView cast with a ClassCastException.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting the root assumes it is a LinearLayout. Any other root class throws
      // ClassCastException.
      return new DialogAutoDismissBinding((LinearLayout) rootView, img, imgClose, tvContent, tvTip);
    }
    // If only tv_tip is missing, id still holds R.id.tv_tip, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
