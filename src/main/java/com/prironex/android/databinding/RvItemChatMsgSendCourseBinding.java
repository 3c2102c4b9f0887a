/*
 * Binds the rv_item_chat_msg_send_course layout, a RelativeLayout root with sixteen bound
 * children, to typed final fields. inflate builds the tree from the layout resource and passes its
 * root to bind, which looks up each child id in turn and constructs the binding only once all are
 * found. The first id with no view ends the lookups with a NullPointerException carrying that id's
 * resource name. Several ids shared with the plain send binding are bound to different classes
 * here, such as msgError as a RelativeLayout and talkUserCollected as an ImageView.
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
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class RvItemChatMsgSendCourseBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final RelativeLayout layoutMessage;

  /**
   * A RelativeLayout here, while the same id is a LinearLayout in the plain send binding, so code
   * shared by both item types cannot assume one class for it.
   */
  @NonNull
  public final RelativeLayout msgError;

  @NonNull
  public final MiniLoadingView msgSendLoading;

  @NonNull
  public final RelativeLayout talkUserButtonList;

  @NonNull
  public final ImageView talkUserCollected;

  @NonNull
  public final ImageView talkUserCopy;

  @NonNull
  public final ImageView talkUserPlay;

  @NonNull
  public final RelativeLayout talkUserPlayContainer;

  @NonNull
  public final ImageView talkUserPolish;

  /**
   * Plain View type, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View talkUserPolishNotice;

  @NonNull
  public final RelativeLayout talkUserPolishPronounce;

  @NonNull
  public final View talkUserPolishPronounceNotice;

  @NonNull
  public final TextView textviewMessage;

  /**
   * Private; only bind calls it, after confirming that all seventeen references are non-null.
   */
  private RvItemChatMsgSendCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull RelativeLayout layoutMessage,
      @NonNull RelativeLayout msgError, @NonNull MiniLoadingView msgSendLoading,
      @NonNull RelativeLayout talkUserButtonList, @NonNull ImageView talkUserCollected,
      @NonNull ImageView talkUserCopy, @NonNull ImageView talkUserPlay,
      @NonNull RelativeLayout talkUserPlayContainer, @NonNull ImageView talkUserPolish,
      @NonNull View talkUserPolishNotice, @NonNull RelativeLayout talkUserPolishPronounce,
      @NonNull View talkUserPolishPronounceNotice, @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.layoutMessage = layoutMessage;
    this.msgError = msgError;
    this.msgSendLoading = msgSendLoading;
    this.talkUserButtonList = talkUserButtonList;
    this.talkUserCollected = talkUserCollected;
    this.talkUserCopy = talkUserCopy;
    this.talkUserPlay = talkUserPlay;
    this.talkUserPlayContainer = talkUserPlayContainer;
    this.talkUserPolish = talkUserPolish;
    this.talkUserPolishNotice = talkUserPolishNotice;
    this.talkUserPolishPronounce = talkUserPolishPronounce;
    this.talkUserPolishPronounceNotice = talkUserPolishPronounceNotice;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgSendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_* attributes of the root element are ignored during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgSendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what gets bound,
    // while a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.rv_item_chat_msg_send_course, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgSendCourseBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report exactly which id was absent.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below.
    missingId: {
      id = R.id.container;
      // A view found under this id but of a different class throws ClassCastException at this
      // assignment rather than returning null.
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
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.layout_message;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.msg_error;
      RelativeLayout msgError = ViewBindings.findChildViewById(rootView, id);
      if (msgError == null) {
        break missingId;
      }

      id = R.id.msg_send_loading;
      MiniLoadingView msgSendLoading = ViewBindings.findChildViewById(rootView, id);
      if (msgSendLoading == null) {
        break missingId;
      }

      id = R.id.talk_user_button_list;
      RelativeLayout talkUserButtonList = ViewBindings.findChildViewById(rootView, id);
      if (talkUserButtonList == null) {
        break missingId;
      }

      id = R.id.talk_user_collected;
      ImageView talkUserCollected = ViewBindings.findChildViewById(rootView, id);
      if (talkUserCollected == null) {
        break missingId;
      }

      id = R.id.talk_user_copy;
      ImageView talkUserCopy = ViewBindings.findChildViewById(rootView, id);
      if (talkUserCopy == null) {
        break missingId;
      }

      id = R.id.talk_user_play;
      ImageView talkUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPlay == null) {
        break missingId;
      }

      id = R.id.talk_user_play_container;
      RelativeLayout talkUserPlayContainer = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout talkUserPolishPronounce = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolishPronounce == null) {
        break missingId;
      }

      id = R.id.talk_user_polish_pronounce_notice;
      View talkUserPolishPronounceNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolishPronounceNotice == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // All sixteen children are known non-null here, and the cast requires the inflated root to
      // be a RelativeLayout.
      return new RvItemChatMsgSendCourseBinding((RelativeLayout) rootView, container, container1,
          container2, layoutMessage, msgError, msgSendLoading, talkUserButtonList,
          talkUserCollected, talkUserCopy, talkUserPlay, talkUserPlayContainer, talkUserPolish,
          talkUserPolishNotice, talkUserPolishPronounce, talkUserPolishPronounceNotice,
          textviewMessage);
    }
    // Converts the last-set id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
