/*
 * Holds typed references to the views of the activity_leaderboard layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and wraps the included title view in its own
 * TitleViewBinding. Only then does it call the private constructor, so a binding exists only when
 * all ten children were found; otherwise bind throws and no object is made.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;

public final class ActivityLeaderboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnTimePeriod;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final LinearLayout pinnedHeader;

  @NonNull
  public final View popoverOverlay;

  /**
   * Found by id as a descendant of the root; the root itself is the ConstraintLayout held in
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding for an included layout, not a View; bind builds it from the view found under
   * title_view.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnTimePeriod,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imgBanner,
      @NonNull LinearLayout pinnedHeader, @NonNull View popoverOverlay,
      @NonNull CoordinatorLayout rootCoordinator, @NonNull TabLayout tabLayout,
      @NonNull TitleViewBinding titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnTimePeriod = btnTimePeriod;
    this.collapsingToolbar = collapsingToolbar;
    this.imgBanner = imgBanner;
    this.pinnedHeader = pinnedHeader;
    this.popoverOverlay = popoverOverlay;
    this.rootCoordinator = rootCoordinator;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes produce no layout params until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; parent is still given
    // so the root's layout params are built for that container. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id names the failing view.
      // findChildViewById searches only the root's descendants, not the root itself.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_time_period;
      TextView btnTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePeriod == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.pinned_header;
      LinearLayout pinnedHeader = ViewBindings.findChildViewById(rootView, id);
      if (pinnedHeader == null) {
        break missingId;
      }

      id = R.id.popover_overlay;
      View popoverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (popoverOverlay == null) {
        break missingId;
      }

      id = R.id.root_coordinator;
      CoordinatorLayout rootCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (rootCoordinator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built before view_pager is looked up, so any failure inside TitleViewBinding.bind surfaces
      // ahead of a missing view_pager.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityLeaderboardBinding((ConstraintLayout) rootView, appBar, btnTimePeriod,
          collapsingToolbar, imgBanner, pinnedHeader, popoverOverlay, rootCoordinator, tabLayout,
          binding_titleView, viewPager);
    }
    // Turns the numeric id into a name of the form package:id/entry. For example, with img_banner
    // absent the message ends in id/img_banner, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
