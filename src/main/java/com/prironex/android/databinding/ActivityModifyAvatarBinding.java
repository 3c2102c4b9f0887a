/*
 * Gives typed access to the four child views of the activity_modify_avatar layout, whose root is a
 * FrameLayout. inflate builds the view tree and hands its root to bind. bind finds each child and
 * only then calls the private constructor, so no instance exists with an unset field. One child is
 * the app's AvatarCropView, and the lookup returns it already typed as that class.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AvatarCropView;

public final class ActivityModifyAvatarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button modifyAvatarCancel;

  @NonNull
  public final Button modifyAvatarConfirm;

  @NonNull
  public final AvatarCropView modifyAvatarCrop;

  @NonNull
  public final TextView modifyLimitTxt;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private ActivityModifyAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull Button modifyAvatarCancel, @NonNull Button modifyAvatarConfirm,
      @NonNull AvatarCropView modifyAvatarCrop, @NonNull TextView modifyLimitTxt) {
    this.rootView = rootView;
    this.modifyAvatarCancel = modifyAvatarCancel;
    this.modifyAvatarConfirm = modifyAvatarConfirm;
    this.modifyAvatarCrop = modifyAvatarCrop;
    this.modifyLimitTxt = modifyLimitTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed with false so it only shapes the layout params; the manual addView then needs
   * a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run cancel, confirm, crop view, limit text, and the first missing one is the one
   * reported.
   */
  @NonNull
  public static ActivityModifyAvatarBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.modify_avatar_cancel;
      Button modifyAvatarCancel = ViewBindings.findChildViewById(rootView, id);
      if (modifyAvatarCancel == null) {
        break missingId;
      }

      id = R.id.modify_avatar_confirm;
      Button modifyAvatarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyAvatarConfirm == null) {
        break missingId;
      }

      id = R.id.modify_avatar_crop;
      AvatarCropView modifyAvatarCrop = ViewBindings.findChildViewById(rootView, id);
      if (modifyAvatarCrop == null) {
        break missingId;
      }

      id = R.id.modify_limit_txt;
      TextView modifyLimitTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyLimitTxt == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException.
      return new ActivityModifyAvatarBinding((FrameLayout) rootView, modifyAvatarCancel,
          modifyAvatarConfirm, modifyAvatarCrop, modifyLimitTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
