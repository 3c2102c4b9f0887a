/*
 * Binds the item_home_topic layout, whose LinearLayout root is exposed twice, through getRoot and
 * as polishContainer, alongside three children found by ID. The inflate overloads create the tree
 * and hand it to bind, which checks the children in a fixed order and throws a
 * NullPointerException naming the first missing ID. All fields are final and refer to the live
 * views, so the binding stays valid for as long as that view tree is in use.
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

public final class ItemHomeTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout polishContainer;

  /**
   * Typed as a plain View, so callers need a cast to reach any subclass methods.
   */
  @NonNull
  public final View polishSuggestionLine;

  @NonNull
  public final TextView polishSuggestionTitle;

  @NonNull
  public final View polishTool;

  private ItemHomeTopicBinding(@NonNull LinearLayout rootView,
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
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params, but the inflater never
    // attaches it; addView does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopicBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked line, title, then tool, and id holds whichever is being checked when a
    // break happens; if both title and tool are absent, the message names polish_suggestion_title.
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

      // Root and polishContainer are passed as the same object, cast again here.
      return new ItemHomeTopicBinding((LinearLayout) rootView, polishContainer,
          polishSuggestionLine, polishSuggestionTitle, polishTool);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
