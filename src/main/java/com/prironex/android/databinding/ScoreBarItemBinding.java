/*
 * Gives typed access to the score_bar_item layout: a LinearLayout root holding a ProgressBar and
 * two TextViews. All inflation goes through bind. bind checks score_progress, score_title and
 * score_value in that order and throws if one is absent, so any binding it returns has all three.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ScoreBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar scoreProgress;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final TextView scoreValue;

  private ScoreBarItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar scoreProgress,
      @NonNull TextView scoreTitle, @NonNull TextView scoreValue) {
    this.rootView = rootView;
    this.scoreProgress = scoreProgress;
    this.scoreTitle = scoreTitle;
    this.scoreValue = scoreValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. When attachToParent is true, the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.score_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreBarItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor call, and id keeps the ID that
    // failed. For example, id holds score_title when the ProgressBar was found but the title was
    // not.
    missingId: {
      id = R.id.score_progress;
      ProgressBar scoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgress == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.score_value;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // causes ClassCastException.
      return new ScoreBarItemBinding((LinearLayout) rootView, scoreProgress, scoreTitle,
          scoreValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
