/*
 * Binds the item_polish_pronounce_suggestion layout: a play image view, a title text view and the
 * LinearLayout root. inflate expands the layout and passes the root to bind. The
 * polishPronounceSuggestionContainer field is the root itself, so bind needs only two id lookups.
 * It throws a NullPointerException naming the first one that fails.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPolishPronounceSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout polishPronounceSuggestionContainer;

  @NonNull
  public final ImageView polishPronounceSuggestionPlay;

  @NonNull
  public final TextView polishPronounceSuggestionTitle;

  private ItemPolishPronounceSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout polishPronounceSuggestionContainer,
      @NonNull ImageView polishPronounceSuggestionPlay,
      @NonNull TextView polishPronounceSuggestionTitle) {
    this.rootView = rootView;
    this.polishPronounceSuggestionContainer = polishPronounceSuggestionContainer;
    this.polishPronounceSuggestionPlay = polishPronounceSuggestionPlay;
    this.polishPronounceSuggestionTitle = polishPronounceSuggestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolishPronounceSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolishPronounceSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind needs, and parent
    // only provides layout params; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_polish_pronounce_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolishPronounceSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view NullPointerException.
      LinearLayout polishPronounceSuggestionContainer = (LinearLayout) rootView;

      // The play view is checked first. If both it and the title are missing, only
      // polish_pronounce_suggestion_play is reported.
      id = R.id.polish_pronounce_suggestion_play;
      ImageView polishPronounceSuggestionPlay = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceSuggestionPlay == null) {
        break missingId;
      }

      id = R.id.polish_pronounce_suggestion_title;
      TextView polishPronounceSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishPronounceSuggestionTitle == null) {
        break missingId;
      }

      return new ItemPolishPronounceSuggestionBinding((LinearLayout) rootView,
          polishPronounceSuggestionContainer, polishPronounceSuggestionPlay,
          polishPronounceSuggestionTitle);
    }
    // id is always assigned before any break, so it names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
