/*
 * Gives typed access to the four id-tagged children and the RelativeLayout root of the lesson
 * chat-message row layout. inflate creates the row, optionally adds it to a parent, and passes the
 * root to bind. bind fetches each child by id and throws if one is absent, and it also accepts a
 * root inflated elsewhere.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemChatMsgLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button lessonMessageCancel;

  @NonNull
  public final LinearLayout lessonMessageContainer;

  @NonNull
  public final ImageView lessonMessageDelete;

  @NonNull
  public final Button lessonMessageEnsure;

  private RvItemChatMsgLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button lessonMessageCancel, @NonNull LinearLayout lessonMessageContainer,
      @NonNull ImageView lessonMessageDelete, @NonNull Button lessonMessageEnsure) {
    this.rootView = rootView;
    this.lessonMessageCancel = lessonMessageCancel;
    this.lessonMessageContainer = lessonMessageContainer;
    this.lessonMessageDelete = lessonMessageDelete;
    this.lessonMessageEnsure = lessonMessageEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the row root that bind expects, with the
    // parent only lending layout params.
    View root = inflater.inflate(R.layout.rv_item_chat_msg_lesson, parent, false);
    // When true, parent must not be null since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgLessonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Each lookup's result type is inferred from its local variable, so a child carrying the right
    // id but of another class fails with ClassCastException at that assignment.
    missingId: {
      id = R.id.lesson_message_cancel;
      Button lessonMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (lessonMessageCancel == null) {
        break missingId;
      }

      id = R.id.lesson_message_container;
      LinearLayout lessonMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonMessageContainer == null) {
        break missingId;
      }

      id = R.id.lesson_message_delete;
      ImageView lessonMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (lessonMessageDelete == null) {
        break missingId;
      }

      id = R.id.lesson_message_ensure;
      Button lessonMessageEnsure = ViewBindings.findChildViewById(rootView, id);
      if (lessonMessageEnsure == null) {
        break missingId;
      }

      return new RvItemChatMsgLessonBinding((RelativeLayout) rootView, lessonMessageCancel,
          lessonMessageContainer, lessonMessageDelete, lessonMessageEnsure);
    }
    // For an absent lesson_message_ensure the message reads "Missing required view with ID: "
    // followed by the package:id/lesson_message_ensure name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
