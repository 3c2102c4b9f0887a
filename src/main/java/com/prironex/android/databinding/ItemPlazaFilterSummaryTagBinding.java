/*
 * Binds the plaza filter summary tag layout: a LinearLayout root holding an arrow image and a
 * title text. bind finds the two children by id and reuses the root as tagContainer, so getRoot
 * and tagContainer return the same view. An instance exists only when both children were found.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemPlazaFilterSummaryTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tagArrow;

  /**
   * Same object as the root. No separate container view is looked up.
   */
  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tagTitle;

  private ItemPlazaFilterSummaryTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tagArrow, @NonNull LinearLayout tagContainer,
      @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagArrow = tagArrow;
    this.tagContainer = tagContainer;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlazaFilterSummaryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlazaFilterSummaryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_plaza_filter_summary_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlazaFilterSummaryTagBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // tag_arrow is checked first, so when both children are absent the error names tag_arrow.
      id = R.id.tag_arrow;
      ImageView tagArrow = ViewBindings.findChildViewById(rootView, id);
      if (tagArrow == null) {
        break missingId;
      }

      // This cast sits between the lookups but leaves id untouched. A root of another type throws
      // ClassCastException here, before tag_title is checked.
      LinearLayout tagContainer = (LinearLayout) rootView;

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new ItemPlazaFilterSummaryTagBinding((LinearLayout) rootView, tagArrow, tagContainer,
          tagTitle);
    }
    // id holds the failing lookup's id, which getResourceName turns into its full package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
