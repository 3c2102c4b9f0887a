/*
 * Binds the seven views of the view_snowball_challenge_period_header layout to public final
 * fields: an ImageView, two LinearLayouts and four TextViews. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks each view up by id in a fixed order. It returns a
 * binding over the root cast to LinearLayout when all are found, and throws a NullPointerException
 * naming the first missing id otherwise. Because the constructor is private, every instance has
 * passed through bind, so no field is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewSnowballChallengePeriodHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llChallengeTitle;

  @NonNull
  public final LinearLayout llSnowballRankEntry;

  @NonNull
  public final TextView tvChallengePeriod;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvHighestStreakDays;

  @NonNull
  public final TextView tvSnowballRank;

  /**
   * Only stores the references it is given; the checks that make each of them non-null happen in
   * bind before this is called.
   */
  private ViewSnowballChallengePeriodHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTips, @NonNull LinearLayout llChallengeTitle,
      @NonNull LinearLayout llSnowballRankEntry, @NonNull TextView tvChallengePeriod,
      @NonNull TextView tvChallengeTitle, @NonNull TextView tvHighestStreakDays,
      @NonNull TextView tvSnowballRank) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llChallengeTitle = llChallengeTitle;
    this.llSnowballRankEntry = llSnowballRankEntry;
    this.tvChallengePeriod = tvChallengePeriod;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvHighestStreakDays = tvHighestStreakDays;
    this.tvSnowballRank = tvSnowballRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnowballChallengePeriodHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build layout params from, so the root's layout_*
    // attributes from XML are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowballChallengePeriodHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView call below does, so attachToParent set to true
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_snowball_challenge_period_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowballChallengePeriodHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block, skipping the remaining lookups and the return, with id set to the
    // lookup that failed. For example, if tv_challenge_period is absent, the first three ids have
    // passed, the last three are never searched, and the message ends in id/tv_challenge_period.
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_challenge_title;
      LinearLayout llChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChallengeTitle == null) {
        break missingId;
      }

      id = R.id.ll_snowball_rank_entry;
      LinearLayout llSnowballRankEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSnowballRankEntry == null) {
        break missingId;
      }

      id = R.id.tv_challenge_period;
      TextView tvChallengePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengePeriod == null) {
        break missingId;
      }

      id = R.id.tv_challenge_title;
      TextView tvChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.tv_highest_streak_days;
      TextView tvHighestStreakDays = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestStreakDays == null) {
        break missingId;
      }

      id = R.id.tv_snowball_rank;
      TextView tvSnowballRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowballRank == null) {
        break missingId;
      }

      // The cast happens only once all seven lookups succeed; a root that is not a LinearLayout
      // throws a ClassCastException here rather than the missing-view error.
      return new ViewSnowballChallengePeriodHeaderBinding((LinearLayout) rootView, ivTips,
          llChallengeTitle, llSnowballRankEntry, tvChallengePeriod, tvChallengeTitle,
          tvHighestStreakDays, tvSnowballRank);
    }
    // getResourceName renders the id as package:type/entry and throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
