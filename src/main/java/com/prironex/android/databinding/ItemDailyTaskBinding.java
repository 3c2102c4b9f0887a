/*
 * Binds the item_daily_task layout, with a LinearLayout root, to five children. These are a task
 * icon, a ProgressBarWithIndicator, a complete-button text, a progress text and a task title.
 * inflate builds the tree from the resource, optionally adds it to a parent, and passes it to
 * bind. bind finds each child by id in a fixed order and returns the holder only when all are
 * present. Otherwise it throws NullPointerException naming the first missing id.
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
import com.prironex.android.view.snowball.ProgressBarWithIndicator;

public final class ItemDailyTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTaskIcon;

  /**
   * This is the project's own ProgressBarWithIndicator type, so the view bound to
   * R.id.progress_bar must be that class for the lookup assignment to succeed.
   */
  @NonNull
  public final ProgressBarWithIndicator progressBar;

  @NonNull
  public final TextView tvCompleteBtn;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemDailyTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTaskIcon,
      @NonNull ProgressBarWithIndicator progressBar, @NonNull TextView tvCompleteBtn,
      @NonNull TextView tvProgressText, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivTaskIcon = ivTaskIcon;
    this.progressBar = progressBar;
    this.tvCompleteBtn = tvCompleteBtn;
    this.tvProgressText = tvProgressText;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attachToRoot is false. The addView that
    // follows performs the attachment and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id naming that child. Lookups after it are not attempted, so
    // only the first missing id is ever reported.
    missingId: {
      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById returns null only when no view has this id. A view with this id but of
      // another class fails on assignment with ClassCastException, not through the missing-id
      // path.
      ProgressBarWithIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_complete_btn;
      TextView tvCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new ItemDailyTaskBinding((LinearLayout) rootView, ivTaskIcon, progressBar,
          tvCompleteBtn, tvProgressText, tvTaskTitle);
    }
    // Turns the failing id into its resource name so the message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
