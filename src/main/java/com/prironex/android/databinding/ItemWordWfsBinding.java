/*
 * Gives typed access to the item_word_wfs layout: the root LinearLayout, which is also
 * itemWfsContainer, and two required text views. inflate creates the tree and hands it to bind.
 * bind looks up item_wfs_content, then item_wfs_name, and throws a NullPointerException naming
 * whichever is missing first.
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

public final class ItemWordWfsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemWfsContainer;

  @NonNull
  public final TextView itemWfsContent;

  @NonNull
  public final TextView itemWfsName;

  private ItemWordWfsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemWfsContainer, @NonNull TextView itemWfsContent,
      @NonNull TextView itemWfsName) {
    this.rootView = rootView;
    this.itemWfsContainer = itemWfsContainer;
    this.itemWfsContent = itemWfsContent;
    this.itemWfsName = itemWfsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordWfsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordWfsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only borrows its layout parameters. The addView below does the
    // attaching, and only when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_word_wfs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordWfsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container needs no lookup because it is the root. A root of another type throws
      // ClassCastException here, before any missing-ID check.
      LinearLayout itemWfsContainer = (LinearLayout) rootView;

      id = R.id.item_wfs_content;
      TextView itemWfsContent = ViewBindings.findChildViewById(rootView, id);
      if (itemWfsContent == null) {
        break missingId;
      }

      id = R.id.item_wfs_name;
      TextView itemWfsName = ViewBindings.findChildViewById(rootView, id);
      if (itemWfsName == null) {
        break missingId;
      }

      return new ItemWordWfsBinding((LinearLayout) rootView, itemWfsContainer, itemWfsContent,
          itemWfsName);
    }
    // id keeps the value of the failed lookup, so the resource name pinpoints the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
