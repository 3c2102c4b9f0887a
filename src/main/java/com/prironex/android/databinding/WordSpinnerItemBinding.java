/*
 * Binds the word_spinner_item layout, whose root LinearLayout is exposed both through getRoot and
 * as wordSpinnerItemContainer, which bind sets to the root itself instead of looking it up. The
 * TextView word_spinner_item_name is the only child bind searches for. Both inflate overloads
 * inflate the layout and end in bind.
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

public final class WordSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from one argument.
   */
  @NonNull
  public final LinearLayout wordSpinnerItemContainer;

  @NonNull
  public final TextView wordSpinnerItemName;

  private WordSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wordSpinnerItemContainer, @NonNull TextView wordSpinnerItemName) {
    this.rootView = rootView;
    this.wordSpinnerItemContainer = wordSpinnerItemContainer;
    this.wordSpinnerItemName = wordSpinnerItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, so the inflater returns the layout's own root. addView
   * attaches it when asked, and it throws NullPointerException if attachToParent is true and
   * parent is null.
   */
  @NonNull
  public static WordSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordSpinnerItemBinding bind(@NonNull View rootView) {
    // The root view itself is the container
    LinearLayout wordSpinnerItemContainer = (LinearLayout) rootView;

    // The root was cast first, so a non-LinearLayout root throws ClassCastException before the
    // search. If the name TextView is not found, the exception always reports
    // word_spinner_item_name.
    int id;
    missingId: {
      id = R.id.word_spinner_item_name;
      TextView wordSpinnerItemName = ViewBindings.findChildViewById(rootView, id);
      if (wordSpinnerItemName == null) {
        break missingId;
      }

      // The cast here repeats one that already succeeded at the start of bind, so it cannot fail.
      return new WordSpinnerItemBinding((LinearLayout) rootView, wordSpinnerItemContainer,
          wordSpinnerItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
