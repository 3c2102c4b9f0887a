/*
 * Binds the item_word_tap layout: its root LinearLayout, also stored as polishContainer, plus two
 * required children found by ID. inflate builds the tree and passes it to bind, which stops at the
 * first missing child and throws a NullPointerException with that child's resource name.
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

public final class ItemWordTapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout polishContainer;

  @NonNull
  public final View polishSuggestionLine;

  @NonNull
  public final TextView polishSuggestionTitle;

  private ItemWordTapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout polishContainer, @NonNull View polishSuggestionLine,
      @NonNull TextView polishSuggestionTitle) {
    this.rootView = rootView;
    this.polishContainer = polishContainer;
    this.polishSuggestionLine = polishSuggestionLine;
    this.polishSuggestionTitle = polishSuggestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick matching layout parameters. The view is attached only
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordTapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A direct cast of the root. It throws ClassCastException before any lookup if the root is
      // not a LinearLayout.
      LinearLayout polishContainer = (LinearLayout) rootView;

      id = R.id.polish_suggestion_line;
      // Typed as View, so any widget carrying this ID satisfies the lookup; only its absence stops
      // binding.
      View polishSuggestionLine = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionLine == null) {
        break missingId;
      }

      id = R.id.polish_suggestion_title;
      TextView polishSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (polishSuggestionTitle == null) {
        break missingId;
      }

      return new ItemWordTapBinding((LinearLayout) rootView, polishContainer,
          polishSuggestionLine, polishSuggestionTitle);
    }
    // id still holds the lookup that returned null. If the line is present but the title is
    // absent, the message names polish_suggestion_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
