/*
 * Binds the item_ielts_category layout: a LinearLayout root holding an arrow image, a
 * RelativeLayout container, a nested RecyclerView and a name text. inflate creates the tree from
 * the layout and bind resolves all four children by ID, so callers reach them through final
 * fields. A missing child stops binding with a NullPointerException that names the ID; a root that
 * is not a LinearLayout fails only after every lookup has succeeded.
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

public final class ItemIeltsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIeltsTopicArrow;

  /**
   * A child found by its own ID, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout itemIeltsTopicContainer;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemIeltsTopicList;

  @NonNull
  public final TextView itemIeltsTopicName;

  private ItemIeltsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIeltsTopicArrow, @NonNull RelativeLayout itemIeltsTopicContainer,
      @NonNull RecyclerView itemIeltsTopicList, @NonNull TextView itemIeltsTopicName) {
    this.rootView = rootView;
    this.itemIeltsTopicArrow = itemIeltsTopicArrow;
    this.itemIeltsTopicContainer = itemIeltsTopicContainer;
    this.itemIeltsTopicList = itemIeltsTopicList;
    this.itemIeltsTopicName = itemIeltsTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIeltsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIeltsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ielts_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIeltsCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run arrow, container, list, name, and id is reassigned before each one, so the
      // exception reports the earliest missing view in that order.
      id = R.id.item_ielts_topic_arrow;
      ImageView itemIeltsTopicArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTopicArrow == null) {
        break missingId;
      }

      id = R.id.item_ielts_topic_container;
      RelativeLayout itemIeltsTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTopicContainer == null) {
        break missingId;
      }

      id = R.id.item_ielts_topic_list;
      RecyclerView itemIeltsTopicList = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTopicList == null) {
        break missingId;
      }

      id = R.id.item_ielts_topic_name;
      TextView itemIeltsTopicName = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsTopicName == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view exception.
      return new ItemIeltsCategoryBinding((LinearLayout) rootView, itemIeltsTopicArrow,
          itemIeltsTopicContainer, itemIeltsTopicList, itemIeltsTopicName);
    }
    // Reached only by a break; the numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
