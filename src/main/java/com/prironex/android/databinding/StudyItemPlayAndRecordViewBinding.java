/*
 * Binds the study_item_play_and_record_view layout to typed fields. Inflate produces the view tree
 * and immediately passes its root to bind. Bind searches beneath that root for six views: two
 * LinearLayouts, a PlayAndRecordView and three TextViews. All six must exist with matching types
 * before the holder is built. The first missing id stops binding with an exception that names it.
 * A wrongly typed view fails with a ClassCastException instead.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.PlayAndRecordView;

public final class StudyItemPlayAndRecordViewBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, unlike the RelativeLayout roots of the other bindings, and
   * getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLookAnswer;

  @NonNull
  public final LinearLayout layoutSendAnswer;

  /**
   * A project-specific view. The layout must place this class, or a subclass, under
   * play_and_record_view for bind to succeed.
   */
  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMinScore;

  private StudyItemPlayAndRecordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLookAnswer, @NonNull LinearLayout layoutSendAnswer,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull TextView tvAnswer,
      @NonNull TextView tvLike, @NonNull TextView tvMinScore) {
    this.rootView = rootView;
    this.layoutLookAnswer = layoutLookAnswer;
    this.layoutSendAnswer = layoutSendAnswer;
    this.playAndRecordView = playAndRecordView;
    this.tvAnswer = tvAnswer;
    this.tvLike = tvLike;
    this.tvMinScore = tvMinScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, with no lookup or copying. The same object is
    // returned on every call.
    return rootView;
  }

  @NonNull
  public static StudyItemPlayAndRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without parent LayoutParams, so its layout_ attributes
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyItemPlayAndRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the inflated root. The parent, if any, only
    // supplies LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.study_item_play_and_record_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyItemPlayAndRecordViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      // Each lookup searches the whole subtree below rootView, not just direct children. Views
      // nested inside other containers are found without binding their parents first.
      id = R.id.layout_look_answer;
      LinearLayout layoutLookAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLookAnswer == null) {
        break missingId;
      }

      id = R.id.layout_send_answer;
      LinearLayout layoutSendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendAnswer == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      // The generic result is cast to PlayAndRecordView on assignment. Any other view class under
      // this id throws ClassCastException here rather than breaking to the missing-id path.
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_min_score;
      // Last lookup. If it fails, id still holds R.id.tv_min_score when control leaves the block,
      // so the message names that view.
      TextView tvMinScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMinScore == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Binding a tree whose root is
      // another type throws ClassCastException.
      return new StudyItemPlayAndRecordViewBinding((ConstraintLayout) rootView, layoutLookAnswer,
          layoutSendAnswer, playAndRecordView, tvAnswer, tvLike, tvMinScore);
    }
    // Entered only through a break. For example, if tv_like is absent, id equals R.id.tv_like and
    // the message ends in :id/tv_like, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
