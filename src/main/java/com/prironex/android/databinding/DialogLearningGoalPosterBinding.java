/*
 * Binds the learning goal poster dialog: a LinearLayout root with continue and share TextViews, a
 * LearningGoalPosterView and a NestedScrollView. The inflate overloads create the root view and
 * pass it to bind. bind resolves the four children in a fixed order and either returns the holder
 * or throws, naming the first id it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.learninggoal.LearningGoalPosterView;

public final class DialogLearningGoalPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LearningGoalPosterView posterView;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogLearningGoalPosterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnShare,
      @NonNull LearningGoalPosterView posterView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnShare = btnShare;
    this.posterView = posterView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningGoalPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningGoalPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true the view is added
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_learning_goal_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningGoalPosterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.poster_view;
      LearningGoalPosterView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // some other type.
      return new DialogLearningGoalPosterBinding((LinearLayout) rootView, btnContinue, btnShare,
          posterView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With btnContinue and btnShare found but poster_view absent, scroll_view is never checked and
    // the message names poster_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
