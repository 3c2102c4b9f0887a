/*
 * Gives typed access to the play-and-record layout: either inflate method inflates
 * R.layout.view_play_and_record and hands the root to bind, which looks up each required child by
 * its id and passes them all to the private constructor. A binding therefore exists only when
 * every lookup succeeded; otherwise bind throws and no partial object is returned. The fields are
 * final and set once, so callers read them directly and the binding holds no other state. The root
 * view is exposed twice, through getRoot and through the container field.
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

import com.prironex.android.R;
import com.prironex.android.utils.ShadowLoadingView;
import com.prironex.android.view.PronunciationScoreDetailsView;

public final class ViewPlayAndRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a root of any
   * other class fails with ClassCastException before a binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiPronunciationBtn;

  @NonNull
  public final ImageView aiPronunciationIcon;

  @NonNull
  public final TextView aiPronunciationTitle;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * Same object as rootView: bind fills it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final ImageView imgDiff;

  @NonNull
  public final RelativeLayout layoutScoreDiffValue;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final ShadowLoadingView loading;

  @NonNull
  public final LinearLayout myPronunciationBtn;

  @NonNull
  public final ImageView myPronunciationIcon;

  @NonNull
  public final TextView myPronunciationTitle;

  @NonNull
  public final ImageView playBg;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView playingStatus;

  @NonNull
  public final TextView pronunciationScore;

  @NonNull
  public final PronunciationScoreDetailsView pronunciationScoreDetailsView;

  @NonNull
  public final ConstraintLayout recordContainer;

  @NonNull
  public final TextView recordStatus;

  @NonNull
  public final ImageView retryBtn;

  @NonNull
  public final TextView tvAnswerTip;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that bind is the only way to build one; each argument is either a looked-up view
   * that passed a null check or the cast root, which is what backs the NonNull annotations on the
   * public fields.
   */
  private ViewPlayAndRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiPronunciationBtn, @NonNull ImageView aiPronunciationIcon,
      @NonNull TextView aiPronunciationTitle, @NonNull ConstraintLayout buttonContainer,
      @NonNull LinearLayout container, @NonNull ImageView crownIcon, @NonNull ImageView imgDiff,
      @NonNull RelativeLayout layoutScoreDiffValue, @NonNull LinearLayout layoutTime,
      @NonNull ShadowLoadingView loading, @NonNull LinearLayout myPronunciationBtn,
      @NonNull ImageView myPronunciationIcon, @NonNull TextView myPronunciationTitle,
      @NonNull ImageView playBg, @NonNull ImageView playBtn, @NonNull TextView playingStatus,
      @NonNull TextView pronunciationScore,
      @NonNull PronunciationScoreDetailsView pronunciationScoreDetailsView,
      @NonNull ConstraintLayout recordContainer, @NonNull TextView recordStatus,
      @NonNull ImageView retryBtn, @NonNull TextView tvAnswerTip, @NonNull TextView tvDiffValue,
      @NonNull TextView tvLast, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.aiPronunciationBtn = aiPronunciationBtn;
    this.aiPronunciationIcon = aiPronunciationIcon;
    this.aiPronunciationTitle = aiPronunciationTitle;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.crownIcon = crownIcon;
    this.imgDiff = imgDiff;
    this.layoutScoreDiffValue = layoutScoreDiffValue;
    this.layoutTime = layoutTime;
    this.loading = loading;
    this.myPronunciationBtn = myPronunciationBtn;
    this.myPronunciationIcon = myPronunciationIcon;
    this.myPronunciationTitle = myPronunciationTitle;
    this.playBg = playBg;
    this.playBtn = playBtn;
    this.playingStatus = playingStatus;
    this.pronunciationScore = pronunciationScore;
    this.pronunciationScoreDetailsView = pronunciationScoreDetailsView;
    this.recordContainer = recordContainer;
    this.recordStatus = recordStatus;
    this.retryBtn = retryBtn;
    this.tvAnswerTip = tvAnswerTip;
    this.tvDiffValue = tvDiffValue;
    this.tvLast = tvLast;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayAndRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayAndRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build matching layout parameters, but keeps
    // attachToRoot false so the returned view is the layout root itself and bind receives the
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.view_play_and_record, parent, false);
    // Attaching happens here instead; with attachToParent true the parent must not be null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well as on the one from inflate. Lookups run in a fixed
   * order and stop at the first miss, so only that first missing id is reported even when several
   * are absent.
   */
  @NonNull
  public static ViewPlayAndRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ai_pronunciation_btn;
      // findChildViewById searches below rootView, so each of these ids must belong to a
      // descendant, not to the root itself; a view of the wrong class at an id fails with
      // ClassCastException on assignment rather than with the missing-view error.
      LinearLayout aiPronunciationBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiPronunciationBtn == null) {
        break missingId;
      }

      id = R.id.ai_pronunciation_icon;
      ImageView aiPronunciationIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiPronunciationIcon == null) {
        break missingId;
      }

      id = R.id.ai_pronunciation_title;
      TextView aiPronunciationTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiPronunciationTitle == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than searched for, since the child search
      // would not match the root; this cast also fails if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.crown_icon;
      ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.img_diff;
      ImageView imgDiff = ViewBindings.findChildViewById(rootView, id);
      if (imgDiff == null) {
        break missingId;
      }

      id = R.id.layout_score_diff_value;
      RelativeLayout layoutScoreDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreDiffValue == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.loading;
      ShadowLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.my_pronunciation_btn;
      LinearLayout myPronunciationBtn = ViewBindings.findChildViewById(rootView, id);
      if (myPronunciationBtn == null) {
        break missingId;
      }

      id = R.id.my_pronunciation_icon;
      ImageView myPronunciationIcon = ViewBindings.findChildViewById(rootView, id);
      if (myPronunciationIcon == null) {
        break missingId;
      }

      id = R.id.my_pronunciation_title;
      TextView myPronunciationTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPronunciationTitle == null) {
        break missingId;
      }

      id = R.id.play_bg;
      ImageView playBg = ViewBindings.findChildViewById(rootView, id);
      if (playBg == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playing_status;
      TextView playingStatus = ViewBindings.findChildViewById(rootView, id);
      if (playingStatus == null) {
        break missingId;
      }

      id = R.id.pronunciation_score;
      TextView pronunciationScore = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationScore == null) {
        break missingId;
      }

      id = R.id.pronunciation_score_details_view;
      PronunciationScoreDetailsView pronunciationScoreDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationScoreDetailsView == null) {
        break missingId;
      }

      id = R.id.record_container;
      ConstraintLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.record_status;
      TextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      ImageView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tv_answer_tip;
      TextView tvAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTip == null) {
        break missingId;
      }

      id = R.id.tv_diff_value;
      TextView tvDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffValue == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups have succeeded, so every argument is non-null
      // here.
      return new ViewPlayAndRecordBinding((LinearLayout) rootView, aiPronunciationBtn,
          aiPronunciationIcon, aiPronunciationTitle, buttonContainer, container, crownIcon, imgDiff,
          layoutScoreDiffValue, layoutTime, loading, myPronunciationBtn, myPronunciationIcon,
          myPronunciationTitle, playBg, playBtn, playingStatus, pronunciationScore,
          pronunciationScoreDetailsView, recordContainer, recordStatus, retryBtn, tvAnswerTip,
          tvDiffValue, tvLast, tvStatus, tvTime);
    }
    // Turns the last id tried into its full resource name for the message; for example, if the
    // button at R.id.ai_pronunciation_btn is found but R.id.ai_pronunciation_icon is absent, id
    // still holds the icon's id and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
