/*
 * Holds direct references to 22 views of the activity_quiz layout plus its RelativeLayout root.
 * Quiz screen code uses these fields to read and update the titles, the counts, the progress
 * SeekBar, the two RecyclerViews and the next and skip text views. Either inflate overload builds
 * the view tree and hands it to bind, and bind may also be called on a tree inflated elsewhere.
 * bind looks up each id in turn inside a labeled block and stops at the first absence with a
 * NullPointerException that names it. Construction therefore succeeds only when all 22 views exist
 * with the expected classes.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityQuizBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final TextView quizAnswerDescriptionContent;

  @NonNull
  public final TextView quizAnswerDescriptionTxt;

  @NonNull
  public final TextView quizAnswerPointTxt;

  @NonNull
  public final TextView quizAnswerPointTxtContent;

  @NonNull
  public final LinearLayout quizBottomTool;

  /**
   * One of two RecyclerViews in this layout; each displays nothing until a caller sets an adapter
   * on it.
   */
  @NonNull
  public final RecyclerView quizDialogTxtList;

  /**
   * quizLearnedCount, quizNumber and quizTotalCount are plain TextViews, and the binding holds no
   * counts. Callers set their text themselves, for example with String.valueOf on an int, since
   * setText(int) reads its argument as a string resource id.
   */
  @NonNull
  public final TextView quizLearnedCount;

  @NonNull
  public final RecyclerView quizList;

  @NonNull
  public final TextView quizNext;

  @NonNull
  public final TextView quizNumber;

  /**
   * A SeekBar keeps an int progress clamped between its minimum and maximum, and the user can drag
   * it unless the caller disables it.
   */
  @NonNull
  public final SeekBar quizProgress;

  /**
   * NestedScrollView accepts a single direct child, so everything it scrolls sits under one
   * container inside it.
   */
  @NonNull
  public final NestedScrollView quizScrollView;

  @NonNull
  public final TextView quizSkip;

  @NonNull
  public final TextView quizTitle;

  @NonNull
  public final LinearLayout quizTitleContainer;

  @NonNull
  public final TextView quizTotalCount;

  /**
   * titleBack, titleContainer and titleTool are RelativeLayouts, so any click listener for them
   * goes on the layout itself.
   */
  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  /**
   * The argument order matches both the field order and the lookup order in bind, so adding a view
   * means changing all three together. Swapping two arguments of the same type, such as two
   * TextViews, still compiles.
   */
  private ActivityQuizBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container1,
      @NonNull ImageView popupTitleClose, @NonNull TextView quizAnswerDescriptionContent,
      @NonNull TextView quizAnswerDescriptionTxt, @NonNull TextView quizAnswerPointTxt,
      @NonNull TextView quizAnswerPointTxtContent, @NonNull LinearLayout quizBottomTool,
      @NonNull RecyclerView quizDialogTxtList, @NonNull TextView quizLearnedCount,
      @NonNull RecyclerView quizList, @NonNull TextView quizNext, @NonNull TextView quizNumber,
      @NonNull SeekBar quizProgress, @NonNull NestedScrollView quizScrollView,
      @NonNull TextView quizSkip, @NonNull TextView quizTitle,
      @NonNull LinearLayout quizTitleContainer, @NonNull TextView quizTotalCount,
      @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleTitle, @NonNull RelativeLayout titleTool) {
    this.rootView = rootView;
    this.container1 = container1;
    this.popupTitleClose = popupTitleClose;
    this.quizAnswerDescriptionContent = quizAnswerDescriptionContent;
    this.quizAnswerDescriptionTxt = quizAnswerDescriptionTxt;
    this.quizAnswerPointTxt = quizAnswerPointTxt;
    this.quizAnswerPointTxtContent = quizAnswerPointTxtContent;
    this.quizBottomTool = quizBottomTool;
    this.quizDialogTxtList = quizDialogTxtList;
    this.quizLearnedCount = quizLearnedCount;
    this.quizList = quizList;
    this.quizNext = quizNext;
    this.quizNumber = quizNumber;
    this.quizProgress = quizProgress;
    this.quizScrollView = quizScrollView;
    this.quizSkip = quizSkip;
    this.quizTitle = quizTitle;
    this.quizTitleContainer = quizTitleContainer;
    this.quizTotalCount = quizTotalCount;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching the root itself, and parent only shapes its layout
    // params. Attaching is done below by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      // findChildViewById infers its View subtype, so the cast to LinearLayout happens at this
      // assignment. A view with id container1 but of another class throws ClassCastException
      // rather than taking the break.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // ActivityReadSentenceBinding also looks up popup_title_close, container1 and the title_*
      // ids. R.id values are app-wide, so the same id name resolves to the same int in both
      // bindings.
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.quiz_answer_description_content;
      TextView quizAnswerDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (quizAnswerDescriptionContent == null) {
        break missingId;
      }

      id = R.id.quiz_answer_description_txt;
      TextView quizAnswerDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (quizAnswerDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.quiz_answer_point_txt;
      TextView quizAnswerPointTxt = ViewBindings.findChildViewById(rootView, id);
      if (quizAnswerPointTxt == null) {
        break missingId;
      }

      id = R.id.quiz_answer_point_txt_content;
      TextView quizAnswerPointTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (quizAnswerPointTxtContent == null) {
        break missingId;
      }

      id = R.id.quiz_bottom_tool;
      LinearLayout quizBottomTool = ViewBindings.findChildViewById(rootView, id);
      if (quizBottomTool == null) {
        break missingId;
      }

      id = R.id.quiz_dialog_txt_list;
      RecyclerView quizDialogTxtList = ViewBindings.findChildViewById(rootView, id);
      if (quizDialogTxtList == null) {
        break missingId;
      }

      id = R.id.quiz_learned_count;
      TextView quizLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (quizLearnedCount == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the earliest one in
      // this sequence is reported.
      id = R.id.quiz_list;
      RecyclerView quizList = ViewBindings.findChildViewById(rootView, id);
      if (quizList == null) {
        break missingId;
      }

      id = R.id.quiz_next;
      TextView quizNext = ViewBindings.findChildViewById(rootView, id);
      if (quizNext == null) {
        break missingId;
      }

      id = R.id.quiz_number;
      TextView quizNumber = ViewBindings.findChildViewById(rootView, id);
      if (quizNumber == null) {
        break missingId;
      }

      id = R.id.quiz_progress;
      SeekBar quizProgress = ViewBindings.findChildViewById(rootView, id);
      if (quizProgress == null) {
        break missingId;
      }

      id = R.id.quiz_scroll_view;
      NestedScrollView quizScrollView = ViewBindings.findChildViewById(rootView, id);
      if (quizScrollView == null) {
        break missingId;
      }

      id = R.id.quiz_skip;
      TextView quizSkip = ViewBindings.findChildViewById(rootView, id);
      if (quizSkip == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      TextView quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      id = R.id.quiz_title_container;
      LinearLayout quizTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (quizTitleContainer == null) {
        break missingId;
      }

      id = R.id.quiz_total_count;
      TextView quizTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (quizTotalCount == null) {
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

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new ActivityQuizBinding((RelativeLayout) rootView, container1, popupTitleClose,
          quizAnswerDescriptionContent, quizAnswerDescriptionTxt, quizAnswerPointTxt,
          quizAnswerPointTxtContent, quizBottomTool, quizDialogTxtList, quizLearnedCount, quizList,
          quizNext, quizNumber, quizProgress, quizScrollView, quizSkip, quizTitle, quizTitleContainer,
          quizTotalCount, titleBack, titleContainer, titleTitle, titleTool);
    }
    // Example: if only quiz_skip is absent, fourteen lookups succeed before it and id is left at
    // R.id.quiz_skip on the break. The message then ends with that id's resource name in the form
    // package:id/quiz_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
