/*
 * Binds the word_spinner layout, whose root LinearLayout is exposed twice: through getRoot and as
 * wordSpinnerContainer, which bind sets to the root itself rather than finding it by id. The only
 * child looked up is the RecyclerView word_spinner_item_list. Both inflate overloads inflate the
 * layout and end in bind.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class WordSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one argument.
   */
  @NonNull
  public final LinearLayout wordSpinnerContainer;

  @NonNull
  public final RecyclerView wordSpinnerItemList;

  private WordSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wordSpinnerContainer, @NonNull RecyclerView wordSpinnerItemList) {
    this.rootView = rootView;
    this.wordSpinnerContainer = wordSpinnerContainer;
    this.wordSpinnerItemList = wordSpinnerItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach set to false the inflater returns the layout's root, sized by the parent's layout
   * params, and addView attaches it only on request. A true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static WordSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordSpinnerBinding bind(@NonNull View rootView) {
    // The root view itself is the container
    LinearLayout wordSpinnerContainer = (LinearLayout) rootView;

    // The root was already cast above, so a root that is not a LinearLayout throws
    // ClassCastException before any lookup runs. With only one lookup, id always names
    // word_spinner_item_list when the exception is built.
    int id;
    missingId: {
      id = R.id.word_spinner_item_list;
      RecyclerView wordSpinnerItemList = ViewBindings.findChildViewById(rootView, id);
      if (wordSpinnerItemList == null) {
        break missingId;
      }

      // The second cast cannot fail, because the same cast already succeeded at the start of bind.
      return new WordSpinnerBinding((LinearLayout) rootView, wordSpinnerContainer,
          wordSpinnerItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
