/*
 * Wraps the item_selected_word_chip layout, whose root is itself a TextView, so no child lookup
 * happens and wordText and getRoot() return the same object. inflate builds the view and bind
 * casts it into the binding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ItemSelectedWordChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView wordText;

  private ItemSelectedWordChipBinding(@NonNull TextView rootView, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedWordChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedWordChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_word_chip, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedWordChipBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming "rootView"; casting null would
    // otherwise succeed and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so a root that is not a TextView makes this cast throw
    // ClassCastException.
    TextView wordText = (TextView) rootView;

    return new ItemSelectedWordChipBinding((TextView) rootView, wordText);
  }
}
