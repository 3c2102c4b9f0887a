/*
 * Exposes the LinearLayout root of include_proficiency_assessment_question_listening and its six
 * child views as final fields. inflate builds the tree and passes its root to bind, which checks
 * the children in declaration order. It returns a new binding only if none is missing. answer_list
 * and question are looked up by the same R.id values the reading-question binding uses, since R.id
 * constants are app-wide. Lookups stay within rootView, so the two bindings never pick up each
 * other's views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeProficiencyAssessmentQuestionListeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView leftTimes;

  @NonNull
  public final LinearLayout playBubble;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView playingTxt;

  @NonNull
  public final TextView question;

  /**
   * Stores the references without checks, because bind has already made them.
   */
  private IncludeProficiencyAssessmentQuestionListeningBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerList, @NonNull TextView leftTimes,
      @NonNull LinearLayout playBubble, @NonNull ImageView playIcon,
      @NonNull TextView playingTxt, @NonNull TextView question) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.leftTimes = leftTimes;
    this.playBubble = playBubble;
    this.playIcon = playIcon;
    this.playingTxt = playingTxt;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionListeningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is not attached, and its layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionListeningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root of this layout rather than parent.
    View root = inflater.inflate(R.layout.include_proficiency_assessment_question_listening, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProficiencyAssessmentQuestionListeningBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // Each break leaves id set to the ID whose lookup returned null.
    missingId: {
      id = R.id.answer_list;
      RecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.left_times;
      TextView leftTimes = ViewBindings.findChildViewById(rootView, id);
      if (leftTimes == null) {
        break missingId;
      }

      id = R.id.play_bubble;
      LinearLayout playBubble = ViewBindings.findChildViewById(rootView, id);
      if (playBubble == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playing_txt;
      TextView playingTxt = ViewBindings.findChildViewById(rootView, id);
      if (playingTxt == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new IncludeProficiencyAssessmentQuestionListeningBinding((LinearLayout) rootView,
          answerList, leftTimes, playBubble, playIcon, playingTxt, question);
    }
    // id names the first lookup that returned null, e.g. "com.prironex.android:id/answer_list"
    // when the RecyclerView is absent. Later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout problem as NullPointerException, so it surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
