/*
 * Binds the activity_scene_course_details layout, whose root is a ConstraintLayout, to typed
 * fields. The inflate methods create the views and hand the root to bind, which looks up each
 * required child by id and builds the object only when every lookup succeeds. The child found
 * under title_view is not stored as a view but wrapped in a TitleViewBinding, so callers reach the
 * title's own children through that nested binding. A missing child makes bind throw an exception
 * naming its id instead of returning.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivitySceneCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout cardCourseHeader;

  @NonNull
  public final LinearLayout cardTabContent;

  @NonNull
  public final RelativeLayout imgBlurBgContainer;

  @NonNull
  public final ImageView ivBackgroundBlur;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding rather than a raw view; its root is the child found under
   * R.id.title_view.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView tvCourseDescription;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySceneCourseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull LinearLayout cardCourseHeader,
      @NonNull LinearLayout cardTabContent, @NonNull RelativeLayout imgBlurBgContainer,
      @NonNull ImageView ivBackgroundBlur, @NonNull ImageView ivCourseCover,
      @NonNull TabLayout tabLayout, @NonNull TitleViewBinding titleView,
      @NonNull TextView tvCourseDescription, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cardCourseHeader = cardCourseHeader;
    this.cardTabContent = cardTabContent;
    this.imgBlurBgContainer = imgBlurBgContainer;
    this.ivBackgroundBlur = ivBackgroundBlur;
    this.ivCourseCover = ivCourseCover;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tvCourseDescription = tvCourseDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root, which bind needs, rather than
    // parent. Attaching is done by addView below, and parent, when present, still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_scene_course_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCourseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on break it names the first missing child in the order
    // below, and that is the id the error message reports.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.card_course_header;
      LinearLayout cardCourseHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardCourseHeader == null) {
        break missingId;
      }

      id = R.id.card_tab_content;
      LinearLayout cardTabContent = ViewBindings.findChildViewById(rootView, id);
      if (cardTabContent == null) {
        break missingId;
      }

      id = R.id.img_blur_bg_container;
      RelativeLayout imgBlurBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurBgContainer == null) {
        break missingId;
      }

      id = R.id.iv_background_blur;
      ImageView ivBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Fetched as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The constructor receives this wrapper, not titleView itself, which is why the field type
      // is TitleViewBinding.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.tv_course_description;
      TextView tvCourseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescription == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed; a root of another type fails here
      // with a ClassCastException.
      return new ActivitySceneCourseDetailsBinding((ConstraintLayout) rootView, blurView,
          cardCourseHeader, cardTabContent, imgBlurBgContainer, ivBackgroundBlur, ivCourseCover,
          tabLayout, binding_titleView, tvCourseDescription, viewPager);
    }
    // For example, if only tab_layout is missing, the first six lookups succeed, id stays
    // R.id.tab_layout, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
