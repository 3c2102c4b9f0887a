/*
 * Gives typed access to the four views of the tip_off_picture layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout resource and passes its root to bind,
 * which finds each child by id and throws a NullPointerException naming the first one missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class TipOffPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final RelativeLayout tipOffCancel;

  @NonNull
  public final RelativeLayout tipOffPicture;

  @NonNull
  public final RelativeLayout tipOffTakePhoto;

  private TipOffPictureBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull RelativeLayout tipOffCancel, @NonNull RelativeLayout tipOffPicture,
      @NonNull RelativeLayout tipOffTakePhoto) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.tipOffCancel = tipOffCancel;
    this.tipOffPicture = tipOffPicture;
    this.tipOffTakePhoto = tipOffTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipOffPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipOffPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is added by addView, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_off_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipOffPictureBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is named in the error below.
    int id;
    // id keeps the last id tried, so only the first missing view in this order is named.
    missingId: {
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.tip_off_cancel;
      RelativeLayout tipOffCancel = ViewBindings.findChildViewById(rootView, id);
      if (tipOffCancel == null) {
        break missingId;
      }

      id = R.id.tip_off_picture;
      RelativeLayout tipOffPicture = ViewBindings.findChildViewById(rootView, id);
      if (tipOffPicture == null) {
        break missingId;
      }

      id = R.id.tip_off_take_photo;
      RelativeLayout tipOffTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tipOffTakePhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TipOffPictureBinding((LinearLayout) rootView, containerOut, tipOffCancel,
          tipOffPicture, tipOffTakePhoto);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
