/*
 * Binds the views of the dialog_share_invite_code layout to typed, final fields. Either inflate
 * overload inflates the layout and hands the root to bind, and bind can also take an already
 * inflated root. bind resolves each required child in alphabetical order of id name and either
 * builds the binding or throws, naming the first id it could not find. container and the view
 * returned by getRoot are the same ConstraintLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Instances are immutable holders created only by bind, so the references never follow later
 * changes to the view tree.
 */
public final class DialogShareInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Not looked up by id: it is the cast root view, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgAi;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutInfo;

  /**
   * Typed as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatCircle;

  /**
   * Private, so that every argument has already been confirmed non-null by bind.
   */
  private DialogShareInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout container,
      @NonNull ImageView imgAi, @NonNull ImageView imgLogo, @NonNull ImageView imgQrCode,
      @NonNull ImageView imgUser, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutInfo, @NonNull View line, @NonNull TextView tvContent,
      @NonNull TextView tvImg, @NonNull TextView tvInviteCode, @NonNull TextView tvName,
      @NonNull TextView tvSave, @NonNull TextView tvWechat, @NonNull TextView tvWechatCircle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.imgAi = imgAi;
    this.imgLogo = imgLogo;
    this.imgQrCode = imgQrCode;
    this.imgUser = imgUser;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.line = line;
    this.tvContent = tvContent;
    this.tvImg = tvImg;
    this.tvInviteCode = tvInviteCode;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvWechat = tvWechat;
    this.tvWechatCircle = tvWechatCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and no attach, so the root stays detached.
   */
  @NonNull
  public static DialogShareInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root itself; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share_invite_code, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws only after the root has already been attached to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is this layout's root and is a ConstraintLayout, or the container cast
   * throws ClassCastException.
   */
  @NonNull
  public static DialogShareInviteCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of the block, so no binding is built unless all 15 views
    // are present.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Comes after the bottom check, so a missing bottom is reported before the root's type is
      // tested.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_ai;
      // A view with this id but another class fails with ClassCastException at this assignment
      // rather than returning null.
      ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_circle;
      TextView tvWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatCircle == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same object as container.
      return new DialogShareInviteCodeBinding((ConstraintLayout) rootView, bottom, container, imgAi,
          imgLogo, imgQrCode, imgUser, layoutContent, layoutInfo, line, tvContent, tvImg,
          tvInviteCode, tvName, tvSave, tvWechat, tvWechatCircle);
    }
    // Reached only through a break; getResourceName converts the failing id into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // With several views missing, only the first in lookup order is reported; for example, tv_name
    // is named before tv_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
