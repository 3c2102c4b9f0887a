/*
 * Gives typed access to the views of the activity_snowball_challenge layout. The inflate methods
 * build the view tree, attach it to a parent only on request, and always finish in bind. bind
 * finds each required child by id, wraps the title_view child in its own TitleViewBinding, and
 * only then calls the private constructor. Every field is final and set once there, so an instance
 * never changes after it is built. If any child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.view.snowball.SnowballChallengeHeaderView;
import com.prironex.android.view.snowball.SnowballChallengeInfoView;
import com.prironex.android.view.snowball.SnowballChallengePeriodHeaderView;
import com.prironex.android.view.snowball.TaskReminderButton;

public final class ActivitySnowballChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGradient;

  @NonNull
  public final SnowballChallengeHeaderView headerView;

  @NonNull
  public final SnowballChallengeInfoView infoView;

  @NonNull
  public final SnowballChallengePeriodHeaderView periodHeaderView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tabContentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TaskReminderButton taskReminderButton;

  /**
   * A nested binding rather than a View: the children of title_view are reached through this
   * object, which bind builds from that view.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is
   * null.
   */
  private ActivitySnowballChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGradient, @NonNull SnowballChallengeHeaderView headerView,
      @NonNull SnowballChallengeInfoView infoView,
      @NonNull SnowballChallengePeriodHeaderView periodHeaderView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tabContentContainer,
      @NonNull TabLayout tabLayout, @NonNull TaskReminderButton taskReminderButton,
      @NonNull TitleViewBinding titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.headerView = headerView;
    this.infoView = infoView;
    this.periodHeaderView = periodHeaderView;
    this.scrollView = scrollView;
    this.tabContentContainer = tabContentContainer;
    this.tabLayout = tabLayout;
    this.taskReminderButton = taskReminderButton;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnowballChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so nothing is attached and the root has no parent to resolve its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnowballChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout parameters
    // can be built from it. A true attachToParent needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_snowball_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnowballChallengeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was not
    // found; the block ends in a return, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported.
      id = R.id.bg_gradient;
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.header_view;
      SnowballChallengeHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.info_view;
      SnowballChallengeInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.period_header_view;
      SnowballChallengePeriodHeaderView periodHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (periodHeaderView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_content_container;
      LinearLayout tabContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.task_reminder_button;
      TaskReminderButton taskReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (taskReminderButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Only the title_view container is checked above; binding what is inside it is left to
      // TitleViewBinding.bind.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a root of that type and fails with a
      // ClassCastException on any other.
      return new ActivitySnowballChallengeBinding((ConstraintLayout) rootView, bgGradient,
          headerView, infoView, periodHeaderView, scrollView, tabContentContainer, tabLayout,
          taskReminderButton, binding_titleView, viewPager);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a failed
    // view_pager lookup gives a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
