/*
 * Binds a layout with a LinearLayout root to holder fields for fourteen required children. These
 * are mostly LinearLayout containers, plus a FrameLayout, two TextViews, a PlayAndRecordView and a
 * FlowLayout. inflate turns the layout resource into a view tree and hands its root to bind. bind
 * searches each id under the root in a fixed order and calls the private constructor only when
 * every lookup succeeded, so no field is ever null. At the first missing id, bind throws and the
 * remaining ids are not searched.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.FlowLayout;
import com.prironex.android.view.PlayAndRecordView;

public final class ViewSceneCourseWordMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final LinearLayout correctAnswerContainer;

  @NonNull
  public final FrameLayout correctAnswerMask;

  @NonNull
  public final TextView correctAnswerTitle;

  @NonNull
  public final LinearLayout correctExplainsContainer;

  @NonNull
  public final LinearLayout correctIconsContainer;

  @NonNull
  public final LinearLayout correctWordsContainer;

  @NonNull
  public final LinearLayout explainsContainer;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout noAnswerContainer;

  /**
   * Assigned from the generic lookup without a separate check, so a view of another class under
   * play_and_record_view throws ClassCastException in bind.
   */
  @NonNull
  public final PlayAndRecordView playAndRecordView;

  @NonNull
  public final FlowLayout selectableFlowLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wordsContainer;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have passed their null
   * checks.
   */
  private ViewSceneCourseWordMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull LinearLayout correctAnswerContainer,
      @NonNull FrameLayout correctAnswerMask, @NonNull TextView correctAnswerTitle,
      @NonNull LinearLayout correctExplainsContainer, @NonNull LinearLayout correctIconsContainer,
      @NonNull LinearLayout correctWordsContainer, @NonNull LinearLayout explainsContainer,
      @NonNull LinearLayout iconsContainer, @NonNull LinearLayout noAnswerContainer,
      @NonNull PlayAndRecordView playAndRecordView, @NonNull FlowLayout selectableFlowLayout,
      @NonNull TextView title, @NonNull LinearLayout wordsContainer) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.correctAnswerContainer = correctAnswerContainer;
    this.correctAnswerMask = correctAnswerMask;
    this.correctAnswerTitle = correctAnswerTitle;
    this.correctExplainsContainer = correctExplainsContainer;
    this.correctIconsContainer = correctIconsContainer;
    this.correctWordsContainer = correctWordsContainer;
    this.explainsContainer = explainsContainer;
    this.iconsContainer = iconsContainer;
    this.noAnswerContainer = noAnswerContainer;
    this.playAndRecordView = playAndRecordView;
    this.selectableFlowLayout = selectableFlowLayout;
    this.title = title;
    this.wordsContainer = wordsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneCourseWordMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater has no parent to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneCourseWordMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is declined at this step so that inflate returns the layout root rather than the
    // parent, while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_scene_course_word_matching, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Because binding comes after
      // this call, a missing child still throws with the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneCourseWordMatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out of this labeled block past the constructor to the throw, with id
    // left at that view. For example, if the first seven lookups succeed and explainsContainer is
    // missing, the message names explainsContainer and the last six ids are never searched.
    missingId: {
      // The ids mix snake_case and camelCase names. Each R.id constant here must match the
      // layout's id exactly, or that lookup returns null and bind throws.
      id = R.id.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.correctAnswerContainer;
      LinearLayout correctAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerContainer == null) {
        break missingId;
      }

      id = R.id.correctAnswerMask;
      FrameLayout correctAnswerMask = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerMask == null) {
        break missingId;
      }

      id = R.id.correctAnswerTitle;
      TextView correctAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTitle == null) {
        break missingId;
      }

      id = R.id.correctExplainsContainer;
      LinearLayout correctExplainsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctExplainsContainer == null) {
        break missingId;
      }

      id = R.id.correctIconsContainer;
      LinearLayout correctIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctIconsContainer == null) {
        break missingId;
      }

      id = R.id.correctWordsContainer;
      LinearLayout correctWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctWordsContainer == null) {
        break missingId;
      }

      id = R.id.explainsContainer;
      LinearLayout explainsContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainsContainer == null) {
        break missingId;
      }

      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.no_answer_container;
      LinearLayout noAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerContainer == null) {
        break missingId;
      }

      id = R.id.play_and_record_view;
      PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordView == null) {
        break missingId;
      }

      id = R.id.selectableFlowLayout;
      FlowLayout selectableFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectableFlowLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wordsContainer;
      LinearLayout wordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordsContainer == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type, even when all children were found.
      return new ViewSceneCourseWordMatchingBinding((LinearLayout) rootView, answerContainer,
          correctAnswerContainer, correctAnswerMask, correctAnswerTitle, correctExplainsContainer,
          correctIconsContainer, correctWordsContainer, explainsContainer, iconsContainer,
          noAnswerContainer, playAndRecordView, selectableFlowLayout, title, wordsContainer);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message. The
    // exception is a NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
