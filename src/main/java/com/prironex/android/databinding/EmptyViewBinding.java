/*
 * Binds the empty_view layout to typed fields: an image, a text and a hint text found by id, plus
 * the root layout itself. inflate creates the tree from the layout and passes its root to bind,
 * which runs the lookups in order and fails with a named exception on the first one missing.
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

/**
 * empty_view: the root (titleCotainer) holds the empty image, its text and a hint below it.
 */
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Set from the same object as rootView, so both fields refer to one LinearLayout and a change
   * through either affects the same view.
   */
  @NonNull
  public final LinearLayout titleCotainer;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyHint;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout titleCotainer, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.titleCotainer = titleCotainer;
    this.tvEmpty = tvEmpty;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the explicit addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // This element is the root, so it is taken from rootView by a cast instead of a lookup and
      // cannot be missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout titleCotainer = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      return new EmptyViewBinding((LinearLayout) rootView, ivEmpty, titleCotainer, tvEmpty,
          tvEmptyHint);
    }
    // Reached only through a break, with id holding the first of iv_empty, tv_empty or
    // tv_empty_hint whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
