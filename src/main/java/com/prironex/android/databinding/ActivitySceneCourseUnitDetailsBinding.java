/*
 * Gives typed access to the four required children of the activity_scene_course_unit_details
 * layout, whose root is a RelativeLayout. Either inflate method creates the views and passes the
 * root to bind. bind checks each child in turn, wraps the title_view child in a TitleViewBinding,
 * and constructs the binding only when nothing is missing. Otherwise it throws with the resource
 * name of the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.view.SceneCourseAIHumanView;

public final class ActivitySceneCourseUnitDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SceneCourseAIHumanView aiHumanView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySceneCourseUnitDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull SceneCourseAIHumanView aiHumanView, @NonNull TabLayout tabLayout,
      @NonNull TitleViewBinding titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aiHumanView = aiHumanView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCourseUnitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCourseUnitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the returned view is the layout root handed to bind. parent
    // still shapes the root's layout params, and a null parent with attachToParent true fails at
    // addView below.
    View root = inflater.inflate(R.layout.activity_scene_course_unit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCourseUnitDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. For example, if tab_layout is found but title_view is not,
    // the break leaves id as R.id.title_view for the message below.
    missingId: {
      id = R.id.ai_human_view;
      SceneCourseAIHumanView aiHumanView = ViewBindings.findChildViewById(rootView, id);
      // A null from findChildViewById means no child of rootView carries this id, and it ends all
      // further lookups.
      if (aiHumanView == null) {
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
      // The constructor receives this wrapper, not the raw title view.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs after every lookup; a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      return new ActivitySceneCourseUnitDetailsBinding((RelativeLayout) rootView, aiHumanView,
          tabLayout, binding_titleView, viewPager);
    }
    // Reached only by a break, with id set to the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
