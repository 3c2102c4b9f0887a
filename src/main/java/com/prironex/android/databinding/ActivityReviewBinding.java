/*
 * Holds direct references to the views of the activity_review layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id and only then calls the private constructor. A binding therefore exists
 * only when all thirteen children were found and the root is a RelativeLayout; otherwise bind
 * throws before any object is made. getRoot hands back that root view.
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

public final class ActivityReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goodJob;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final LinearLayout reviewNext;

  @NonNull
  public final TextView reviewNextBtn;

  @NonNull
  public final LinearLayout reviewNextTxt;

  @NonNull
  public final TextView reviewNextTxt1;

  @NonNull
  public final TextView reviewNextTxt2;

  @NonNull
  public final TextView reviewNextTxt3;

  @NonNull
  public final RecyclerView reviewSectionList;

  @NonNull
  public final ImageView studyReview;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  private ActivityReviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goodJob,
      @NonNull ImageView popupTitleClose, @NonNull LinearLayout reviewNext,
      @NonNull TextView reviewNextBtn, @NonNull LinearLayout reviewNextTxt,
      @NonNull TextView reviewNextTxt1, @NonNull TextView reviewNextTxt2,
      @NonNull TextView reviewNextTxt3, @NonNull RecyclerView reviewSectionList,
      @NonNull ImageView studyReview, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle) {
    this.rootView = rootView;
    this.goodJob = goodJob;
    this.popupTitleClose = popupTitleClose;
    this.reviewNext = reviewNext;
    this.reviewNextBtn = reviewNextBtn;
    this.reviewNextTxt = reviewNextTxt;
    this.reviewNextTxt1 = reviewNextTxt1;
    this.reviewNextTxt2 = reviewNextTxt2;
    this.reviewNextTxt3 = reviewNextTxt3;
    this.reviewSectionList = reviewSectionList;
    this.studyReview = studyReview;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs. When parent is given, it still supplies the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so calling with attachToParent true and a null parent fails
      // at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. Leaving the block by break therefore leaves id holding
    // the first id that was not found, in the order listed, and the code after the block reports
    // it.
    missingId: {
      id = R.id.good_job;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches; that null is what triggers the break.
      ImageView goodJob = ViewBindings.findChildViewById(rootView, id);
      if (goodJob == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.review_next;
      LinearLayout reviewNext = ViewBindings.findChildViewById(rootView, id);
      if (reviewNext == null) {
        break missingId;
      }

      id = R.id.review_next_btn;
      TextView reviewNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewNextBtn == null) {
        break missingId;
      }

      id = R.id.review_next_txt;
      LinearLayout reviewNextTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewNextTxt == null) {
        break missingId;
      }

      id = R.id.review_next_txt1;
      TextView reviewNextTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewNextTxt1 == null) {
        break missingId;
      }

      id = R.id.review_next_txt2;
      TextView reviewNextTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewNextTxt2 == null) {
        break missingId;
      }

      id = R.id.review_next_txt3;
      TextView reviewNextTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewNextTxt3 == null) {
        break missingId;
      }

      id = R.id.review_section_list;
      RecyclerView reviewSectionList = ViewBindings.findChildViewById(rootView, id);
      if (reviewSectionList == null) {
        break missingId;
      }

      id = R.id.study_review;
      ImageView studyReview = ViewBindings.findChildViewById(rootView, id);
      if (studyReview == null) {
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

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than a missing-view error.
      return new ActivityReviewBinding((RelativeLayout) rootView, goodJob, popupTitleClose,
          reviewNext, reviewNextBtn, reviewNextTxt, reviewNextTxt1, reviewNextTxt2, reviewNextTxt3,
          reviewSectionList, studyReview, titleBack, titleContainer, titleTitle);
    }
    // Reached only through a break. For example, if good_job is found but popup_title_close is
    // not, id is R.id.popup_title_close and the message ends with that id's package-qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
