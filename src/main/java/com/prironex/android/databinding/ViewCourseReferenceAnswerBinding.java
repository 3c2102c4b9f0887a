/*
 * Inflates the view_course_reference_answer layout and binds twelve views under its LinearLayout
 * root, including custom AttributedTextView, SentenceMoreButton and
 * SentenceTranslationExplanationView widgets. The inflate overloads inflate detached and delegate
 * to bind. bind takes answerContainer from the root itself and resolves the other eleven ids one
 * after another. The first missing id stops the sequence and is reported in a
 * NullPointerException, so an instance is returned only when all the views are present.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.scenecourse.SentenceMoreButton;
import com.prironex.android.view.scenecourse.SentenceTranslationExplanationView;

public final class ViewCourseReferenceAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final TextView answerTitle;

  /**
   * This field and imgExpressionMore share the SentenceMoreButton type; only their ids tell them
   * apart.
   */
  @NonNull
  public final SentenceMoreButton imgAnswerMore;

  @NonNull
  public final SentenceMoreButton imgExpressionMore;

  @NonNull
  public final AttributedTextView mySpeak;

  @NonNull
  public final RelativeLayout mySpeakContainer;

  @NonNull
  public final TextView mySpeakTitle;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final AttributedTextView referenceAnswer;

  @NonNull
  public final LinearLayout referenceAnswerContainer;

  @NonNull
  public final SentenceTranslationExplanationView sentenceTranslationExplanationView;

  /**
   * Private; bind is the only caller and passes only views that were found, so every field is
   * non-null for the binding's lifetime.
   */
  private ViewCourseReferenceAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull TextView answerTitle,
      @NonNull SentenceMoreButton imgAnswerMore, @NonNull SentenceMoreButton imgExpressionMore,
      @NonNull AttributedTextView mySpeak, @NonNull RelativeLayout mySpeakContainer,
      @NonNull TextView mySpeakTitle, @NonNull TextView reason, @NonNull TextView reasonTitle,
      @NonNull AttributedTextView referenceAnswer,
      @NonNull LinearLayout referenceAnswerContainer,
      @NonNull SentenceTranslationExplanationView sentenceTranslationExplanationView) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.answerTitle = answerTitle;
    this.imgAnswerMore = imgAnswerMore;
    this.imgExpressionMore = imgExpressionMore;
    this.mySpeak = mySpeak;
    this.mySpeakContainer = mySpeakContainer;
    this.mySpeakTitle = mySpeakTitle;
    this.reason = reason;
    this.reasonTitle = reasonTitle;
    this.referenceAnswer = referenceAnswer;
    this.referenceAnswerContainer = referenceAnswerContainer;
    this.sentenceTranslationExplanationView = sentenceTranslationExplanationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCourseReferenceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCourseReferenceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; the addView below attaches it only when requested, and a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_course_reference_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCourseReferenceAnswerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the eleven lookups leaves id holding that lookup's id, which the code
    // after the block turns into the error message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every id is present.
      LinearLayout answerContainer = (LinearLayout) rootView;

      // Lookups run in the fixed order listed; for example, if reason and reference_answer are
      // both absent, the error names reason because it is checked first.
      id = R.id.answer_title;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.img_answer_more;
      SentenceMoreButton imgAnswerMore = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerMore == null) {
        break missingId;
      }

      id = R.id.img_expression_more;
      SentenceMoreButton imgExpressionMore = ViewBindings.findChildViewById(rootView, id);
      if (imgExpressionMore == null) {
        break missingId;
      }

      id = R.id.my_speak;
      AttributedTextView mySpeak = ViewBindings.findChildViewById(rootView, id);
      if (mySpeak == null) {
        break missingId;
      }

      id = R.id.my_speak_container;
      RelativeLayout mySpeakContainer = ViewBindings.findChildViewById(rootView, id);
      if (mySpeakContainer == null) {
        break missingId;
      }

      id = R.id.my_speak_title;
      TextView mySpeakTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySpeakTitle == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_title;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.reference_answer;
      AttributedTextView referenceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (referenceAnswer == null) {
        break missingId;
      }

      id = R.id.reference_answer_container;
      LinearLayout referenceAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (referenceAnswerContainer == null) {
        break missingId;
      }

      id = R.id.sentence_translation_explanation_view;
      // This is the last lookup, so a layout without it fails only after the first ten views have
      // been found.
      SentenceTranslationExplanationView sentenceTranslationExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTranslationExplanationView == null) {
        break missingId;
      }

      // rootView is cast again here; since answerContainer came from the same cast, the first two
      // arguments are the same object.
      return new ViewCourseReferenceAnswerBinding((LinearLayout) rootView, answerContainer,
          answerTitle, imgAnswerMore, imgExpressionMore, mySpeak, mySpeakContainer, mySpeakTitle,
          reason, reasonTitle, referenceAnswer, referenceAnswerContainer,
          sentenceTranslationExplanationView);
    }
    // For instance, a missing my_speak_title yields "Missing required view with ID:
    // <package>:id/my_speak_title", because getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
