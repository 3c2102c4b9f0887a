/*
 * Binds the item_cumulative_reward_stage layout, whose root is a LinearLayout, to four child
 * views. These are a container view, an icon, a status text and a task-count text. inflate creates
 * the tree from the resource and hands it to bind, attaching it to a parent only if asked. bind
 * finds each child by id in declaration order and returns the holder only when all four exist.
 * Otherwise it throws NullPointerException naming the first missing id.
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

public final class ItemCumulativeRewardStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root, this is a separate child found by R.id.container and typed only as View.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskCount;

  private ItemCumulativeRewardStageBinding(@NonNull LinearLayout rootView,
      @NonNull View container, @NonNull ImageView ivIcon, @NonNull TextView tvStatus,
      @NonNull TextView tvTaskCount) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.tvTaskCount = tvTaskCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCumulativeRewardStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCumulativeRewardStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root proper layout params
    // without adding it; the addView that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_cumulative_reward_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCumulativeRewardStageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, break leaves id set to the id just searched and skips the remaining
    // lookups. For example, a missing tv_status means tv_task_count is never looked up, and the
    // message names tv_status.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemCumulativeRewardStageBinding((LinearLayout) rootView, container, ivIcon,
          tvStatus, tvTaskCount);
    }
    // The id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
