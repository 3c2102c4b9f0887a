/*
 * Holds typed references to the views of the activity_study_plan_details layout. inflate builds
 * the tree from R.layout.activity_study_plan_details and passes the root to bind. bind looks up
 * each child ID in turn and hands the results to the private constructor. The view under the title
 * ID is an included layout, so bind wraps it in its own TitleViewBinding instead of storing the
 * raw view. A missing ID ends bind with a NullPointerException naming that ID, and the root must
 * be a RelativeLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStudyPlanDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFilterAll;

  @NonNull
  public final TextView btnFilterCompleted;

  @NonNull
  public final TextView btnFilterInProgress;

  @NonNull
  public final TextView btnFilterNotStarted;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvContents;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Holds a nested binding built from the view found under R.id.title, not that view itself.
   */
  @NonNull
  public final TitleViewBinding title;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLearningCount;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private, so instances come only from bind after every lookup succeeded; parameter order must
   * match bind's return call, since several TextView parameters sit side by side.
   */
  private ActivityStudyPlanDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFilterAll, @NonNull TextView btnFilterCompleted,
      @NonNull TextView btnFilterInProgress, @NonNull TextView btnFilterNotStarted,
      @NonNull ImageView ivCover, @NonNull RecyclerView rvContents,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding title,
      @NonNull TextView tvContentCount, @NonNull TextView tvDescription,
      @NonNull TextView tvLearningCount, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.btnFilterAll = btnFilterAll;
    this.btnFilterCompleted = btnFilterCompleted;
    this.btnFilterInProgress = btnFilterInProgress;
    this.btnFilterNotStarted = btnFilterNotStarted;
    this.ivCover = ivCover;
    this.rvContents = rvContents;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.tvContentCount = tvContentCount;
    this.tvDescription = tvDescription;
    this.tvLearningCount = tvLearningCount;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; parent only supplies layout
    // params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_study_plan_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its ID for the error message below.
    int id;
    // Each lookup stores its ID in id before checking for null, then breaks out of this block;
    // only a full pass reaches the return inside it.
    missingId: {
      id = R.id.btn_filter_all;
      TextView btnFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAll == null) {
        break missingId;
      }

      id = R.id.btn_filter_completed;
      TextView btnFilterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCompleted == null) {
        break missingId;
      }

      id = R.id.btn_filter_in_progress;
      TextView btnFilterInProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterInProgress == null) {
        break missingId;
      }

      id = R.id.btn_filter_not_started;
      TextView btnFilterNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterNotStarted == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_contents;
      RecyclerView rvContents = ViewBindings.findChildViewById(rootView, id);
      if (rvContents == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The include is first found as a plain View, since its children are bound separately.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Builds the nested binding right away, before the remaining lookups, so an exception from
      // TitleViewBinding.bind stops this method before the later IDs are checked.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_learning_count;
      TextView tvLearningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningCount == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-ID error.
      return new ActivityStudyPlanDetailsBinding((RelativeLayout) rootView, btnFilterAll,
          btnFilterCompleted, btnFilterInProgress, btnFilterNotStarted, ivCover, rvContents,
          smartRefreshLayout, binding_title, tvContentCount, tvDescription, tvLearningCount,
          tvPoint);
    }
    // Reached only through break; id names the first ID that was missing, for example
    // btn_filter_all if that view and tv_point are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
