/*
 * Gives typed access to the eleven views of R.layout.dialog_learning_tool_polish_sentence, among
 * them the input field, polish button, history, suggestion and play-and-record views. Either
 * inflate overload builds the tree and passes the root to bind, the only creator of instances.
 * bind looks up ten children in a fixed order, takes the root itself as layout, and throws naming
 * the first missing ID, so an object exists only when every view was found. The root must be a
 * ConstraintLayout because bind casts it.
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
import com.prironex.android.view.PolishGrammarSuggestionView;
import com.prironex.android.view.SearchHistoryView;

public final class DialogLearningToolPolishSentenceBinding implements ViewBinding {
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
   * The same object as rootView, set from the root in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final PlayAndRecordView playAndRecordContainer;

  @NonNull
  public final Button polishBtn;

  @NonNull
  public final PolishGrammarSuggestionView polishSuggestionView;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private constructor; bind passes the root twice, as rootView and as layout.
   */
  private DialogLearningToolPolishSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearButton, @NonNull ImageView close,
      @NonNull SearchHistoryView historyContainer, @NonNull EditText input,
      @NonNull LinearLayout inputContainer, @NonNull ConstraintLayout layout,
      @NonNull RelativeLayout layoutInput, @NonNull PlayAndRecordView playAndRecordContainer,
      @NonNull Button polishBtn, @NonNull PolishGrammarSuggestionView polishSuggestionView,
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
    this.polishBtn = polishBtn;
    this.polishSuggestionView = polishSuggestionView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningToolPolishSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningToolPolishSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent for layout params only. The add below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_learning_tool_polish_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningToolPolishSentenceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, which decides which ID is reported when several are missing.
      id = R.id.clear_button;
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
      // findChildViewById returns a generic type. A view with this ID but of a different class
      // therefore throws ClassCastException at this assignment rather than breaking out.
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

      // findChildViewById searches only below the root, so the root's own view is taken by casting
      // instead of by ID lookup. This step cannot break out, though a root of another type throws
      // ClassCastException.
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

      id = R.id.polish_btn;
      Button polishBtn = ViewBindings.findChildViewById(rootView, id);
      if (polishBtn == null) {
        break missingId;
      }

      id = R.id.polish_suggestion_view;
      PolishGrammarSuggestionView polishSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; each found view is passed in the
      // constructor's parameter order.
      return new DialogLearningToolPolishSentenceBinding((ConstraintLayout) rootView, clearButton,
          close, historyContainer, input, inputContainer, layout, layoutInput,
          playAndRecordContainer, polishBtn, polishSuggestionView, titleContainer);
    }
    // id holds the lookup that failed. With both input and polish_btn missing, the message names
    // input, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
