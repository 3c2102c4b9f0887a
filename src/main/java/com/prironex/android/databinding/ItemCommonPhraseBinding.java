/*
 * Gives typed access to the item_common_phrase layout. The layout's root is a LinearLayout holding
 * a WordCollectButton, a divider view, an explanation TextView and an AttributedTextView. inflate
 * builds the layout and passes its root to bind. bind must find all four children by ID before it
 * creates the binding; otherwise it throws with the name of the first one missing.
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
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.wordlookup.WordCollectButton;

public final class ItemCommonPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WordCollectButton btnCollect;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final AttributedTextView tvPhrase;

  private ItemCommonPhraseBinding(@NonNull LinearLayout rootView,
      @NonNull WordCollectButton btnCollect, @NonNull View line, @NonNull TextView tvExplain,
      @NonNull AttributedTextView tvPhrase) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.line = line;
    this.tvExplain = tvExplain;
    this.tvPhrase = tvPhrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonPhraseBinding bind(@NonNull View rootView) {
    int id;
    // Four children are looked up in a fixed order: btn_collect, line, tv_explain, tv_phrase. The
    // first one missing ends the block with id still set to it. None of the fields here is the
    // root itself.
    missingId: {
      id = R.id.btn_collect;
      WordCollectButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_phrase;
      AttributedTextView tvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrase == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeed. A root of
      // another type therefore throws ClassCastException instead of the missing-view exception.
      return new ItemCommonPhraseBinding((LinearLayout) rootView, btnCollect, line, tvExplain,
          tvPhrase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
