/*
 * Binds popup_two_privacy, a RelativeLayout root with four required TextViews; unlike
 * PopupPrivacyBinding, it has no scroll view. inflate builds the tree, and bind finds each
 * TextView by ID, returning the binding only when all four exist.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class PopupTwoPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvUnAgree;

  /**
   * Callers reach this only through bind, which passes views it has just confirmed are non-null.
   */
  private PopupTwoPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView title, @NonNull TextView tvAgree, @NonNull TextView tvUnAgree) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTwoPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTwoPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container, while the addView call handles attachment.
    View root = inflater.inflate(R.layout.popup_two_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTwoPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks up the TextView and breaks out on null, so id always names the
    // failed view when the throw runs. With only tv_un_agree missing, three lookups succeed and
    // the message names tv_un_agree.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_un_agree;
      TextView tvUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUnAgree == null) {
        break missingId;
      }

      return new PopupTwoPrivacyBinding((RelativeLayout) rootView, content, title, tvAgree,
          tvUnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
