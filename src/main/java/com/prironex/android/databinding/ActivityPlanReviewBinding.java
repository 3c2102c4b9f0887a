/*
 * Gives typed access to the activity_plan_review layout: a LinearLayout root with nine views found
 * by id, including a RecyclerView and a SmartRefreshLayout. inflate builds the tree and calls
 * bind. bind looks up the ids in sequence, throws on the first that is absent, and otherwise
 * passes all of them to the private constructor, so a binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPlanReviewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; because of bind's cast, the root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lessonSkip;

  @NonNull
  public final RecyclerView planReviewList;

  @NonNull
  public final ImageView planReviewNoMoreData;

  @NonNull
  public final SmartRefreshLayout planReviewRefresh;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  private ActivityPlanReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView lessonSkip,
      @NonNull RecyclerView planReviewList, @NonNull ImageView planReviewNoMoreData,
      @NonNull SmartRefreshLayout planReviewRefresh, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleTitle, @NonNull RelativeLayout titleTool) {
    this.rootView = rootView;
    this.lessonSkip = lessonSkip;
    this.planReviewList = planReviewList;
    this.planReviewNoMoreData = planReviewNoMoreData;
    this.planReviewRefresh = planReviewRefresh;
    this.popupTitleClose = popupTitleClose;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root equal to the layout's own top view for bind; the parent, if
    // any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_plan_review, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup leaves this block with id set to the id that failed. Order matters, since only
    // the first absent view in the sequence is reported, and views after it are never searched.
    missingId: {
      id = R.id.lesson_skip;
      // The inferred TextView type means a view with lesson_skip of another class throws
      // ClassCastException here instead of reaching the missing-view path.
      TextView lessonSkip = ViewBindings.findChildViewById(rootView, id);
      if (lessonSkip == null) {
        break missingId;
      }

      id = R.id.plan_review_list;
      RecyclerView planReviewList = ViewBindings.findChildViewById(rootView, id);
      if (planReviewList == null) {
        break missingId;
      }

      id = R.id.plan_review_no_more_data;
      ImageView planReviewNoMoreData = ViewBindings.findChildViewById(rootView, id);
      if (planReviewNoMoreData == null) {
        break missingId;
      }

      id = R.id.plan_review_refresh;
      SmartRefreshLayout planReviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (planReviewRefresh == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_tool;
      RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout fails at
      // this cast.
      return new ActivityPlanReviewBinding((LinearLayout) rootView, lessonSkip, planReviewList,
          planReviewNoMoreData, planReviewRefresh, popupTitleClose, titleBack, titleContainer,
          titleTitle, titleTool);
    }
    // Builds the message from the full resource name, for example one ending in id/title_tool, and
    // reports the failure as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
