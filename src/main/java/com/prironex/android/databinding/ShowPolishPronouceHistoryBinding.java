/*
 * Binds the show_polish_pronouce_history layout and exposes its close control, history list,
 * empty-state image and score views as typed final fields. inflate builds the tree and delegates
 * to bind, which looks up each id below the root in a fixed order and throws on the first one it
 * cannot find. Every field except the root comes from a lookup, so no field here aliases the root.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowPolishPronouceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts whatever widget carries container_out, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  @NonNull
  public final RelativeLayout wordExplainListContainer;

  @NonNull
  public final ImageView wordHistoryEmpty;

  @NonNull
  public final RecyclerView wordHistoryList;

  @NonNull
  public final TextView wordHistoryName;

  @NonNull
  public final TextView wordHistoryScore;

  @NonNull
  public final LinearLayout wordHistoryScoreContainer;

  @NonNull
  public final TextView wordHistoryScoreTxt;

  @NonNull
  public final ImageView wordPerfect;

  /**
   * Stores views that bind has already verified; neighbouring parameters of the same type, such as
   * the TextViews for name and score, rely on bind passing them in exactly this order.
   */
  private ShowPolishPronouceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull View containerOut, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer,
      @NonNull RelativeLayout wordExplainListContainer, @NonNull ImageView wordHistoryEmpty,
      @NonNull RecyclerView wordHistoryList, @NonNull TextView wordHistoryName,
      @NonNull TextView wordHistoryScore, @NonNull LinearLayout wordHistoryScoreContainer,
      @NonNull TextView wordHistoryScoreTxt, @NonNull ImageView wordPerfect) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.wordExplainListContainer = wordExplainListContainer;
    this.wordHistoryEmpty = wordHistoryEmpty;
    this.wordHistoryList = wordHistoryList;
    this.wordHistoryName = wordHistoryName;
    this.wordHistoryScore = wordHistoryScore;
    this.wordHistoryScoreContainer = wordHistoryScoreContainer;
    this.wordHistoryScoreTxt = wordHistoryScoreTxt;
    this.wordPerfect = wordPerfect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPolishPronouceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ShowPolishPronouceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root; attaching, if
    // requested, happens right after.
    View root = inflater.inflate(R.layout.show_polish_pronouce_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a LinearLayout fails with a ClassCastException only after all lookups
   * pass, because the cast happens in the final constructor call.
   */
  @NonNull
  public static ShowPolishPronouceHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_out;
      // First lookup: if container_out is absent, the message names it and none of the later ids
      // are checked.
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      id = R.id.word_explain_list_container;
      RelativeLayout wordExplainListContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainListContainer == null) {
        break missingId;
      }

      id = R.id.word_history_empty;
      ImageView wordHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.word_history_list;
      RecyclerView wordHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryList == null) {
        break missingId;
      }

      id = R.id.word_history_name;
      TextView wordHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryName == null) {
        break missingId;
      }

      id = R.id.word_history_score;
      TextView wordHistoryScore = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryScore == null) {
        break missingId;
      }

      id = R.id.word_history_score_container;
      LinearLayout wordHistoryScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryScoreContainer == null) {
        break missingId;
      }

      id = R.id.word_history_score_txt;
      TextView wordHistoryScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (wordHistoryScoreTxt == null) {
        break missingId;
      }

      id = R.id.word_perfect;
      ImageView wordPerfect = ViewBindings.findChildViewById(rootView, id);
      if (wordPerfect == null) {
        break missingId;
      }

      return new ShowPolishPronouceHistoryBinding((LinearLayout) rootView, containerOut,
          popupTitleClose, popupTitleCloseContainer, wordExplainListContainer, wordHistoryEmpty,
          wordHistoryList, wordHistoryName, wordHistoryScore, wordHistoryScoreContainer,
          wordHistoryScoreTxt, wordPerfect);
    }
    // Example: with word_history_list missing, the five lookups before it succeed, id is left at
    // R.id.word_history_list, and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
