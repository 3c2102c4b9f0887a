/*
 * Binds the fragment_learning_tools layout: a RelativeLayout root holding a refreshable
 * RecyclerView, a word search bar, its history view and two overlay frames. Callers inflate
 * through either inflate overload, both of which end in bind, or bind a root they already have.
 * bind finds each of the six children by ID in declaration order. It throws NullPointerException
 * naming the first missing one, so any binding it returns has every field set.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.SearchHistoryView;
import com.prironex.android.view.WordSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind creates instances, and the final fields keep pointing at the views found at bind time.
 */
public final class FragmentLearningToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The view found at this ID must be a WordSearchBar, because findChildViewById returns whatever
   * type the assignment asks for, and a mismatch fails with ClassCastException.
   */
  @NonNull
  public final WordSearchBar wordSearchBar;

  @NonNull
  public final SearchHistoryView wordSearchHistory;

  @NonNull
  public final FrameLayout wordSearchOverlayBg;

  @NonNull
  public final FrameLayout wordSearchOverlayContent;

  private FragmentLearningToolsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull WordSearchBar wordSearchBar, @NonNull SearchHistoryView wordSearchHistory,
      @NonNull FrameLayout wordSearchOverlayBg, @NonNull FrameLayout wordSearchOverlayContent) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.wordSearchBar = wordSearchBar;
    this.wordSearchHistory = wordSearchHistory;
    this.wordSearchOverlayBg = wordSearchOverlayBg;
    this.wordSearchOverlayContent = wordSearchOverlayContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params, and attaching happens
    // separately through addView when requested.
    View root = inflater.inflate(R.layout.fragment_learning_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningToolsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after this block can name the view that was
    // not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.word_search_bar;
      WordSearchBar wordSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchBar == null) {
        break missingId;
      }

      id = R.id.word_search_history;
      SearchHistoryView wordSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchHistory == null) {
        break missingId;
      }

      id = R.id.word_search_overlay_bg;
      FrameLayout wordSearchOverlayBg = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchOverlayBg == null) {
        break missingId;
      }

      id = R.id.word_search_overlay_content;
      FrameLayout wordSearchOverlayContent = ViewBindings.findChildViewById(rootView, id);
      if (wordSearchOverlayContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentLearningToolsBinding((RelativeLayout) rootView, recyclerView,
          smartRefreshLayout, wordSearchBar, wordSearchHistory, wordSearchOverlayBg,
          wordSearchOverlayContent);
    }
    // Example: if word_search_history is missing, the message ends with its full resource name,
    // com.prironex.android:id/word_search_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
