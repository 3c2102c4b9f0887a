/*
 * Binds the create-course incoming-message row: a message text inside its own RelativeLayout
 * container, under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * casts the root, then requires the text and its container, throwing at the first one missing.
 * receiveContainer is the root itself, not a separate child.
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

public final class RvItemCreateCourseReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final RelativeLayout receiveContainer;

  @NonNull
  public final TextView textviewMessage;

  /**
   * Unlike receiveContainer, this is a real child found by ID, so it is a different view from the
   * root.
   */
  @NonNull
  public final RelativeLayout textviewMessageContainer;

  private RvItemCreateCourseReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout receiveContainer, @NonNull TextView textviewMessage,
      @NonNull RelativeLayout textviewMessageContainer) {
    this.rootView = rootView;
    this.receiveContainer = receiveContainer;
    this.textviewMessage = textviewMessage;
    this.textviewMessageContainer = textviewMessageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateCourseReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCreateCourseReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. The addView below is the only attachment and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_create_course_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCreateCourseReceiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The cast comes before the lookups, so a wrong root type throws ClassCastException before any
    // missing-ID check. After that, the text is checked before its container.
    missingId: {
      RelativeLayout receiveContainer = (RelativeLayout) rootView;

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_message_container;
      RelativeLayout textviewMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageContainer == null) {
        break missingId;
      }

      // The root is passed as both rootView and receiveContainer, so the two fields refer to one
      // view.
      return new RvItemCreateCourseReceiveBinding((RelativeLayout) rootView, receiveContainer,
          textviewMessage, textviewMessageContainer);
    }
    // id still holds the ID that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
