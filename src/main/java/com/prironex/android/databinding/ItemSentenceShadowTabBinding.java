/*
 * Binds item_sentence_shadow_tab: a LinearLayout root, exposed both through getRoot() and as
 * polishContainer, plus a TextView and a plain View found beneath it by ID. inflate builds the
 * tree and passes its root to bind, which returns a complete binding or throws naming the first
 * child it could not find.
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

public final class ItemSentenceShadowTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout polishContainer;

  @NonNull
  public final TextView polishSuggestionTitle;

  @NonNull
  public final View polishTool;

  private ItemSentenceShadowTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout polishContainer, @NonNull TextView polishSuggestionTitle,
      @NonNull View polishTool) {
    this.rootView = rootView;
    this.polishContainer = polishContainer;
    this.polishSuggestionTitle = polishSuggestionTitle;
    this.polishTool = polishTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentenceShadowTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentenceShadowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sentence_shadow_tab, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentenceShadowTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID in "id".
    int id;
    missingId: {
      // polishContainer is the root itself rather than a lookup, so it can never be missing and
      // needs no ID check; this cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout polishContainer = (LinearLayout) rootView;

      // Order decides what is reported: if polish_suggestion_title is missing, the exception names
      // it even when polish_tool is absent too.
      id = R.id.polish_suggestion_title;
      TextView polishSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.polish_tool;
      // polishTool is typed as plain View, so a view of any class carrying this ID satisfies the
      // lookup.
      View polishTool = ViewBindings.findChildViewById(rootView, id);
      if (polishTool == null) {
        break missingId;
      }

      return new ItemSentenceShadowTabBinding((LinearLayout) rootView, polishContainer,
          polishSuggestionTitle, polishTool);
    }
    // Only reached after a break, so id holds the failed lookup's ID; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
