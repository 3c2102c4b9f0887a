/*
 * Gives typed access to the item_word layout: a FrameLayout root containing a LinearLayout, a
 * RecyclerView and four TextViews. inflate builds the tree and passes its root to bind. bind finds
 * the six children by id in declaration order and throws with the resource name of the first one
 * missing. wordExplainList is only returned as a view; nothing here sets an adapter or layout
 * manager on it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate view from getRoot().
   */
  @NonNull
  public final LinearLayout wordContainer;

  @NonNull
  public final RecyclerView wordExplainList;

  @NonNull
  public final TextView wordName;

  @NonNull
  public final TextView wordPronounceScore;

  @NonNull
  public final TextView wordPronounceUK;

  @NonNull
  public final TextView wordPronounceUS;

  private ItemWordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout wordContainer,
      @NonNull RecyclerView wordExplainList, @NonNull TextView wordName,
      @NonNull TextView wordPronounceScore, @NonNull TextView wordPronounceUK,
      @NonNull TextView wordPronounceUS) {
    this.rootView = rootView;
    this.wordContainer = wordContainer;
    this.wordExplainList = wordExplainList;
    this.wordName = wordName;
    this.wordPronounceScore = wordPronounceScore;
    this.wordPronounceUK = wordPronounceUK;
    this.wordPronounceUS = wordPronounceUS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the returned view is the layout root; addView attaches it only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.word_container;
      LinearLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      id = R.id.word_explain_list;
      RecyclerView wordExplainList = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainList == null) {
        break missingId;
      }

      id = R.id.word_name;
      TextView wordName = ViewBindings.findChildViewById(rootView, id);
      if (wordName == null) {
        break missingId;
      }

      // Worked case: if word_pronounce_Score is missing, then container, list and name have been
      // found. id is R.id.word_pronounce_Score at the break, the error names it, and the UK and US
      // lookups are skipped.
      id = R.id.word_pronounce_Score;
      TextView wordPronounceScore = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceScore == null) {
        break missingId;
      }

      id = R.id.word_pronounce_UK;
      TextView wordPronounceUK = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceUK == null) {
        break missingId;
      }

      id = R.id.word_pronounce_US;
      TextView wordPronounceUS = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceUS == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type. The four
      // TextViews must keep the constructor's parameter order, since swapping them would still
      // compile.
      return new ItemWordBinding((FrameLayout) rootView, wordContainer, wordExplainList, wordName,
          wordPronounceScore, wordPronounceUK, wordPronounceUS);
    }
    // Reached only by a break, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
