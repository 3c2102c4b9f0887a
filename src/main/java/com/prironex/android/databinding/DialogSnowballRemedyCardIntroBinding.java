/*
 * Binds the three text views of the dialog_snowball_remedy_card_intro layout to final fields under
 * a FrameLayout root. inflate builds the view tree and passes it to bind, which looks up each
 * child by id. bind then either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogSnowballRemedyCardIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClaimNow;

  @NonNull
  public final TextView tvCooldownHint;

  @NonNull
  public final TextView tvVipOpen;

  private DialogSnowballRemedyCardIntroBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvClaimNow, @NonNull TextView tvCooldownHint, @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.tvClaimNow = tvClaimNow;
    this.tvCooldownHint = tvCooldownHint;
    this.tvVipOpen = tvVipOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSnowballRemedyCardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached; the
    // caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSnowballRemedyCardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_snowball_remedy_card_intro, parent, false);
    // A true value requires a non-null parent; the inflater was told not to attach, so the view is
    // added here exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSnowballRemedyCardIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id the error reports: with tv_claim_now present and
      // tv_cooldown_hint absent, id is R.id.tv_cooldown_hint when the block is left.
      id = R.id.tv_claim_now;
      TextView tvClaimNow = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimNow == null) {
        break missingId;
      }

      id = R.id.tv_cooldown_hint;
      TextView tvCooldownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCooldownHint == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, matching getRoot's return type.
      return new DialogSnowballRemedyCardIntroBinding((FrameLayout) rootView, tvClaimNow,
          tvCooldownHint, tvVipOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
