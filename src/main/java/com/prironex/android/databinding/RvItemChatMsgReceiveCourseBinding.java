/*
 * Gives typed access to the views of the received course-message row layout: message and
 * translation text views, a container, several image views and a tool view, all under a
 * RelativeLayout root. inflate makes the row and passes its root to bind. bind reads nine children
 * by id in a fixed order and throws naming the first one absent. The root doubles as
 * receiveContainer, so ten public fields exist.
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

public final class RvItemChatMsgReceiveCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root by cast.
   */
  @NonNull
  public final RelativeLayout receiveContainer;

  @NonNull
  public final ImageView talkReceiveCollected;

  @NonNull
  public final ImageView talkReceiveCopy;

  @NonNull
  public final ImageView talkRobotFollow;

  @NonNull
  public final ImageView talkRobotPlay;

  @NonNull
  public final ImageView talkRobotTranslate;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final RelativeLayout textviewMessageContainer;

  @NonNull
  public final TextView textviewMessageTranslate;

  @NonNull
  public final RelativeLayout tool;

  /**
   * Private, so only bind creates instances, after all nine lookups have returned non-null views.
   */
  private RvItemChatMsgReceiveCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout receiveContainer, @NonNull ImageView talkReceiveCollected,
      @NonNull ImageView talkReceiveCopy, @NonNull ImageView talkRobotFollow,
      @NonNull ImageView talkRobotPlay, @NonNull ImageView talkRobotTranslate,
      @NonNull TextView textviewMessage, @NonNull RelativeLayout textviewMessageContainer,
      @NonNull TextView textviewMessageTranslate, @NonNull RelativeLayout tool) {
    this.rootView = rootView;
    this.receiveContainer = receiveContainer;
    this.talkReceiveCollected = talkReceiveCollected;
    this.talkReceiveCopy = talkReceiveCopy;
    this.talkRobotFollow = talkRobotFollow;
    this.talkRobotPlay = talkRobotPlay;
    this.talkRobotTranslate = talkRobotTranslate;
    this.textviewMessage = textviewMessage;
    this.textviewMessageContainer = textviewMessageContainer;
    this.textviewMessageTranslate = textviewMessageTranslate;
    this.tool = tool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgReceiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is detached and gets no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgReceiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater returns the row root
    // rather than the parent; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.rv_item_chat_msg_receive_course, parent, false);
    // Here parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgReceiveCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // even when every child id is present.
      RelativeLayout receiveContainer = (RelativeLayout) rootView;

      id = R.id.talk_receive_collected;
      // findChildViewById searches inside rootView's subtree, and the result type comes from the
      // variable. A talk_receive_collected view that is not an ImageView therefore fails this
      // assignment with ClassCastException.
      ImageView talkReceiveCollected = ViewBindings.findChildViewById(rootView, id);
      if (talkReceiveCollected == null) {
        break missingId;
      }

      id = R.id.talk_receive_copy;
      ImageView talkReceiveCopy = ViewBindings.findChildViewById(rootView, id);
      if (talkReceiveCopy == null) {
        break missingId;
      }

      id = R.id.talk_robot_follow;
      ImageView talkRobotFollow = ViewBindings.findChildViewById(rootView, id);
      if (talkRobotFollow == null) {
        break missingId;
      }

      id = R.id.talk_robot_play;
      ImageView talkRobotPlay = ViewBindings.findChildViewById(rootView, id);
      if (talkRobotPlay == null) {
        break missingId;
      }

      id = R.id.talk_robot_translate;
      ImageView talkRobotTranslate = ViewBindings.findChildViewById(rootView, id);
      if (talkRobotTranslate == null) {
        break missingId;
      }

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

      id = R.id.textview_message_translate;
      TextView textviewMessageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageTranslate == null) {
        break missingId;
      }

      // Here tool is a RelativeLayout, so the layout's view with this id must be one.
      id = R.id.tool;
      RelativeLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      return new RvItemChatMsgReceiveCourseBinding((RelativeLayout) rootView, receiveContainer,
          talkReceiveCollected, talkReceiveCopy, talkRobotFollow, talkRobotPlay, talkRobotTranslate,
          textviewMessage, textviewMessageContainer, textviewMessageTranslate, tool);
    }
    // With only textview_message_translate absent, the text reads "Missing required view with ID:
    // <package>:id/textview_message_translate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
