/*
 * Binds the filter popover: a dim view plus a card container, a card, a NestedScrollView and a
 * content column. The layout is inflated into the caller's container, and that container becomes
 * the root. bind resolves the five children in order and throws naming the first one it cannot
 * find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Filter popover view binding.
 * Inflated directly into the parent container, which becomes the root view.
 */
public final class ViewFilterPopoverBinding implements ViewBinding {
  /**
   * Refers to the caller's container, not the popover's own top view, so hiding or removing the
   * root affects everything else that container holds.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout filterPopoverCard;

  @NonNull
  public final FrameLayout filterPopoverCardContainer;

  @NonNull
  public final LinearLayout filterPopoverContent;

  @NonNull
  public final View filterPopoverDim;

  @NonNull
  public final NestedScrollView filterPopoverScroll;

  private ViewFilterPopoverBinding(@NonNull View rootView,
      @NonNull FrameLayout filterPopoverCard, @NonNull FrameLayout filterPopoverCardContainer,
      @NonNull LinearLayout filterPopoverContent, @NonNull View filterPopoverDim,
      @NonNull NestedScrollView filterPopoverScroll) {
    this.rootView = rootView;
    this.filterPopoverCard = filterPopoverCard;
    this.filterPopoverCardContainer = filterPopoverCardContainer;
    this.filterPopoverContent = filterPopoverContent;
    this.filterPopoverDim = filterPopoverDim;
    this.filterPopoverScroll = filterPopoverScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check matters because this overload has no detached mode: the parent receives the
    // views and is then handed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Inflate the layout into the provided parent container
    inflater.inflate(R.layout.view_filter_popover, parent);

    // Bind to the parent (which is now the root view)
    return bind(parent);
  }

  @NonNull
  public static ViewFilterPopoverBinding bind(@NonNull View rootView) {
    int id;
    // On success every field is non-null. There is never a partial binding, because any missing ID
    // leaves the block and reaches the throw below.
    missingId: {
      id = R.id.filter_popover_card;
      FrameLayout filterPopoverCard = ViewBindings.findChildViewById(rootView, id);
      if (filterPopoverCard == null) {
        break missingId;
      }

      id = R.id.filter_popover_card_container;
      FrameLayout filterPopoverCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterPopoverCardContainer == null) {
        break missingId;
      }

      id = R.id.filter_popover_content;
      LinearLayout filterPopoverContent = ViewBindings.findChildViewById(rootView, id);
      if (filterPopoverContent == null) {
        break missingId;
      }

      id = R.id.filter_popover_dim;
      View filterPopoverDim = ViewBindings.findChildViewById(rootView, id);
      if (filterPopoverDim == null) {
        break missingId;
      }

      id = R.id.filter_popover_scroll;
      NestedScrollView filterPopoverScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterPopoverScroll == null) {
        break missingId;
      }

      return new ViewFilterPopoverBinding(rootView, filterPopoverCard, filterPopoverCardContainer,
          filterPopoverContent, filterPopoverDim, filterPopoverScroll);
    }
    // Example: if filter_popover_dim is absent, the three earlier lookups succeed and id is left
    // at that value. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
