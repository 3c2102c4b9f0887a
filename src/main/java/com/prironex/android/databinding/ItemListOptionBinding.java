/*
 * Wraps the item_list_option layout, rooted in a RelativeLayout, in typed references to its icon,
 * name text and divider line. inflate builds the tree and hands the root to bind, which finds the
 * three views by id in that order and throws NullPointerException naming the first one missing.
 * Only bind calls the private constructor, so every field of an instance is non-null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemListOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewOptionIcon;

  @NonNull
  public final TextView textviewOptionName;

  @NonNull
  public final View viewDividerLine;

  private ItemListOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewOptionIcon, @NonNull TextView textviewOptionName,
      @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.imageviewOptionIcon = imageviewOptionIcon;
    this.textviewOptionName = textviewOptionName;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the inflated root for bind, while parent still supplies
    // its layout params; the optional attach follows separately.
    View root = inflater.inflate(R.layout.item_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only the divider missing, both earlier lookups succeed and the message names
    // view_divider_line.
    missingId: {
      id = R.id.imageview_option_icon;
      ImageView imageviewOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOptionIcon == null) {
        break missingId;
      }

      id = R.id.textview_option_name;
      TextView textviewOptionName = ViewBindings.findChildViewById(rootView, id);
      if (textviewOptionName == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new ItemListOptionBinding((RelativeLayout) rootView, imageviewOptionIcon,
          textviewOptionName, viewDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
