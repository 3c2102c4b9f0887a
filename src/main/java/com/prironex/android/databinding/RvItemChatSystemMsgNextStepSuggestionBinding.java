/*
 * Binds the rv_item_chat_system_msg_next_step_suggestion layout, a LinearLayout root holding one
 * TextView with id content, so callers can reach it through a typed field. inflate builds the tree
 * and passes the root to bind, which either finds content or throws a NullPointerException
 * carrying that id's resource name.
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

public final class RvItemChatSystemMsgNextStepSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private RvItemChatSystemMsgNextStepSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatSystemMsgNextStepSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied until the view is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChatSystemMsgNextStepSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_chat_system_msg_next_step_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemChatSystemMsgNextStepSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still gives one exit path: a null content breaks to
    // the throw, and success returns early.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new RvItemChatSystemMsgNextStepSuggestionBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
