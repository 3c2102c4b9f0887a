/*
 * Gives typed access to the views of the word-search screen so callers never look them up by id
 * themselves. inflate builds the tree from R.layout.activity_word_search and passes its root to
 * bind; a caller can also call bind directly on a tree that already exists. bind finds each
 * required child once, in a fixed order. It then either returns a binding with every field set or
 * throws, naming the first id it could not find. Every field is final and is set only by the
 * private constructor, so a binding never refers to a partly found tree.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.prironex.android.view.HomeBgGradientView;
import com.prironex.android.view.LearningSearchBar;

public final class ActivityWordSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeBgGradientView bgGradient;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView btnClearHistory;

  @NonNull
  public final LinearLayout contentColumn;

  @NonNull
  public final LinearLayout emptyHistory;

  @NonNull
  public final LinearLayout historyHeader;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LearningSearchBar searchBar;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has returned
   * non-null.
   */
  private ActivityWordSearchBinding(@NonNull FrameLayout rootView,
      @NonNull HomeBgGradientView bgGradient, @NonNull RelativeLayout btnBack,
      @NonNull ImageView btnClearHistory, @NonNull LinearLayout contentColumn,
      @NonNull LinearLayout emptyHistory, @NonNull LinearLayout historyHeader,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recycler,
      @NonNull LearningSearchBar searchBar, @NonNull FrameLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.btnBack = btnBack;
    this.btnClearHistory = btnClearHistory;
    this.contentColumn = contentColumn;
    this.emptyHistory = emptyHistory;
    this.historyHeader = historyHeader;
    this.listContainer = listContainer;
    this.recycler = recycler;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container. The caller is
    // expected to place it itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams of the
    // parent's type without attaching. Attaching with true would make inflate return the parent,
    // and bind would then look in the wrong root.
    View root = inflater.inflate(R.layout.activity_word_search, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return and reaches the throw below, with
    // id still holding the id of that lookup.
    missingId: {
      id = R.id.bg_gradient;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null when no view matches.
      HomeBgGradientView bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      ImageView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.content_column;
      LinearLayout contentColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentColumn == null) {
        break missingId;
      }

      id = R.id.empty_history;
      LinearLayout emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }

      id = R.id.history_header;
      LinearLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LearningSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given the root of a layout whose top view is
      // not a FrameLayout.
      return new ActivityWordSearchBinding((FrameLayout) rootView, bgGradient, btnBack,
          btnClearHistory, contentColumn, emptyHistory, historyHeader, listContainer, recycler,
          searchBar, toolbar, tvTitle);
    }
    // getResourceName turns the int id into its full resource name. For example, if btn_back is
    // missing, the message ends in "<package>:id/btn_back", which points straight at the broken
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
