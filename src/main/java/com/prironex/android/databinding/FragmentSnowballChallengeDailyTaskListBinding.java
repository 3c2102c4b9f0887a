/*
 * Inflates or wraps the snowball challenge daily task list layout and returns typed references to
 * its views. Both inflate overloads end in bind. bind looks up eight required children by resource
 * id in a fixed order and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. The holder keeps no other state, and
 * each field is set once in the private constructor.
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

/**
 * Immutable holder for a LinearLayout root and eight of its descendants. Instances come only from
 * bind, because the constructor is private.
 */
public final class FragmentSnowballChallengeDailyTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout canClaimContainer;

  @NonNull
  public final LinearLayout llCumulativeReward;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llTaskList;

  @NonNull
  public final TextView tvCumulativeCount;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final View vRedDot;

  private FragmentSnowballChallengeDailyTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout canClaimContainer, @NonNull LinearLayout llCumulativeReward,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llTaskList,
      @NonNull TextView tvCumulativeCount, @NonNull TextView tvLeftTime,
      @NonNull TextView tvRewardCount, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.canClaimContainer = canClaimContainer;
    this.llCumulativeReward = llCumulativeReward;
    this.llHeader = llHeader;
    this.llTaskList = llTaskList;
    this.tvCumulativeCount = tvCumulativeCount;
    this.tvLeftTime = tvLeftTime;
    this.tvRewardCount = tvRewardCount;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentSnowballChallengeDailyTaskListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnowballChallengeDailyTaskListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without attaching. Attaching separately below means bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_snowball_challenge_daily_task_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnowballChallengeDailyTaskListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the code after the block runs
    // only on failure and reports the first missing view in this order. For example, if ll_header
    // and tv_left_time are both absent, only ll_header is named.
    missingId: {
      id = R.id.can_claim_container;
      LinearLayout canClaimContainer = ViewBindings.findChildViewById(rootView, id);
      if (canClaimContainer == null) {
        break missingId;
      }

      id = R.id.ll_cumulative_reward;
      LinearLayout llCumulativeReward = ViewBindings.findChildViewById(rootView, id);
      if (llCumulativeReward == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_task_list;
      LinearLayout llTaskList = ViewBindings.findChildViewById(rootView, id);
      if (llTaskList == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_count;
      TextView tvCumulativeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeCount == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and this is reached
      // only after all eight lookups succeed.
      return new FragmentSnowballChallengeDailyTaskListBinding((LinearLayout) rootView,
          canClaimContainer, llCumulativeReward, llHeader, llTaskList, tvCumulativeCount,
          tvLeftTime, tvRewardCount, vRedDot);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
