/*
 * Binds the privacy permission settings layout, holding typed references to three rows, the status
 * text beside each, and the nested title binding. inflate builds the views and hands the root to
 * bind. bind resolves all seven ids in a fixed order and throws on the first id it cannot find.
 * Otherwise it returns an immutable holder rooted at a LinearLayout.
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

public final class ActivityPrivacyPermissionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three rows come in the order album, camera, microphone. The status text views below follow
   * the same order.
   */
  @NonNull
  public final LinearLayout rowAlbum;

  @NonNull
  public final LinearLayout rowCamera;

  @NonNull
  public final LinearLayout rowMicrophone;

  /**
   * Status views are separate fields from their rows, so their text can change without touching
   * the row.
   */
  @NonNull
  public final TextView statusAlbum;

  @NonNull
  public final TextView statusCamera;

  @NonNull
  public final TextView statusMicrophone;

  @NonNull
  public final TitleViewBinding title;

  private ActivityPrivacyPermissionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowAlbum, @NonNull LinearLayout rowCamera,
      @NonNull LinearLayout rowMicrophone, @NonNull TextView statusAlbum,
      @NonNull TextView statusCamera, @NonNull TextView statusMicrophone,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.rowAlbum = rowAlbum;
    this.rowCamera = rowCamera;
    this.rowMicrophone = rowMicrophone;
    this.statusAlbum = statusAlbum;
    this.statusCamera = statusCamera;
    this.statusMicrophone = statusMicrophone;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPermissionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPermissionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent by hand when attachToParent is true. A
    // null parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy_permission_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPermissionSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All rows are checked before any status view. If both row_camera and status_album are absent,
    // the message names row_camera.
    missingId: {
      id = R.id.row_album;
      LinearLayout rowAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rowAlbum == null) {
        break missingId;
      }

      id = R.id.row_camera;
      LinearLayout rowCamera = ViewBindings.findChildViewById(rootView, id);
      if (rowCamera == null) {
        break missingId;
      }

      id = R.id.row_microphone;
      LinearLayout rowMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (rowMicrophone == null) {
        break missingId;
      }

      // The status lookups start only after all three rows are found.
      id = R.id.status_album;
      TextView statusAlbum = ViewBindings.findChildViewById(rootView, id);
      if (statusAlbum == null) {
        break missingId;
      }

      id = R.id.status_camera;
      TextView statusCamera = ViewBindings.findChildViewById(rootView, id);
      if (statusCamera == null) {
        break missingId;
      }

      id = R.id.status_microphone;
      TextView statusMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (statusMicrophone == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is bound last, so its nested binding is created only after all six other ids
      // have been found.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // The root is cast to LinearLayout only after every lookup passes. A layout whose root is
      // another type throws ClassCastException here.
      return new ActivityPrivacyPermissionSettingsBinding((LinearLayout) rootView, rowAlbum,
          rowCamera, rowMicrophone, statusAlbum, statusCamera, statusMicrophone, binding_title);
    }
    // id still holds the first missing id, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // It is reported as NullPointerException because every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
