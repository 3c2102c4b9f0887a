/*
 * Binds the item_grammar_polish_suggestion layout to typed references for its LinearLayout root, a
 * line view, a title TextView and a tool view. inflate creates the hierarchy and calls bind, which
 * checks the three IDs in order and throws on the first missing one. The IDs match those used by
 * ItemGrammarPolishSuggestion2Binding, so both layouts need all three for binding to succeed.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemGrammarPolishSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout polishContainer;

  @NonNull
  public final View polishSuggestionLine;

  @NonNull
  public final TextView polishSuggestionTitle;

  @NonNull
  public final View polishTool;

  /**
   * Private, reached only from bind after every lookup has succeeded.
   */
  private ItemGrammarPolishSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout polishContainer, @NonNull View polishSuggestionLine,
      @NonNull TextView polishSuggestionTitle, @NonNull View polishTool) {
    this.rootView = rootView;
    this.polishContainer = polishContainer;
    this.polishSuggestionLine = polishSuggestionLine;
    this.polishSuggestionTitle = polishSuggestionTitle;
    this.polishTool = polishTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarPolishSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarPolishSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is left to addView so the
    // returned root is this layout's own view.
    View root = inflater.inflate(R.layout.item_grammar_polish_suggestion, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarPolishSuggestionBinding bind(@NonNull View rootView) {
    // Holds the latest attempted ID for the failure message.
    int id;
    missingId: {
      LinearLayout polishContainer = (LinearLayout) rootView;

      id = R.id.polish_suggestion_line;
      View polishSuggestionLine = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionLine == null) {
        break missingId;
      }

      id = R.id.polish_suggestion_title;
      TextView polishSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.polish_tool;
      View polishTool = ViewBindings.findChildViewById(rootView, id);
      if (polishTool == null) {
        break missingId;
      }

      return new ItemGrammarPolishSuggestionBinding((LinearLayout) rootView, polishContainer,
          polishSuggestionLine, polishSuggestionTitle, polishTool);
    }
    // For example, with no polish_suggestion_title view the line check has already passed and the
    // message names id/polish_suggestion_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
