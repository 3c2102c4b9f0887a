/*
 * Binds the word_search_bar layout: a root ConstraintLayout with two ImageViews, a CardView and an
 * EditText exposed as final fields. Both inflate overloads inflate the layout and pass it to bind.
 * bind finds clear_button, search_card, search_icon and search_input in that order, and either
 * returns a binding with all four or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class WordSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * Private, so instances come only from bind, after all four lookups succeed.
   */
  private WordSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
      @NonNull CardView searchCard, @NonNull ImageView searchIcon, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchCard = searchCard;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, so the inflater returns the layout's own root.
   * Attaching happens through addView, which throws NullPointerException if attachToParent is true
   * and parent is null.
   */
  @NonNull
  public static WordSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the missing view's id. For
    // example, if search_card is absent, clear_button is found and dropped, search_icon and
    // search_input are never searched, and the message names search_card.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The result is cast to EditText at this assignment. A view with this id but of another
      // class throws ClassCastException.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WordSearchBarBinding((ConstraintLayout) rootView, clearButton, searchCard,
          searchIcon, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
