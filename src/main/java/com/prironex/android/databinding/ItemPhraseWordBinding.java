/*
 * Binds item_phrase_word's plain View decoration and its TextView text to fields beside the
 * ConstraintLayout root. inflate expands the layout and calls bind, which fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPhraseWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View-level operations such as visibility or background are
   * available on it without a cast.
   */
  @NonNull
  public final View decoration;

  @NonNull
  public final TextView text;

  private ItemPhraseWordBinding(@NonNull ConstraintLayout rootView, @NonNull View decoration,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.decoration = decoration;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhraseWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhraseWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phrase_word, parent, false);
    // A true attachToParent with a null parent throws here, because addView is called on parent
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhraseWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decoration;
      View decoration = ViewBindings.findChildViewById(rootView, id);
      if (decoration == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemPhraseWordBinding((ConstraintLayout) rootView, decoration, text);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
