/*
 * Gives typed access to the views of the notice_dialog layout, whose root is a RelativeLayout.
 * Both inflate overloads inflate that layout and pass the root to bind, which looks up seven
 * children by id. It returns a binding only when every one is found, and otherwise throws with the
 * name of the first missing id. The binding holds view references only.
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

/**
 * The constructor is private, so bind is the only way to get an instance, and all its fields are
 * non-null.
 */
public final class NoticeDialogBinding implements ViewBinding {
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
   * Stores the views bind found without checking them again; the argument order must match the
   * call in bind.
   */
  private NoticeDialogBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the RelativeLayout given to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's own root comes back and bind can cast it;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run from container1 to store_buy_result_btn_container, and a break at the first
    // null skips the rest, so only that id is reported.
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

      // The cast throws a ClassCastException if the root is not a RelativeLayout, and it runs only
      // after all seven lookups succeed.
      return new NoticeDialogBinding((RelativeLayout) rootView, container1, noticeCancel,
          noticeContent, noticeEnsure, noticeIcon, noticeTitle, storeBuyResultBtnContainer);
    }
    // Raised as a NullPointerException carrying the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
