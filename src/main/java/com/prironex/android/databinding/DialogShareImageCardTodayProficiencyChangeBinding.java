/*
 * Inflates the dialog_share_image_card_today_proficiency_change layout and holds typed references
 * to its FrameLayout root and ten descendant views. These include a NestedScrollView, a
 * ProficiencyDailyChangeView, and footer views for a QR code and an invite code. Unlike the
 * LinearLayout-rooted bindings beside it, bind does not alias the root into a field. It resolves
 * all ten ids first and casts the root to FrameLayout only when building the holder.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeView;

public final class DialogShareImageCardTodayProficiencyChangeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * bind requires a view of this custom type under R.id.dailyChangeView; a view of another type
   * there fails the cast during lookup.
   */
  @NonNull
  public final ProficiencyDailyChangeView dailyChangeView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView inscribeEn;

  @NonNull
  public final TextView inscribeZh;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final LinearLayout inviteCodeContainer;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final LinearLayout qrcodeDesc;

  /**
   * The ids dailyChangeView and scrollView are camel case while the rest are snake case; each R.id
   * name used in bind must match the layout exactly.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private DialogShareImageCardTodayProficiencyChangeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ProficiencyDailyChangeView dailyChangeView,
      @NonNull ConstraintLayout footer, @NonNull TextView inscribeEn, @NonNull TextView inscribeZh,
      @NonNull TextView inviteCode, @NonNull LinearLayout inviteCodeContainer,
      @NonNull ImageView qrcode, @NonNull LinearLayout qrcodeDesc,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.content = content;
    this.dailyChangeView = dailyChangeView;
    this.footer = footer;
    this.inscribeEn = inscribeEn;
    this.inscribeZh = inscribeZh;
    this.inviteCode = inviteCode;
    this.inviteCodeContainer = inviteCodeContainer;
    this.qrcode = qrcode;
    this.qrcodeDesc = qrcodeDesc;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardTodayProficiencyChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating with attach set to false.
   */
  @NonNull
  public static DialogShareImageCardTodayProficiencyChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_image_card_today_proficiency_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No cast happens before the lookups, so a root that is not a FrameLayout passes every id check
   * and only fails with a ClassCastException at the constructor call.
   */
  @NonNull
  public static DialogShareImageCardTodayProficiencyChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in order, and a null at any step breaks out with id still set to that step's
    // id; for example, a layout lacking qrcode_desc passes eight checks and fails on the ninth.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dailyChangeView;
      ProficiencyDailyChangeView dailyChangeView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChangeView == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.inscribe_en;
      TextView inscribeEn = ViewBindings.findChildViewById(rootView, id);
      if (inscribeEn == null) {
        break missingId;
      }

      id = R.id.inscribe_zh;
      TextView inscribeZh = ViewBindings.findChildViewById(rootView, id);
      if (inscribeZh == null) {
        break missingId;
      }

      id = R.id.invite_code;
      TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_code_container;
      LinearLayout inviteCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_desc;
      LinearLayout qrcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDesc == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogShareImageCardTodayProficiencyChangeBinding((FrameLayout) rootView, content,
          dailyChangeView, footer, inscribeEn, inscribeZh, inviteCode, inviteCodeContainer, qrcode,
          qrcodeDesc, scrollView);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
