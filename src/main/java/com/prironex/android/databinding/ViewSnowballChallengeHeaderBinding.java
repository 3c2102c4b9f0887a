/*
 * Binds the seven views of the view_snowball_challenge_header layout to public final fields. These
 * include two TransparentBgVideoPlayerView instances, a FlipNumberView, a SegmentedIndicatorView
 * and a ViewPager2. Either inflate overload inflates the layout and hands the root to bind. bind
 * finds each required view by id in a fixed order, then either returns a binding holding all of
 * them with the root as a LinearLayout, or throws a NullPointerException naming the first id it
 * could not find. The fields are final and set only in the private constructor.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prironex.android.R;
import com.prironex.android.view.snowball.FlipNumberView;
import com.prironex.android.view.snowball.SegmentedIndicatorView;
import com.prironex.android.view.snowball.TransparentBgVideoPlayerView;

public final class ViewSnowballChallengeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeaderTipContainer;

  @NonNull
  public final FlipNumberView flipStreakDays;

  @NonNull
  public final ImageView ivFlameInactive;

  @NonNull
  public final SegmentedIndicatorView pagerIndicator;

  /**
   * videoFlameBurning and videoFlameLighting share a type and differ only by the id each is looked
   * up under, so exchanging those two ids in bind would exchange the fields without any error.
   */
  @NonNull
  public final TransparentBgVideoPlayerView videoFlameBurning;

  @NonNull
  public final TransparentBgVideoPlayerView videoFlameLighting;

  @NonNull
  public final ViewPager2 vpHeaderTip;

  private ViewSnowballChallengeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHeaderTipContainer, @NonNull FlipNumberView flipStreakDays,
      @NonNull ImageView ivFlameInactive, @NonNull SegmentedIndicatorView pagerIndicator,
      @NonNull TransparentBgVideoPlayerView videoFlameBurning,
      @NonNull TransparentBgVideoPlayerView videoFlameLighting, @NonNull ViewPager2 vpHeaderTip) {
    this.rootView = rootView;
    this.flHeaderTipContainer = flHeaderTipContainer;
    this.flipStreakDays = flipStreakDays;
    this.ivFlameInactive = ivFlameInactive;
    this.pagerIndicator = pagerIndicator;
    this.videoFlameBurning = videoFlameBurning;
    this.videoFlameLighting = videoFlameLighting;
    this.vpHeaderTip = vpHeaderTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnowballChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout params from, so the root's
    // layout_* attributes from XML take no effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowballChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; the addView call below does that, so
    // attachToParent set to true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_snowball_challenge_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowballChallengeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips every remaining lookup and the return. For example, if flip_streak_days is
    // absent, fl_header_tip_container has already passed and id now holds flip_streak_days. The
    // five later ids are then never searched, and the message ends in id/flip_streak_days.
    missingId: {
      id = R.id.fl_header_tip_container;
      FrameLayout flHeaderTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderTipContainer == null) {
        break missingId;
      }

      id = R.id.flip_streak_days;
      FlipNumberView flipStreakDays = ViewBindings.findChildViewById(rootView, id);
      if (flipStreakDays == null) {
        break missingId;
      }

      id = R.id.iv_flame_inactive;
      ImageView ivFlameInactive = ViewBindings.findChildViewById(rootView, id);
      if (ivFlameInactive == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      SegmentedIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.video_flame_burning;
      TransparentBgVideoPlayerView videoFlameBurning = ViewBindings.findChildViewById(rootView, id);
      if (videoFlameBurning == null) {
        break missingId;
      }

      id = R.id.video_flame_lighting;
      TransparentBgVideoPlayerView videoFlameLighting = ViewBindings.findChildViewById(rootView, id);
      if (videoFlameLighting == null) {
        break missingId;
      }

      id = R.id.vp_header_tip;
      ViewPager2 vpHeaderTip = ViewBindings.findChildViewById(rootView, id);
      if (vpHeaderTip == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a LinearLayout
      // makes this throw a ClassCastException instead of the missing-view error.
      return new ViewSnowballChallengeHeaderBinding((LinearLayout) rootView, flHeaderTipContainer,
          flipStreakDays, ivFlameInactive, pagerIndicator, videoFlameBurning, videoFlameLighting,
          vpHeaderTip);
    }
    // getResourceName turns the integer id into its package:type/entry text; if the id is unknown
    // to the root's resources it throws Resources.NotFoundException instead, and the
    // NullPointerException below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
