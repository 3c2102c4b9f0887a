/*
 * Gives typed access to the views of the task_notice_dialog layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout resource and passes its root to bind.
 * bind finds seven required children by id and throws a NullPointerException naming the first one
 * missing, or else builds the binding through the private constructor.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class TaskNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView noticeCancel;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final Button noticeEnsure;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  /**
   * Private so only bind creates instances, and only after every view was found.
   */
  private TaskNoticeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull TextView noticeCancel,
      @NonNull TextView noticeContent, @NonNull Button noticeEnsure, @NonNull ImageView noticeIcon,
      @NonNull TextView noticeTitle, @NonNull LinearLayout storeBuyResultBtnContainer) {
    this.rootView = rootView;
    this.container1 = container1;
    this.noticeCancel = noticeCancel;
    this.noticeContent = noticeContent;
    this.noticeEnsure = noticeEnsure;
    this.noticeIcon = noticeIcon;
    this.noticeTitle = noticeTitle;
    this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it; with attachToParent true, addView attaches it,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.task_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskNoticeDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is named in the error below.
    int id;
    // Checks run in this order and id keeps the last one tried, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.notice_cancel;
      TextView noticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (noticeCancel == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_ensure;
      // The lookup's result is cast to Button at this assignment, so a view of another class with
      // this id throws ClassCastException.
      Button noticeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (noticeEnsure == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.store_buy_result_btn_container;
      LinearLayout storeBuyResultBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultBtnContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new TaskNoticeDialogBinding((RelativeLayout) rootView, container1, noticeCancel,
          noticeContent, noticeEnsure, noticeIcon, noticeTitle, storeBuyResultBtnContainer);
    }
    // Converts the numeric id into its full resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
