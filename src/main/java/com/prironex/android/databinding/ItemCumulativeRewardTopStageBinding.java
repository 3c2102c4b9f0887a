/*
 * Binds the item_cumulative_reward_top_stage layout, with a LinearLayout root, to a claim text, an
 * icon row, a progress text and a task-count text. inflate builds the tree from the resource,
 * optionally attaches it, and calls bind. bind looks up the children by id in order. The container
 * field is not looked up: it is the root itself, so container and getRoot() are the same object. A
 * missing child makes bind throw NullPointerException with that child's id.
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

public final class ItemCumulativeRewardTopStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTaskCount;

  private ItemCumulativeRewardTopStageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClaim, @NonNull LinearLayout container, @NonNull LinearLayout llIcons,
      @NonNull TextView tvProgress, @NonNull TextView tvTaskCount) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.container = container;
    this.llIcons = llIcons;
    this.tvProgress = tvProgress;
    this.tvTaskCount = tvTaskCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCumulativeRewardTopStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCumulativeRewardTopStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cumulative_reward_top_stage, parent, false);
    // Passing the parent with attachToRoot false only sets the root's layout params. Attachment is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCumulativeRewardTopStageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the code after the block, and id still holds the id that failed. If
    // ll_icons is missing, for instance, tv_progress and tv_task_count are skipped and the message
    // names ll_icons.
    missingId: {
      id = R.id.btn_claim;
      TextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout, so it cannot be missing. The cast runs
      // after btn_claim is found, so a root of another type throws ClassCastException only if that
      // first lookup succeeds.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      return new ItemCumulativeRewardTopStageBinding((LinearLayout) rootView, btnClaim, container,
          llIcons, tvProgress, tvTaskCount);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
