/*
 * Binds a list-item layout with a RelativeLayout root to seven typed child views, one of them a
 * MiniLoadingView widget. Both inflate overloads inflate the layout and then defer to bind. bind
 * looks up every view by id in a fixed order and throws a NullPointerException naming the first id
 * that is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class RvItemCreateCourseSendBinding implements ViewBinding {
  /**
   * Taken directly from bind's argument rather than searched for by id, and returned by getRoot.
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

  @NonNull
  public final RelativeLayout msgError;

  @NonNull
  public final MiniLoadingView msgSendLoading;

  @NonNull
  public final TextView textviewMessage;

  /**
   * Private, so instances exist only after bind has found all seven children.
   */
  private RvItemCreateCourseSendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull RelativeLayout layoutMessage,
      @NonNull RelativeLayout msgError, @NonNull MiniLoadingView msgSendLoading,
      @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.layoutMessage = layoutMessage;
    this.msgError = msgError;
    this.msgSendLoading = msgSendLoading;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateCourseSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCreateCourseSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only shapes the root's
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.rv_item_create_course_send, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCreateCourseSendBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the failing view.
    int id;
    missingId: {
      id = R.id.container;
      // Only the root's children are searched. The first null result leaves the labeled block.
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

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // This cast is the one check on the root's type. A root of another type fails here with
      // ClassCastException, after all seven lookups have succeeded.
      return new RvItemCreateCourseSendBinding((RelativeLayout) rootView, container, container1,
          container2, layoutMessage, msgError, msgSendLoading, textviewMessage);
    }
    // Example: if msg_send_loading is missing, the block breaks with id set to
    // R.id.msg_send_loading, and the message ends with its resource name in
    // package:id/msg_send_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
