/*
 * Wraps the item_list_reply layout, rooted in a RelativeLayout, in typed references to its reply
 * text and divider line. inflate builds the tree and passes it to bind, which finds textview_reply
 * then view_divider_line and throws NullPointerException naming the first one absent; only when
 * both are found does the private constructor run, so both fields are non-null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemListReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textviewReply;

  @NonNull
  public final View viewDividerLine;

  private ItemListReplyBinding(@NonNull RelativeLayout rootView, @NonNull TextView textviewReply,
      @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.textviewReply = textviewReply;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root for bind; parent still provides layout
    // params, and attaching happens separately.
    View root = inflater.inflate(R.layout.item_list_reply, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListReplyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.textview_reply;
      TextView textviewReply = ViewBindings.findChildViewById(rootView, id);
      if (textviewReply == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new ItemListReplyBinding((RelativeLayout) rootView, textviewReply, viewDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
