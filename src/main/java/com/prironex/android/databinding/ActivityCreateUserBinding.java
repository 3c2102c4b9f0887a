/*
 * Holds typed, final references to the views of the activity_create_user layout. Either inflate
 * overload builds the view tree and passes its root to bind, which finds nine required child views
 * by ID and hands them to the private constructor. Calling bind directly does the same for a tree
 * inflated elsewhere. An instance exists only if every view was found, so all public fields are
 * non-null and stay fixed for the binding's lifetime. The layout root must be a ConstraintLayout,
 * since bind casts it to that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCreateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNotice;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView tvNoticeNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already passed its null check.
   */
  private ActivityCreateUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNotice,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutNotice,
      @NonNull ImageView popupTitleClose, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refresh, @NonNull RelativeLayout titleBack,
      @NonNull TextView tvNoticeNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgNotice = imgNotice;
    this.layoutEmpty = layoutEmpty;
    this.layoutNotice = layoutNotice;
    this.popupTitleClose = popupTitleClose;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.titleBack = titleBack;
    this.tvNoticeNum = tvNoticeNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from parent
    // without adding the view; attaching is done separately, and only when asked. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_notice;
      ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_notice_num;
      TextView tvNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCreateUserBinding((ConstraintLayout) rootView, imgNotice, layoutEmpty,
          layoutNotice, popupTitleClose, recyclerView, refresh, titleBack, tvNoticeNum, tvTitle);
    }
    // Reached only through a break, so id holds the last ID assigned, which is the one whose
    // lookup returned null. getResourceName turns that integer into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
