/*
 * Binds the incoming practice-message row. The message and translation texts sit under two
 * LinearLayouts beside play, translate and collect image buttons, all under a FrameLayout root.
 * inflate builds the tree and calls bind. bind looks up seven children in a fixed order and stops
 * at the first one missing. messageContainer is the root itself, so it and getRoot() are one
 * FrameLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemCoursePracticeReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout layoutMessage;

  /**
   * Same object as rootView; bind casts the root into this field instead of finding a child by ID.
   */
  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final ImageView talkRobotPlay;

  @NonNull
  public final ImageView talkRobotTranslate;

  @NonNull
  public final ImageView talkSendCollected;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewMessageTranslate;

  private RvItemCoursePracticeReceiveBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout layoutMessage,
      @NonNull FrameLayout messageContainer, @NonNull ImageView talkRobotPlay,
      @NonNull ImageView talkRobotTranslate, @NonNull ImageView talkSendCollected,
      @NonNull TextView textviewMessage, @NonNull TextView textviewMessageTranslate) {
    this.rootView = rootView;
    this.container1 = container1;
    this.layoutMessage = layoutMessage;
    this.messageContainer = messageContainer;
    this.talkRobotPlay = talkRobotPlay;
    this.talkRobotTranslate = talkRobotTranslate;
    this.talkSendCollected = talkSendCollected;
    this.textviewMessage = textviewMessage;
    this.textviewMessageTranslate = textviewMessageTranslate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCoursePracticeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCoursePracticeReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. The addView below is the only attachment and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_course_practice_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCoursePracticeReceiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The order is container1, layout_message, then the play, translate and collect images, then
    // the message and translation texts. The first null in that order decides which ID the error
    // names.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // The cast sits between lookups. If container1 or layout_message is missing, the missing-ID
      // error is thrown first. Otherwise, a root that is not a FrameLayout throws
      // ClassCastException here, before the image lookups run.
      FrameLayout messageContainer = (FrameLayout) rootView;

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

      id = R.id.talk_send_collected;
      ImageView talkSendCollected = ViewBindings.findChildViewById(rootView, id);
      if (talkSendCollected == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_message_translate;
      TextView textviewMessageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageTranslate == null) {
        break missingId;
      }

      // Casting the same root again gives rootView, so rootView and messageContainer end up as one
      // view.
      return new RvItemCoursePracticeReceiveBinding((FrameLayout) rootView, container1,
          layoutMessage, messageContainer, talkRobotPlay, talkRobotTranslate, talkSendCollected,
          textviewMessage, textviewMessageTranslate);
    }
    // id still holds the failed lookup's ID, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
