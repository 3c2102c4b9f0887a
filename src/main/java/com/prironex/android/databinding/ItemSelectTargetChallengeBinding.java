/*
 * Binds the item_select_target_challenge layout: a FrameLayout root and ten child views of
 * FrameLayout, ImageView, LinearLayout, TextView and plain View types, each exposed as a final
 * public field. inflate creates the tree from the layout and passes its root to bind. bind
 * resolves each child by ID in a fixed order and either returns a binding with every field
 * populated or throws, so a constructed instance holds no null field.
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

public final class ItemSelectTargetChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView ivFlame;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llBannerPopular;

  @NonNull
  public final TextView tvBannerTextNewbie;

  @NonNull
  public final TextView tvBannerTextPopular;

  @NonNull
  public final TextView tvRewardText;

  @NonNull
  public final TextView tvSelectBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSelectedBorder;

  private ItemSelectTargetChallengeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView ivFlame,
      @NonNull LinearLayout llBanner, @NonNull LinearLayout llBannerPopular,
      @NonNull TextView tvBannerTextNewbie, @NonNull TextView tvBannerTextPopular,
      @NonNull TextView tvRewardText, @NonNull TextView tvSelectBtn, @NonNull TextView tvTitle,
      @NonNull View vSelectedBorder) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivFlame = ivFlame;
    this.llBanner = llBanner;
    this.llBannerPopular = llBannerPopular;
    this.tvBannerTextNewbie = tvBannerTextNewbie;
    this.tvBannerTextPopular = tvBannerTextPopular;
    this.tvRewardText = tvRewardText;
    this.tvSelectBtn = tvSelectBtn;
    this.tvTitle = tvTitle;
    this.vSelectedBorder = vSelectedBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTargetChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout parameters from the XML unresolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTargetChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_target_challenge, parent, false);
    // parent must be non-null here because addView is called on it directly; the inflate call
    // above always passes false, so root stays the inflated view and is not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTargetChallengeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID in "id".
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Lookups run in this order, and the first missing view ends the search; if both iv_flame
      // and tv_title are absent, the block exits here with id set to R.id.iv_flame, so only
      // iv_flame is named in the exception.
      id = R.id.iv_flame;
      ImageView ivFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivFlame == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_banner_popular;
      LinearLayout llBannerPopular = ViewBindings.findChildViewById(rootView, id);
      if (llBannerPopular == null) {
        break missingId;
      }

      id = R.id.tv_banner_text_newbie;
      TextView tvBannerTextNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTextNewbie == null) {
        break missingId;
      }

      id = R.id.tv_banner_text_popular;
      TextView tvBannerTextPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTextPopular == null) {
        break missingId;
      }

      id = R.id.tv_reward_text;
      TextView tvRewardText = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardText == null) {
        break missingId;
      }

      id = R.id.tv_select_btn;
      TextView tvSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_selected_border;
      View vSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedBorder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ItemSelectTargetChallengeBinding((FrameLayout) rootView, contentContainer, ivFlame,
          llBanner, llBannerPopular, tvBannerTextNewbie, tvBannerTextPopular, tvRewardText,
          tvSelectBtn, tvTitle, vSelectedBorder);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
