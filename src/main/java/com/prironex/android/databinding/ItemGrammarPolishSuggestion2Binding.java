/*
 * Binds the item_grammar_polish_suggestion2 layout, whose LinearLayout root serves as both getRoot
 * and polishContainer. bind looks up a line view, a title TextView and a tool view by ID in that
 * order, and throws on the first one missing. It reads the same IDs as
 * ItemGrammarPolishSuggestionBinding; only the inflated layout differs.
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

public final class ItemGrammarPolishSuggestion2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout polishContainer;

  /**
   * Declared as View, like polishTool, so bind does not constrain the class of the view under this
   * ID.
   */
  @NonNull
  public final View polishSuggestionLine;

  @NonNull
  public final TextView polishSuggestionTitle;

  @NonNull
  public final View polishTool;

  /**
   * Only bind calls this, after its null checks.
   */
  private ItemGrammarPolishSuggestion2Binding(@NonNull LinearLayout rootView,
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
  public static ItemGrammarPolishSuggestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarPolishSuggestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_grammar_polish_suggestion2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarPolishSuggestion2Binding bind(@NonNull View rootView) {
    // Set before each lookup so the throw can name the missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails with ClassCastException here, before any lookup.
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

      return new ItemGrammarPolishSuggestion2Binding((LinearLayout) rootView, polishContainer,
          polishSuggestionLine, polishSuggestionTitle, polishTool);
    }
    // For example, a layout without polish_tool passes the first two checks and produces a message
    // ending in id/polish_tool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
