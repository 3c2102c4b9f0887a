/*
 * Binds three views of a prompt card onto a caller-supplied parent. inflate adds the layout's
 * contents to that parent and bind looks up history, prompt_box and set_goal beneath it. It throws
 * with the resource name of the first one not found. The root kept here is the parent itself.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLearningGoalSetPromptCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView history;

  @NonNull
  public final LinearLayout promptBox;

  @NonNull
  public final ImageView setGoal;

  private ViewLearningGoalSetPromptCardBinding(@NonNull View rootView, @NonNull TextView history,
      @NonNull LinearLayout promptBox, @NonNull ImageView setGoal) {
    this.rootView = rootView;
    this.history = history;
    this.promptBox = promptBox;
    this.setGoal = setGoal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningGoalSetPromptCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" if a caller passes null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, which is then searched as the root, so the card's views end up as
    // children of the caller's ViewGroup.
    inflater.inflate(R.layout.view_learning_goal_set_prompt_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLearningGoalSetPromptCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if history is found but prompt_box is not, the break leaves id at prompt_box, and
    // set_goal is never searched.
    missingId: {
      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.prompt_box;
      LinearLayout promptBox = ViewBindings.findChildViewById(rootView, id);
      if (promptBox == null) {
        break missingId;
      }

      id = R.id.set_goal;
      ImageView setGoal = ViewBindings.findChildViewById(rootView, id);
      if (setGoal == null) {
        break missingId;
      }

      // All three views were found, so the binding is complete.
      return new ViewLearningGoalSetPromptCardBinding(rootView, history, promptBox, setGoal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
