/*
 * Binds the views of the dialog_share_bottom layout to typed, final fields, so callers reach each
 * child without repeated lookups. An instance comes from either inflate overload, which inflates
 * the layout and passes its root to bind, or from calling bind directly on an already inflated
 * root. bind resolves every required child in a fixed order and either builds the binding from all
 * of them or throws, naming the first id it could not find. The references are fixed at
 * construction, and container and the view returned by getRoot are the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.FlowLayout;

/**
 * Every field is final and set once by the private constructor, so only bind creates instances and
 * a binding never reflects views that are added or replaced later.
 */
public final class DialogShareBottomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it holds the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Not looked up by id: bind casts the root view itself, so this is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgShareInfo;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDesc1;

  @NonNull
  public final LinearLayout layoutDesc2;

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
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatCircle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the arguments are stored as given.
   */
  private DialogShareBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout container,
      @NonNull FlowLayout flowlayout, @NonNull ImageView imgLogo, @NonNull ImageView imgQrCode,
      @NonNull ImageView imgShareInfo, @NonNull ImageView imgUser,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutDesc1,
      @NonNull LinearLayout layoutDesc2, @NonNull ConstraintLayout layoutInfo, @NonNull View line,
      @NonNull TextView tvContent, @NonNull TextView tvImg, @NonNull TextView tvInviteCode,
      @NonNull TextView tvName, @NonNull TextView tvSave, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle, @NonNull TextView tvWechat,
      @NonNull TextView tvWechatCircle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.flowlayout = flowlayout;
    this.imgLogo = imgLogo;
    this.imgQrCode = imgQrCode;
    this.imgShareInfo = imgShareInfo;
    this.imgUser = imgUser;
    this.layoutContent = layoutContent;
    this.layoutDesc1 = layoutDesc1;
    this.layoutDesc2 = layoutDesc2;
    this.layoutInfo = layoutInfo;
    this.line = line;
    this.tvContent = tvContent;
    this.tvImg = tvImg;
    this.tvInviteCode = tvInviteCode;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWechatCircle = tvWechatCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a parent at inflation
   * time.
   */
  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share_bottom, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout and is a ConstraintLayout; otherwise the
   * container cast throws ClassCastException.
   */
  @NonNull
  public static DialogShareBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup is required: the first null result leaves this labelled block and skips
    // construction entirely.
    missingId: {
      id = R.id.bottom;
      // The result type is inferred from the assignment, so a view of another class with this id
      // fails with ClassCastException here rather than giving null.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // bottom is checked before this cast, so a layout that lacks bottom reports that id even
      // when its root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.flowlayout;
      // Lookups run in alphabetical order of id name, so when several views are missing the
      // exception names the first in that order, for example tv_name before tv_save.
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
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

      id = R.id.img_share_info;
      ImageView imgShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgShareInfo == null) {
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

      id = R.id.layout_desc_1;
      LinearLayout layoutDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc1 == null) {
        break missingId;
      }

      id = R.id.layout_desc_2;
      LinearLayout layoutDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc2 == null) {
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

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all 21 lookups succeed; rootView is cast again for the private root
      // field, which is the same object as container.
      return new DialogShareBottomBinding((ConstraintLayout) rootView, bottom, container,
          flowlayout, imgLogo, imgQrCode, imgShareInfo, imgUser, layoutContent, layoutDesc1,
          layoutDesc2, layoutInfo, line, tvContent, tvImg, tvInviteCode, tvName, tvSave, tvTip1,
          tvTip2, tvTitle, tvWechat, tvWechatCircle);
    }
    // Reached only through a break, so id is the failing lookup's id; getResourceName turns it
    // into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without tv_save, for example, yields a message ending in id/tv_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
