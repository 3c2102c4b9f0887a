/*
 * Gives typed access to the eleven views of R.layout.dialog_learning_tool_shadowing_sentence,
 * including the input field, the shadowing and split shadowing buttons, the history view and the
 * play-and-record view. inflate builds the tree and hands its root to bind, which alone creates
 * instances. bind finds ten children in a fixed order, uses the root itself as layout, and throws
 * naming the first absent ID. An instance therefore never holds a null view, and its root must be
 * a ConstraintLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.SearchHistoryView;

public final class DialogLearningToolShadowingSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SearchHistoryView historyContainer;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout inputContainer;

  /**
   * Refers to the root, not a separate child: bind fills it from the cast root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final PlayAndRecordView playAndRecordContainer;

  @NonNull
  public final Button shadowingBtn;

  @NonNull
  public final Button splitShadowingBtn;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogLearningToolShadowingSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearButton, @NonNull ImageView close,
      @NonNull SearchHistoryView historyContainer, @NonNull EditText input,
      @NonNull LinearLayout inputContainer, @NonNull ConstraintLayout layout,
      @NonNull RelativeLayout layoutInput, @NonNull PlayAndRecordView playAndRecordContainer,
      @NonNull Button shadowingBtn, @NonNull Button splitShadowingBtn,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.close = close;
    this.historyContainer = historyContainer;
    this.input = input;
    this.inputContainer = inputContainer;
    this.layout = layout;
    this.layoutInput = layoutInput;
    this.playAndRecordContainer = playAndRecordContainer;
    this.shadowingBtn = shadowingBtn;
    this.splitShadowingBtn = splitShadowingBtn;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningToolShadowingSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from XML go unresolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningToolShadowingSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot false defers adding to the
    // explicit addView, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_learning_tool_shadowing_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningToolShadowingSentenceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clear_button;
      // A view found under this ID but of another class throws ClassCastException here instead of
      // reaching the break.
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.history_container;
      SearchHistoryView historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // There is no lookup for the root, because findChildViewById only searches its descendants.
      // The root is cast directly, so this step never breaks out.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.play_and_record_container;
      PlayAndRecordView playAndRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (playAndRecordContainer == null) {
        break missingId;
      }

      // shadowing_btn is checked before split_shadowing_btn; if both are missing, only
      // shadowing_btn is reported.
      id = R.id.shadowing_btn;
      Button shadowingBtn = ViewBindings.findChildViewById(rootView, id);
      if (shadowingBtn == null) {
        break missingId;
      }

      id = R.id.split_shadowing_btn;
      Button splitShadowingBtn = ViewBindings.findChildViewById(rootView, id);
      if (splitShadowingBtn == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Runs only after all ten checks pass; the root is passed again as layout.
      return new DialogLearningToolShadowingSentenceBinding((ConstraintLayout) rootView, clearButton,
          close, historyContainer, input, inputContainer, layout, layoutInput,
          playAndRecordContainer, shadowingBtn, splitShadowingBtn, titleContainer);
    }
    // getResourceName turns the failed id into a package:id/entry string for the message, for
    // example one ending in id/title_container when only that last check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
