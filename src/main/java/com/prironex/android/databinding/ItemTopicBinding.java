/*
 * Wraps the item_topic layout, whose root is a LinearLayout, in final typed fields. inflate builds
 * the layout and passes its root to bind. bind reuses the root itself as polishContainer, then
 * looks up three children by id and throws with the resource name of the first one absent. A
 * successful bind therefore always yields a polishContainer that is the same view as getRoot().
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

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout polishContainer;

  /**
   * Typed as plain View, like polishTool, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View polishSuggestionLine;

  @NonNull
  public final TextView polishSuggestionTitle;

  @NonNull
  public final View polishTool;

  private ItemTopicBinding(@NonNull LinearLayout rootView,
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
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root stays the inflated view. The manual addView below
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The container is the root itself, not a child, so it needs no lookup or null check; the
      // cast fails first if the root is not a LinearLayout.
      LinearLayout polishContainer = (LinearLayout) rootView;
      id = R.id.polish_suggestion_line;
      View polishSuggestionLine = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionLine == null) {
        break missingId;
      }

      // If polish_suggestion_line was found but this title is missing, id equals
      // R.id.polish_suggestion_title at the break, and the polish_tool lookup is skipped.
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

      // polishContainer and the cast root are the same object, so two fields refer to one view.
      return new ItemTopicBinding((LinearLayout) rootView, polishContainer, polishSuggestionLine,
          polishSuggestionTitle, polishTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
