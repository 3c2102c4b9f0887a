/*
 * Binds the views of the dialog_share_report layout, including a RadarView and a FlowLayout-free
 * set of linear and constraint layouts, to typed, final fields. Callers get an instance from an
 * inflate overload, which inflates the layout and passes its root to bind, or by calling bind on
 * an existing root. bind resolves 22 required children in alphabetical order of id name and either
 * builds the binding or throws, naming the first id that is missing. container and the view
 * returned by getRoot hold the same ConstraintLayout, and no reference changes after construction.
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
import com.prironex.android.utils.RadarView;

/**
 * Only bind can create an instance, and every field is final, so a binding never tracks views
 * replaced after binding.
 */
public final class DialogShareReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Not found by id: bind casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgShareInfo;

  @NonNull
  public final ImageView imgUser;

  /**
   * Unlike the other fields, the name does not match its id: it is bound from R.id.layout, and the
   * constructor parameter is layout2.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutImgCheck;

  @NonNull
  public final ConstraintLayout layoutInfo;

  /**
   * Typed as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadarView scoreRadar;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatCircle;

  /**
   * Private, so that every argument reaching it has already passed bind's null checks.
   */
  private DialogShareReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout container,
      @NonNull ImageView imgCheck, @NonNull ImageView imgLogo, @NonNull ImageView imgQrCode,
      @NonNull ImageView imgShareInfo, @NonNull ImageView imgUser, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutCheck, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutImgCheck, @NonNull ConstraintLayout layoutInfo, @NonNull View line,
      @NonNull RadarView scoreRadar, @NonNull TextView tvImg, @NonNull TextView tvInviteCode,
      @NonNull TextView tvName, @NonNull TextView tvSave, @NonNull TextView tvScore,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWechat,
      @NonNull TextView tvWechatCircle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.imgCheck = imgCheck;
    this.imgLogo = imgLogo;
    this.imgQrCode = imgQrCode;
    this.imgShareInfo = imgShareInfo;
    this.imgUser = imgUser;
    this.layout_2 = layout2;
    this.layoutCheck = layoutCheck;
    this.layoutContent = layoutContent;
    this.layoutImgCheck = layoutImgCheck;
    this.layoutInfo = layoutInfo;
    this.line = line;
    this.scoreRadar = scoreRadar;
    this.tvImg = tvImg;
    this.tvInviteCode = tvInviteCode;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvScore = tvScore;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWechatCircle = tvWechatCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share_report, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is this layout's root and is a ConstraintLayout, or the container cast
   * throws ClassCastException.
   */
  @NonNull
  public static DialogShareReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single null lookup breaks out and skips construction, so a binding exists only when all
    // views are present.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Follows the bottom check, so a missing bottom is reported before the root's type is
      // tested.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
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

      // The id is R.id.layout; the result lands in the layout_2 field.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_img_check;
      LinearLayout layoutImgCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgCheck == null) {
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

      id = R.id.score_radar;
      // RadarView is an app class; a view with this id of any other class fails with
      // ClassCastException at this assignment instead of returning null.
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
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

      // With both tv_score and tv_tip missing, the lookup order makes the exception name tv_score.
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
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

      // Reached only when all 22 lookups succeed; the root is cast again for the private field,
      // which is the same object as container.
      return new DialogShareReportBinding((ConstraintLayout) rootView, bottom, container, imgCheck,
          imgLogo, imgQrCode, imgShareInfo, imgUser, layout2, layoutCheck, layoutContent,
          layoutImgCheck, layoutInfo, line, scoreRadar, tvImg, tvInviteCode, tvName, tvSave,
          tvScore, tvTip, tvTitle, tvWechat, tvWechatCircle);
    }
    // Reached only through a break; getResourceName turns the failing id into a package:id/entry
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without score_radar, for example, produces a message ending in id/score_radar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
