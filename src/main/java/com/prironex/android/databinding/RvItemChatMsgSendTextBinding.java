/*
 * Binds the rv_item_chat_msg_send_text layout, a LinearLayout root with a content TextView and a
 * layoutResend LinearLayout, to typed fields. inflate creates the view tree and hands its root to
 * bind. bind looks up content and then layoutResend, throwing a NullPointerException that names
 * the first one absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemChatMsgSendTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout layoutResend;

  private RvItemChatMsgSendTextBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout layoutResend) {
    this.rootView = rootView;
    this.content = content;
    this.layoutResend = layoutResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatMsgSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatMsgSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_chat_msg_send_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatMsgSendTextBinding bind(@NonNull View rootView) {
    // Set before each of the two lookups, so a break leaves it naming the id that was not found.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_resend;
      LinearLayout layoutResend = ViewBindings.findChildViewById(rootView, id);
      if (layoutResend == null) {
        break missingId;
      }

      // Both children are non-null here, and the cast requires the root to be a LinearLayout.
      return new RvItemChatMsgSendTextBinding((LinearLayout) rootView, content, layoutResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
