/*
 * Gives typed access to the six id-tagged children and the RelativeLayout root of the follow
 * chat-message row layout. Both inflate methods end in bind, and bind can also take a root
 * inflated elsewhere. bind looks each child up by id in a fixed order and builds the instance only
 * once all are found. The fields are final, so a binding keeps pointing at the same views for as
 * long as it is held.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemChatMsgFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerFollow;

  @NonNull
  public final TextView followContent;

  @NonNull
  public final LinearLayout followMessage;

  @NonNull
  public final ImageView itemFollowImg;

  @NonNull
  public final TextView itemFollowTxt;

  @NonNull
  public final ImageView talkFollowDelete;

  private RvItemChatMsgFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerFollow, @NonNull TextView followContent,
      @NonNull LinearLayout followMessage, @NonNull ImageView itemFollowImg,
      @NonNull TextView itemFollowTxt, @NonNull ImageView talkFollowDelete) {
    this.rootView = rootView;
    this.containerFollow = containerFollow;
    this.followContent = followContent;
    this.followMessage = followMessage;
    this.itemFollowImg = itemFollowImg;
    this.itemFollowTxt = itemFollowTxt;
    this.talkFollowDelete = talkFollowDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params for the root from, and
    // the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so the returned view
    // is the layout's root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.rv_item_chat_msg_follow, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgFollowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in this order, so with both item_follow_img and talk_follow_delete absent only
    // item_follow_img is named.
    missingId: {
      id = R.id.container_follow;
      RelativeLayout containerFollow = ViewBindings.findChildViewById(rootView, id);
      if (containerFollow == null) {
        break missingId;
      }

      id = R.id.follow_content;
      TextView followContent = ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.follow_message;
      LinearLayout followMessage = ViewBindings.findChildViewById(rootView, id);
      if (followMessage == null) {
        break missingId;
      }

      id = R.id.item_follow_img;
      ImageView itemFollowImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFollowImg == null) {
        break missingId;
      }

      id = R.id.item_follow_txt;
      TextView itemFollowTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemFollowTxt == null) {
        break missingId;
      }

      id = R.id.talk_follow_delete;
      ImageView talkFollowDelete = ViewBindings.findChildViewById(rootView, id);
      if (talkFollowDelete == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a RelativeLayout ends in ClassCastException
      // instead of the missing-view message.
      return new RvItemChatMsgFollowBinding((RelativeLayout) rootView, containerFollow,
          followContent, followMessage, itemFollowImg, itemFollowTxt, talkFollowDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
