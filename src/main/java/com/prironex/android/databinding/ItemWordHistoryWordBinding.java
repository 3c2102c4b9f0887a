/*
 * Exposes the five required children of the item_word_history_word layout as typed fields, with a
 * FrameLayout as root. Both inflate overloads create the tree from that layout and funnel it into
 * bind. bind searches for each child by ID and either returns a fully populated holder or throws a
 * NullPointerException naming the first ID it could not find. getRoot hands back the FrameLayout.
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

public final class ItemWordHistoryWordBinding implements ViewBinding {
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

  private ItemWordHistoryWordBinding(@NonNull FrameLayout rootView,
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
  public static ItemWordHistoryWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordHistoryWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives correct layout parameters without attaching. The optional
    // addView below attaches it, and that call fails on a null parent.
    View root = inflater.inflate(R.layout.item_word_history_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordHistoryWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup breaks out of this block, skipping the constructor and leaving id on
    // the failed ID. For example, a missing word_history_content_sort leaves id as
    // R.id.word_history_content_sort even though the two earlier lookups succeeded.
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

      // The root is cast to FrameLayout only here, after every lookup, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-ID error.
      return new ItemWordHistoryWordBinding((FrameLayout) rootView, wordHistoryContainer,
          wordHistoryContent, wordHistoryContentSort, wordHistoryPlay, wordHistoryScore);
    }
    // Converts the failed numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
