/*
 * Binds the invite reward dialog layout: a LinearLayout root holding two TextViews and a close
 * ImageView. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each child by id and stops at the first one it cannot find, throwing with that id's resource
 * name. When all three are found, it builds the holder whose final fields callers use to reach the
 * views.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogInviteRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgClose;

  private DialogInviteRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull TextView content, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent only supply layout params; attachment happens
    // in addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invite_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new DialogInviteRewardBinding((LinearLayout) rootView, btn, content, imgClose);
    }
    // id still holds the lookup that failed: if btn was found but content was not, the message
    // names the content id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
