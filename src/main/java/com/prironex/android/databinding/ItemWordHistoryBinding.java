/*
 * Holds typed references to the five required children of the item_word_history layout under a
 * FrameLayout root. inflate creates the tree and passes it to bind. bind looks up each child by ID
 * in a fixed order and stops at the first absent one, throwing a NullPointerException with that
 * ID's resource name. rootView is private and reachable only through getRoot.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemWordHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout wordHistoryContainer;

  @NonNull
  public final TextView wordHistoryContent;

  @NonNull
  public final TextView wordHistoryContentSort;

  @NonNull
  public final ImageView wordHistoryPlay;

  @NonNull
  public final TextView wordHistoryScore;

  private ItemWordHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout wordHistoryContainer, @NonNull TextView wordHistoryContent,
      @NonNull TextView wordHistoryContentSort, @NonNull ImageView wordHistoryPlay,
      @NonNull TextView wordHistoryScore) {
    this.rootView = rootView;
    this.wordHistoryContainer = wordHistoryContainer;
    this.wordHistoryContent = wordHistoryContent;
    this.wordHistoryContentSort = wordHistoryContentSort;
    this.wordHistoryPlay = wordHistoryPlay;
    this.wordHistoryScore = wordHistoryScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching is done by addView
    // below and only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: container, content, content_sort, play, score. Only the first
    // missing one is reported; if both play and score are absent, the message names
    // word_history_play.
    missingId: {
      id = R.id.word_history_container;
      LinearLayout wordHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryContainer == null) {
        break missingId;
      }

      id = R.id.word_history_content;
      TextView wordHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryContent == null) {
        break missingId;
      }

      id = R.id.word_history_content_sort;
      TextView wordHistoryContentSort = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryContentSort == null) {
        break missingId;
      }

      id = R.id.word_history_play;
      ImageView wordHistoryPlay = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryPlay == null) {
        break missingId;
      }

      id = R.id.word_history_score;
      TextView wordHistoryScore = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryScore == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of the wrong type shows up as ClassCastException
      // only after all five children were found.
      return new ItemWordHistoryBinding((FrameLayout) rootView, wordHistoryContainer,
          wordHistoryContent, wordHistoryContentSort, wordHistoryPlay, wordHistoryScore);
    }
    // The numeric id becomes a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
