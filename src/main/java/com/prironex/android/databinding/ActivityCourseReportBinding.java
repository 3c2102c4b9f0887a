/*
 * Binds the course report screen's layout into one object that holds typed references to its
 * views. inflate builds the view tree from R.layout.activity_course_report, may add it to a
 * parent, and hands it to bind. bind looks up each required child by id, wraps the two included
 * sub-layouts in their own binding objects, and passes everything to the private constructor. A
 * binding exists only when every required view was found; otherwise bind throws and names the
 * first missing id. The fields are set once and never reassigned, so callers read views straight
 * from them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.view.VipPriceTextView;

public final class ActivityCourseReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final RecyclerView courseReportList;

  /**
   * Holds a nested binding rather than a raw view, built by TitleViewBinding.bind from the child
   * found under course_report_title. emptyView is built the same way from empty_view.
   */
  @NonNull
  public final TitleViewBinding courseReportTitle;

  @NonNull
  public final ViewPager courseReportViewPager;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final RelativeLayout reciteNext;

  @NonNull
  public final LinearLayout reciteNextContainer;

  @NonNull
  public final VipPriceTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching here
   * is null.
   */
  private ActivityCourseReportBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnVip,
      @NonNull RecyclerView courseReportList, @NonNull TitleViewBinding courseReportTitle,
      @NonNull ViewPager courseReportViewPager, @NonNull EmptyViewBinding emptyView,
      @NonNull ImageView img, @NonNull ConstraintLayout layoutVip,
      @NonNull RelativeLayout reciteNext, @NonNull LinearLayout reciteNextContainer,
      @NonNull VipPriceTextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.courseReportList = courseReportList;
    this.courseReportTitle = courseReportTitle;
    this.courseReportViewPager = courseReportViewPager;
    this.emptyView = emptyView;
    this.img = img;
    this.layoutVip = layoutVip;
    this.reciteNext = reciteNext;
    this.reciteNextContainer = reciteNextContainer;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can come from it, but attach is always false here.
    // Attaching is done separately below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_course_report, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseReportBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if btn_vip is found but course_report_list is not, id equals
    // R.id.course_report_list at the throw.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw. Lookups run in order and stop at the first missing view, so only that view is
    // reported.
    missingId: {
      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.course_report_list;
      RecyclerView courseReportList = ViewBindings.findChildViewById(rootView, id);
      if (courseReportList == null) {
        break missingId;
      }

      id = R.id.course_report_title;
      // Looked up as a plain View because the included layout is turned into its own binding on
      // the next step.
      View courseReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseReportTitle == null) {
        break missingId;
      }
      TitleViewBinding binding_courseReportTitle = TitleViewBinding.bind(courseReportTitle);

      id = R.id.course_report_viewPager;
      ViewPager courseReportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (courseReportViewPager == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.recite_next;
      RelativeLayout reciteNext = ViewBindings.findChildViewById(rootView, id);
      if (reciteNext == null) {
        break missingId;
      }

      id = R.id.recite_next_container;
      LinearLayout reciteNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (reciteNextContainer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      VipPriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityCourseReportBinding((RelativeLayout) rootView, btnVip, courseReportList,
          binding_courseReportTitle, courseReportViewPager, binding_emptyView, img, layoutVip,
          reciteNext, reciteNextContainer, tvPrice, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is missing instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
