/*
 * Wraps the item_word_exam layout: a LinearLayout root with a TextView and a plain View found by
 * id. inflate creates the tree and calls bind. bind reuses the root as itemExamContainer, then
 * finds the name and split views in that order, throwing with the resource name of the first one
 * missing.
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

public final class ItemWordExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemExamContainer;

  @NonNull
  public final TextView itemExamName;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemExamSplit;

  private ItemWordExamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemExamContainer, @NonNull TextView itemExamName,
      @NonNull View itemExamSplit) {
    this.rootView = rootView;
    this.itemExamContainer = itemExamContainer;
    this.itemExamName = itemExamName;
    this.itemExamSplit = itemExamSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root is returned and bound. addView attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_word_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordExamBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The root fills itemExamContainer before any lookup, so a root that is not a LinearLayout
      // fails with ClassCastException even when both children exist.
      LinearLayout itemExamContainer = (LinearLayout) rootView;
      id = R.id.item_exam_name;
      TextView itemExamName = ViewBindings.findChildViewById(rootView, id);
      if (itemExamName == null) {
        break missingId;
      }

      // Worked case: with item_exam_name found but item_exam_split absent, id is
      // R.id.item_exam_split at the break, and the error names it.
      id = R.id.item_exam_split;
      View itemExamSplit = ViewBindings.findChildViewById(rootView, id);
      if (itemExamSplit == null) {
        break missingId;
      }

      return new ItemWordExamBinding((LinearLayout) rootView, itemExamContainer, itemExamName,
          itemExamSplit);
    }
    // Reachable only through a break; getResourceName gives the readable name of the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
