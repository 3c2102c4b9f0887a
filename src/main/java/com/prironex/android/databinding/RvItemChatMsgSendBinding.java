/*
 * Binds the views of the rv_item_chat_msg_send layout to typed final fields, so callers reach each
 * child without their own findViewById calls. The inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind looks up twenty-eight child ids in a fixed order
 * and passes them, with the root, to the private constructor. It fails fast: the first id with no
 * matching view stops the lookups and raises a NullPointerException naming that id, so a binding
 * is never built with a view missing. The instance keeps no other state, and getRoot returns the
 * RelativeLayout that the lookups started from.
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
import com.prironex.android.view.CircularProgressBar;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class RvItemChatMsgSendBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the view passed to bind, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final ImageView followProgress;

  /**
   * Typed as the app's CircularProgressBar. If the layout puts this id on another view class, the
   * typed assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final CircularProgressBar followScoreProgress;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final RelativeLayout layoutMessage;

  @NonNull
  public final LinearLayout msgError;

  @NonNull
  public final MiniLoadingView msgSendLoading;

  @NonNull
  public final ImageView polishProgress;

  @NonNull
  public final CircularProgressBar polishScoreProgress;

  @NonNull
  public final ConstraintLayout talkUserButtonList;

  @NonNull
  public final LinearLayout talkUserCollected;

  @NonNull
  public final LinearLayout talkUserCopy;

  @NonNull
  public final ImageView talkUserPlay;

  @NonNull
  public final ConstraintLayout talkUserPlayContainer;

  @NonNull
  public final ImageView talkUserPolish;

  /**
   * Declared as plain View, so any view class carrying this id is accepted, and callers needing
   * subclass methods must cast it themselves.
   */
  @NonNull
  public final View talkUserPolishNotice;

  @NonNull
  public final ConstraintLayout talkUserPolishPronounce;

  @NonNull
  public final View talkUserPolishPronounceNotice;

  @NonNull
  public final ImageView talkUserTool;

  /**
   * Typed as AttributedTextView, while the other text fields in this binding are plain TextView.
   */
  @NonNull
  public final AttributedTextView textviewMessage;

  @NonNull
  public final TextView textviewMessageEdit;

  @NonNull
  public final RelativeLayout textviewMessageRoot;

  @NonNull
  public final TextView tvFollowScore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPolishScore;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It stores the references and does no lookups of its own.
   */
  private RvItemChatMsgSendBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout container1, @NonNull RelativeLayout container2,
      @NonNull ImageView followProgress, @NonNull CircularProgressBar followScoreProgress,
      @NonNull ImageView imgFollow, @NonNull RelativeLayout layoutMessage,
      @NonNull LinearLayout msgError, @NonNull MiniLoadingView msgSendLoading,
      @NonNull ImageView polishProgress, @NonNull CircularProgressBar polishScoreProgress,
      @NonNull ConstraintLayout talkUserButtonList, @NonNull LinearLayout talkUserCollected,
      @NonNull LinearLayout talkUserCopy, @NonNull ImageView talkUserPlay,
      @NonNull ConstraintLayout talkUserPlayContainer, @NonNull ImageView talkUserPolish,
      @NonNull View talkUserPolishNotice, @NonNull ConstraintLayout talkUserPolishPronounce,
      @NonNull View talkUserPolishPronounceNotice, @NonNull ImageView talkUserTool,
      @NonNull AttributedTextView textviewMessage, @NonNull TextView textviewMessageEdit,
      @NonNull RelativeLayout textviewMessageRoot, @NonNull TextView tvFollowScore,
      @NonNull TextView tvName, @NonNull TextView tvPolishScore, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.followProgress = followProgress;
    this.followScoreProgress = followScoreProgress;
    this.imgFollow = imgFollow;
    this.layoutMessage = layoutMessage;
    this.msgError = msgError;
    this.msgSendLoading = msgSendLoading;
    this.polishProgress = polishProgress;
    this.polishScoreProgress = polishScoreProgress;
    this.talkUserButtonList = talkUserButtonList;
    this.talkUserCollected = talkUserCollected;
    this.talkUserCopy = talkUserCopy;
    this.talkUserPlay = talkUserPlay;
    this.talkUserPlayContainer = talkUserPlayContainer;
    this.talkUserPolish = talkUserPolish;
    this.talkUserPolishNotice = talkUserPolishNotice;
    this.talkUserPolishPronounce = talkUserPolishPronounce;
    this.talkUserPolishPronounceNotice = talkUserPolishPronounceNotice;
    this.talkUserTool = talkUserTool;
    this.textviewMessage = textviewMessage;
    this.textviewMessageEdit = textviewMessageEdit;
    this.textviewMessageRoot = textviewMessageRoot;
    this.tvFollowScore = tvFollowScore;
    this.tvName = tvName;
    this.tvPolishScore = tvPolishScore;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_*
    // attributes on the layout's top element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params,
    // attaching is done separately below, and so the layout's own root is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.rv_item_chat_msg_send, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing id throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgSendBinding bind(@NonNull View rootView) {
    // Holds the id being searched. It is set before each lookup, so when a break leaves the block
    // it names the view that was not found.
    int id;
    // Labeled block used as one exit for failures. Each null result breaks past the return to the
    // shared error path, and only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.container;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // id. The result takes its type from the variable, so a view with the right id but another
      // class throws ClassCastException here.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.follow_progress;
      ImageView followProgress = ViewBindings.findChildViewById(rootView, id);
      if (followProgress == null) {
        break missingId;
      }

      id = R.id.follow_score_progress;
      CircularProgressBar followScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (followScoreProgress == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.layout_message;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.msg_error;
      LinearLayout msgError = ViewBindings.findChildViewById(rootView, id);
      if (msgError == null) {
        break missingId;
      }

      id = R.id.msg_send_loading;
      MiniLoadingView msgSendLoading = ViewBindings.findChildViewById(rootView, id);
      if (msgSendLoading == null) {
        break missingId;
      }

      id = R.id.polish_progress;
      ImageView polishProgress = ViewBindings.findChildViewById(rootView, id);
      if (polishProgress == null) {
        break missingId;
      }

      id = R.id.polish_score_progress;
      CircularProgressBar polishScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (polishScoreProgress == null) {
        break missingId;
      }

      id = R.id.talk_user_button_list;
      ConstraintLayout talkUserButtonList = ViewBindings.findChildViewById(rootView, id);
      if (talkUserButtonList == null) {
        break missingId;
      }

      id = R.id.talk_user_collected;
      LinearLayout talkUserCollected = ViewBindings.findChildViewById(rootView, id);
      if (talkUserCollected == null) {
        break missingId;
      }

      id = R.id.talk_user_copy;
      LinearLayout talkUserCopy = ViewBindings.findChildViewById(rootView, id);
      if (talkUserCopy == null) {
        break missingId;
      }

      id = R.id.talk_user_play;
      ImageView talkUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPlay == null) {
        break missingId;
      }

      id = R.id.talk_user_play_container;
      ConstraintLayout talkUserPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPlayContainer == null) {
        break missingId;
      }

      id = R.id.talk_user_polish;
      ImageView talkUserPolish = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolish == null) {
        break missingId;
      }

      id = R.id.talk_user_polish_notice;
      View talkUserPolishNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolishNotice == null) {
        break missingId;
      }

      id = R.id.talk_user_polish_pronounce;
      ConstraintLayout talkUserPolishPronounce = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolishPronounce == null) {
        break missingId;
      }

      id = R.id.talk_user_polish_pronounce_notice;
      View talkUserPolishPronounceNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolishPronounceNotice == null) {
        break missingId;
      }

      id = R.id.talk_user_tool;
      ImageView talkUserTool = ViewBindings.findChildViewById(rootView, id);
      if (talkUserTool == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AttributedTextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_message_edit;
      TextView textviewMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageEdit == null) {
        break missingId;
      }

      id = R.id.textview_message_root;
      RelativeLayout textviewMessageRoot = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessageRoot == null) {
        break missingId;
      }

      id = R.id.tv_follow_score;
      TextView tvFollowScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_polish_score;
      TextView tvPolishScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPolishScore == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // By this point every argument has been checked non-null, which the @NonNull fields rely on.
      // The cast again requires the layout root to be a RelativeLayout.
      return new RvItemChatMsgSendBinding((RelativeLayout) rootView, container, container1,
          container2, followProgress, followScoreProgress, imgFollow, layoutMessage, msgError,
          msgSendLoading, polishProgress, polishScoreProgress, talkUserButtonList, talkUserCollected,
          talkUserCopy, talkUserPlay, talkUserPlayContainer, talkUserPolish, talkUserPolishNotice,
          talkUserPolishPronounce, talkUserPolishPronounceNotice, talkUserTool, textviewMessage,
          textviewMessageEdit, textviewMessageRoot, tvFollowScore, tvName, tvPolishScore,
          tvTranslate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message; for example, a missing tv_name yields a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers inflating a layout that lacks any of these ids fail here on the first bind, not
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
