/*
 * Inflates the view_footer_continue_challenge layout and binds six views under its FrameLayout
 * root: a badge LinearLayout, an icon ImageView, progress and rewards LinearLayouts, and continue
 * and title TextViews. The inflate overloads inflate detached, attach only on request, and pass
 * the root to bind. bind checks the six ids in a fixed order, and the first one that cannot be
 * found is reported in a NullPointerException. A binding therefore exists only when all six views
 * are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewFooterContinueChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout badge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after every lookup succeeded, so none of the six fields is null.
   */
  private ViewFooterContinueChallengeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout badge, @NonNull ImageView ivIcon, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llRewards, @NonNull TextView tvContinueBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivIcon = ivIcon;
    this.llProgress = llProgress;
    this.llRewards = llRewards;
    this.tvContinueBtn = tvContinueBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterContinueChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterContinueChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attachToParent true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_footer_continue_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterContinueChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if badge, iv_icon and ll_progress are found but ll_rewards is not, the break
    // leaves id equal to R.id.ll_rewards, so tv_continue_btn and tv_title are never looked up.
    missingId: {
      // Like the other ids in this binding, iv_icon is checked only under this layout's root, so
      // another layout can reuse the same name without conflict.
      id = R.id.badge;
      LinearLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_rewards;
      LinearLayout llRewards = ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.tv_continue_btn;
      TextView tvContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a different root type throws
      // ClassCastException even after all six lookups succeed.
      return new ViewFooterContinueChallengeBinding((FrameLayout) rootView, badge, ivIcon,
          llProgress, llRewards, tvContinueBtn, tvTitle);
    }
    // For the ll_rewards case above, the message becomes "Missing required view with ID:
    // <package>:id/ll_rewards", because getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
