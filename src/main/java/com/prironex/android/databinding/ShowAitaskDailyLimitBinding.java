/*
 * Gives typed access to the show_aitask_daily_limit layout, whose RelativeLayout root contains
 * five TextViews, two LinearLayouts, an ImageView and a RecyclerView. The inflate overloads create
 * the view tree and hand it to bind, and bind can also be used alone on a view that already
 * exists. bind checks the nine children in declaration order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowAitaskDailyLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mineTaskCount;

  @NonNull
  public final TextView mineTaskTitle;

  @NonNull
  public final TextView mineTaskTitle1;

  @NonNull
  public final LinearLayout mineTaskTitleContainer;

  @NonNull
  public final LinearLayout noticeOpenPower;

  @NonNull
  public final TextView noticeOpenPowerText;

  @NonNull
  public final ImageView taskClose;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView txt1;

  private ShowAitaskDailyLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mineTaskCount, @NonNull TextView mineTaskTitle,
      @NonNull TextView mineTaskTitle1, @NonNull LinearLayout mineTaskTitleContainer,
      @NonNull LinearLayout noticeOpenPower, @NonNull TextView noticeOpenPowerText,
      @NonNull ImageView taskClose, @NonNull RecyclerView taskList, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.mineTaskCount = mineTaskCount;
    this.mineTaskTitle = mineTaskTitle;
    this.mineTaskTitle1 = mineTaskTitle1;
    this.mineTaskTitleContainer = mineTaskTitleContainer;
    this.noticeOpenPower = noticeOpenPower;
    this.noticeOpenPowerText = noticeOpenPowerText;
    this.taskClose = taskClose;
    this.taskList = taskList;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAitaskDailyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAitaskDailyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the parent is used only for layout
    // parameters and addView below does the attaching. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.show_aitask_daily_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAitaskDailyLimitBinding bind(@NonNull View rootView) {
    // Holds the ID under test so the failure path after the labeled block can report it. It is
    // reassigned before each lookup.
    int id;
    missingId: {
      id = R.id.mine_task_count;
      TextView mineTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (mineTaskCount == null) {
        break missingId;
      }

      id = R.id.mine_task_title;
      TextView mineTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineTaskTitle == null) {
        break missingId;
      }

      id = R.id.mine_task_title1;
      TextView mineTaskTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (mineTaskTitle1 == null) {
        break missingId;
      }

      id = R.id.mine_task_title_container;
      LinearLayout mineTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineTaskTitleContainer == null) {
        break missingId;
      }

      id = R.id.notice_open_power;
      LinearLayout noticeOpenPower = ViewBindings.findChildViewById(rootView, id);
      if (noticeOpenPower == null) {
        break missingId;
      }

      id = R.id.notice_open_power_text;
      TextView noticeOpenPowerText = ViewBindings.findChildViewById(rootView, id);
      if (noticeOpenPowerText == null) {
        break missingId;
      }

      id = R.id.task_close;
      ImageView taskClose = ViewBindings.findChildViewById(rootView, id);
      if (taskClose == null) {
        break missingId;
      }

      id = R.id.task_list;
      // The assignment casts the generic lookup result. A task_list view that is not a
      // RecyclerView throws ClassCastException here rather than reaching the missing-ID message.
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found.
      return new ShowAitaskDailyLimitBinding((RelativeLayout) rootView, mineTaskCount,
          mineTaskTitle, mineTaskTitle1, mineTaskTitleContainer, noticeOpenPower,
          noticeOpenPowerText, taskClose, taskList, txt1);
    }
    // getResourceName turns the numeric ID back into its resource name for the message. If several
    // views are absent, only the first one checked is named, starting with mine_task_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
