/*
 * Holds typed references to the child views of the rv_item_course_practice_send layout, so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree from that layout and hand
 * it to bind. bind looks up each required child by id and passes them to the private constructor.
 * getRoot returns the outer RelativeLayout. If any required child is absent, bind throws rather
 * than returning a partly filled binding.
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

public final class RvItemCoursePracticeSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final RelativeLayout layoutMessage;

  @NonNull
  public final ImageView msgError;

  @NonNull
  public final MiniLoadingView msgSendLoading;

  @NonNull
  public final ImageView talkUserCollected;

  @NonNull
  public final ImageView talkUserPlay;

  @NonNull
  public final ImageView talkUserPolish;

  @NonNull
  public final TextView textviewMessage;

  private RvItemCoursePracticeSendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView collectImg, @NonNull RelativeLayout container,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull RelativeLayout layoutMessage, @NonNull ImageView msgError,
      @NonNull MiniLoadingView msgSendLoading, @NonNull ImageView talkUserCollected,
      @NonNull ImageView talkUserPlay, @NonNull ImageView talkUserPolish,
      @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.collectImg = collectImg;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.layoutMessage = layoutMessage;
    this.msgError = msgError;
    this.msgSendLoading = msgSendLoading;
    this.talkUserCollected = talkUserCollected;
    this.talkUserPlay = talkUserPlay;
    this.talkUserPolish = talkUserPolish;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCoursePracticeSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCoursePracticeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params. Attaching separately below keeps the return value the item root; inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.rv_item_course_practice_send, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCoursePracticeSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it. The return
    // inside runs only when all eleven children are found.
    missingId: {
      id = R.id.collect_img;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches.
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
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
      ImageView msgError = ViewBindings.findChildViewById(rootView, id);
      if (msgError == null) {
        break missingId;
      }

      id = R.id.msg_send_loading;
      MiniLoadingView msgSendLoading = ViewBindings.findChildViewById(rootView, id);
      if (msgSendLoading == null) {
        break missingId;
      }

      id = R.id.talk_user_collected;
      ImageView talkUserCollected = ViewBindings.findChildViewById(rootView, id);
      if (talkUserCollected == null) {
        break missingId;
      }

      id = R.id.talk_user_play;
      ImageView talkUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPlay == null) {
        break missingId;
      }

      id = R.id.talk_user_polish;
      ImageView talkUserPolish = ViewBindings.findChildViewById(rootView, id);
      if (talkUserPolish == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new RvItemCoursePracticeSendBinding((RelativeLayout) rootView, collectImg, container,
          container1, container2, layoutMessage, msgError, msgSendLoading, talkUserCollected,
          talkUserPlay, talkUserPolish, textviewMessage);
    }
    // id still holds the first id that failed, since lookups stop at the first null. For example,
    // if container1 is absent, collect_img and container are found and the message names
    // container1's resource. getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
