/*
 * Binds the activity_proficiency_assessment_answer_question layout: a RelativeLayout root holding
 * a BottomActionBar, a LinearLayout content container, a SeekBar, a NestedScrollView, two
 * TextViews, another LinearLayout and an included title layout. inflate creates the root and hands
 * it to bind. bind looks up eight ids in a fixed order and throws a NullPointerException naming
 * the first one that is missing; otherwise it builds a holder whose fields cannot change. The
 * title is not kept as a View but wrapped in its own TitleViewBinding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.BottomActionBar;

public final class ActivityProficiencyAssessmentAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomActionBar bottomBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is a nested binding for the included title layout, so its inner views are reached as
   * fields of title rather than by id lookups in this class.
   */
  @NonNull
  public final TitleViewBinding title;

  @NonNull
  public final TextView total;

  /**
   * Stores the views that bind found, with title arriving already wrapped. Several neighbouring
   * parameters share a type (LinearLayout, TextView), so swapping two of them in the call from
   * bind would compile but bind the wrong views.
   */
  private ActivityProficiencyAssessmentAnswerQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomActionBar bottomBar, @NonNull LinearLayout contentContainer,
      @NonNull TextView currentProgress, @NonNull SeekBar progressBar,
      @NonNull LinearLayout progressContainer, @NonNull NestedScrollView scrollView,
      @NonNull TitleViewBinding title, @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentContainer = contentContainer;
    this.currentProgress = currentProgress;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.scrollView = scrollView;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProficiencyAssessmentAnswerQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProficiencyAssessmentAnswerQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and attaching is done by the addView below. As a
    // result, passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_proficiency_assessment_answer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProficiencyAssessmentAnswerQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      BottomActionBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.current_progress;
      TextView currentProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because it is the root of an included layout. Only its presence is
      // checked here before it is handed to TitleViewBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This runs before the total lookup, so the title is bound even in a call that later fails
      // on total. That nested binding is then dropped along with the exception.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new ActivityProficiencyAssessmentAnswerQuestionBinding((RelativeLayout) rootView,
          bottomBar, contentContainer, currentProgress, progressBar, progressContainer, scrollView,
          binding_title, total);
    }
    // id still holds the failed lookup; for example, it is R.id.progress_bar when the SeekBar is
    // absent. getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
