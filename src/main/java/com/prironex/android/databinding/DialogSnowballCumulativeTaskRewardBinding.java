/*
 * Binds the views of the dialog_snowball_cumulative_task_reward layout to typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each of the eleven required children by id, in field order,
 * and passes them with the root to the private constructor. If any id is not found, bind throws a
 * NullPointerException naming the first missing one, so a returned binding never holds a null
 * view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.snowball.ProgressBarWithIndicator;

public final class DialogSnowballCumulativeTaskRewardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnClaimAll;

  @NonNull
  public final HorizontalScrollView hsvOtherStages;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llOtherStages;

  @NonNull
  public final LinearLayout llTopStages;

  /**
   * The view at progress_bar must be the app's ProgressBarWithIndicator or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressBarWithIndicator progressBar;

  @NonNull
  public final TextView tvCompletedCount;

  @NonNull
  public final TextView tvMilestoneTitle;

  @NonNull
  public final TextView tvNextRewardHint;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each argument has been checked to be
   * non-null.
   */
  private DialogSnowballCumulativeTaskRewardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnClaimAll, @NonNull HorizontalScrollView hsvOtherStages,
      @NonNull ImageView imgClose, @NonNull LinearLayout llOtherStages,
      @NonNull LinearLayout llTopStages, @NonNull ProgressBarWithIndicator progressBar,
      @NonNull TextView tvCompletedCount, @NonNull TextView tvMilestoneTitle,
      @NonNull TextView tvNextRewardHint, @NonNull TextView tvProgressText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClaimAll = btnClaimAll;
    this.hsvOtherStages = hsvOtherStages;
    this.imgClose = imgClose;
    this.llOtherStages = llOtherStages;
    this.llTopStages = llTopStages;
    this.progressBar = progressBar;
    this.tvCompletedCount = tvCompletedCount;
    this.tvMilestoneTitle = tvMilestoneTitle;
    this.tvNextRewardHint = tvNextRewardHint;
    this.tvProgressText = tvProgressText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSnowballCumulativeTaskRewardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSnowballCumulativeTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while false stops the
    // inflater from attaching the view; the attach happens below, and only if asked.
    View root = inflater.inflate(R.layout.dialog_snowball_cumulative_task_reward, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSnowballCumulativeTaskRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the failing view: with
    // btn_claim_all found and hsv_other_stages missing, the block exits holding
    // R.id.hsv_other_stages.
    missingId: {
      id = R.id.btn_claim_all;
      // findChildViewById searches the views below rootView, not rootView itself.
      TextView btnClaimAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimAll == null) {
        break missingId;
      }

      id = R.id.hsv_other_stages;
      HorizontalScrollView hsvOtherStages = ViewBindings.findChildViewById(rootView, id);
      if (hsvOtherStages == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_other_stages;
      LinearLayout llOtherStages = ViewBindings.findChildViewById(rootView, id);
      if (llOtherStages == null) {
        break missingId;
      }

      id = R.id.ll_top_stages;
      LinearLayout llTopStages = ViewBindings.findChildViewById(rootView, id);
      if (llTopStages == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBarWithIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_completed_count;
      TextView tvCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCount == null) {
        break missingId;
      }

      id = R.id.tv_milestone_title;
      TextView tvMilestoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_next_reward_hint;
      TextView tvNextRewardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNextRewardHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws a ClassCastException if the
      // root is not a NestedScrollView.
      return new DialogSnowballCumulativeTaskRewardBinding((NestedScrollView) rootView, btnClaimAll,
          hsvOtherStages, imgClose, llOtherStages, llTopStages, progressBar, tvCompletedCount,
          tvMilestoneTitle, tvNextRewardHint, tvProgressText, tvTitle);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
