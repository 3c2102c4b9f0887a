/*
 * Binds the pop_menu_more layout: a ConstraintLayout root with an ImageView, four LinearLayouts
 * and three plain Views, all required. inflate builds the tree and passes its root to bind, which
 * looks up each child by ID in a fixed order and builds the binding only once all eight are found.
 * The first missing ID stops the lookups and is reported in a NullPointerException, so a broken
 * layout surfaces as one error naming one view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class PopMenuMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutGrammar;

  /**
   * line1 to line3 are typed as plain View, so any widget with these IDs satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Only bind calls this constructor, after every view has been checked non-null.
   */
  private PopMenuMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCollect,
      @NonNull LinearLayout layoutCollect, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutFollow, @NonNull LinearLayout layoutGrammar,
      @NonNull View line1, @NonNull View line2, @NonNull View line3) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.layoutCollect = layoutCollect;
    this.layoutCopy = layoutCopy;
    this.layoutFollow = layoutFollow;
    this.layoutGrammar = layoutGrammar;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_menu_more, parent, false);
    // When attachToParent is set, the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is overwritten before each one so
    // that after a break it names the view that failed. For example, if layout_copy is absent,
    // imgCollect and layoutCollect succeed, id is set to R.id.layout_copy, the break fires, and
    // the message names layout_copy.
    missingId: {
      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_grammar;
      LinearLayout layoutGrammar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammar == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      return new PopMenuMoreBinding((ConstraintLayout) rootView, imgCollect, layoutCollect,
          layoutCopy, layoutFollow, layoutGrammar, line1, line2, line3);
    }
    // The name is resolved only here, so the resource lookup stays off the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
