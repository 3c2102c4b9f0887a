/*
 * Gives typed access to the views of the received chat-message row layout: a blur view, message
 * and translation text views, several image views and the containers around them. inflate creates
 * the row, optionally attaches it, and passes the root to bind. bind takes eighteen children by id
 * in a fixed order and treats the root itself as the receive container, which gives nineteen
 * public fields. A binding is built only when every lookup succeeds; otherwise the first absent id
 * is reported in a NullPointerException.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.AttributedTextView;

import eightbitlab.com.blurview.BlurView;

public final class RvItemChatMsgReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here it is never null, because bind throws before construction whenever a
   * lookup returns null.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final ImageView imageAttachment;

  @NonNull
  public final ConstraintLayout layoutTranslate;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout receiveContainer;

  @NonNull
  public final ImageView talkAnswer;

  @NonNull
  public final ImageView talkReceiveCollected;

  @NonNull
  public final ImageView talkReceiveCopy;

  @NonNull
  public final ImageView talkRobotFollow;

  @NonNull
  public final ImageView talkRobotPlay;

  @NonNull
  public final ImageView talkRobotTool;

  @NonNull
  public final ImageView talkRobotTranslate;

  /**
   * Typed as AttributedTextView, so the textview_message view in the layout must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AttributedTextView textviewMessage;

  @NonNull
  public final RelativeLayout textviewMessageContainer;

  @NonNull
  public final LinearLayout textviewMessagePaddingContainer;

  @NonNull
  public final TextView textviewMessageTranslate;

  @NonNull
  public final ConstraintLayout tool;

  @NonNull
  public final ImageView translateProgress;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private RvItemChatMsgReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull BlurView blurView, @NonNull RelativeLayout container1,
      @NonNull ImageView imageAttachment, @NonNull ConstraintLayout layoutTranslate,
      @NonNull RelativeLayout receiveContainer, @NonNull ImageView talkAnswer,
      @NonNull ImageView talkReceiveCollected, @NonNull ImageView talkReceiveCopy,
      @NonNull ImageView talkRobotFollow, @NonNull ImageView talkRobotPlay,
      @NonNull ImageView talkRobotTool, @NonNull ImageView talkRobotTranslate,
      @NonNull AttributedTextView textviewMessage, @NonNull RelativeLayout textviewMessageContainer,
      @NonNull LinearLayout textviewMessagePaddingContainer,
      @NonNull TextView textviewMessageTranslate, @NonNull ConstraintLayout tool,
      @NonNull ImageView translateProgress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.container1 = container1;
    this.imageAttachment = imageAttachment;
    this.layoutTranslate = layoutTranslate;
    this.receiveContainer = receiveContainer;
    this.talkAnswer = talkAnswer;
    this.talkReceiveCollected = talkReceiveCollected;
    this.talkReceiveCopy = talkReceiveCopy;
    this.talkRobotFollow = talkRobotFollow;
    this.talkRobotPlay = talkRobotPlay;
    this.talkRobotTool = talkRobotTool;
    this.talkRobotTranslate = talkRobotTranslate;
    this.textviewMessage = textviewMessage;
    this.textviewMessageContainer = textviewMessageContainer;
    this.textviewMessagePaddingContainer = textviewMessagePaddingContainer;
    this.textviewMessageTranslate = textviewMessageTranslate;
    this.tool = tool;
    this.translateProgress = translateProgress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Keeping attachToRoot false makes the
    // returned view the row root that bind casts and searches.
    View root = inflater.inflate(R.layout.rv_item_chat_msg_receive, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgReceiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Order matters for reporting: with blur_view and tv_name both absent, only blur_view, the
    // first checked, is named in the exception.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.image_attachment;
      ImageView imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }

      id = R.id.layout_translate;
      ConstraintLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslate == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than looked up. Because this
      // follows four lookups, an absent blur_view is reported before a non-RelativeLayout root
      // would fail here with ClassCastException.
      RelativeLayout receiveContainer = (RelativeLayout) rootView;

      id = R.id.talk_answer;
      ImageView talkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (talkAnswer == null) {
        break missingId;
      }

      id = R.id.talk_receive_collected;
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

      id = R.id.talk_robot_tool;
      ImageView talkRobotTool = ViewBindings.findChildViewById(rootView, id);
      if (talkRobotTool == null) {
        break missingId;
      }

      id = R.id.talk_robot_translate;
      ImageView talkRobotTranslate = ViewBindings.findChildViewById(rootView, id);
      if (talkRobotTranslate == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AttributedTextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_message_container;
      RelativeLayout textviewMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageContainer == null) {
        break missingId;
      }

      id = R.id.textview_message_padding_container;
      // Found like every other child, by searching under rootView's children and their
      // descendants, so it may sit at any depth below the root.
      LinearLayout textviewMessagePaddingContainer = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessagePaddingContainer == null) {
        break missingId;
      }

      id = R.id.textview_message_translate;
      TextView textviewMessageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageTranslate == null) {
        break missingId;
      }

      // tool is taken as a ConstraintLayout; a view with this id of another layout class fails the
      // assignment with ClassCastException rather than taking the missing-view path.
      id = R.id.tool;
      ConstraintLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      ImageView translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and receiveContainer are passed as the same object, so getRoot and
      // receiveContainer return one view.
      return new RvItemChatMsgReceiveBinding((RelativeLayout) rootView, blurView, container1,
          imageAttachment, layoutTranslate, receiveContainer, talkAnswer, talkReceiveCollected,
          talkReceiveCopy, talkRobotFollow, talkRobotPlay, talkRobotTool, talkRobotTranslate,
          textviewMessage, textviewMessageContainer, textviewMessagePaddingContainer,
          textviewMessageTranslate, tool, translateProgress, tvName);
    }
    // getResourceName turns the saved id into package:type/entry form, so a missing tv_name reads
    // "Missing required view with ID: <package>:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
