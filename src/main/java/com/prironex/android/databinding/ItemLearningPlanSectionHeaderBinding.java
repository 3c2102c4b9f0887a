/*
 * Binds the section header layout: an accessory row plus a subtitle text and a title text, all
 * required. Either inflate overload builds the tree and calls bind. bind resolves the children in
 * the order accessory_row, tv_section_subtitle, tv_section_title and builds the binding only after
 * all three are found. Otherwise it throws with the first missing id.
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

public final class ItemLearningPlanSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accessoryRow;

  @NonNull
  public final TextView tvSectionSubtitle;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private, so every instance comes from bind and all three fields are non-null.
   */
  private ItemLearningPlanSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessoryRow, @NonNull TextView tvSectionSubtitle,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.accessoryRow = accessoryRow;
    this.tvSectionSubtitle = tvSectionSubtitle;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningPlanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPlanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching is done by addView below and requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_learning_plan_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningPlanSectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order decides what is reported. If accessory_row exists but both text views are
      // absent, the break happens at tv_section_subtitle, so that is the id in the message.
      id = R.id.accessory_row;
      LinearLayout accessoryRow = ViewBindings.findChildViewById(rootView, id);
      if (accessoryRow == null) {
        break missingId;
      }

      id = R.id.tv_section_subtitle;
      TextView tvSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException here,
      // after all three lookups passed.
      return new ItemLearningPlanSectionHeaderBinding((LinearLayout) rootView, accessoryRow,
          tvSectionSubtitle, tvSectionTitle);
    }
    // getResourceName gives the full package:id/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
