/*
 * Builds and binds the show_task_daily layout. inflate creates the tree, bind finds twelve child
 * views under its root, and the constructor stores them as public final fields that callers read
 * directly. Lookups run in declaration order, from containerOut to txt1. The first one that
 * returns null leaves the labeled block and throws, so no binding ever exists with a field left
 * unset. The root itself must be a LinearLayout, because bind casts it without a check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowTaskDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed only as View, so the layout may put any view class at container_out and the
   * assignment in bind still succeeds.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final TextView mineTaskTitle;

  @NonNull
  public final TextView mineTaskTitle1;

  @NonNull
  public final LinearLayout noticeOpenPower;

  @NonNull
  public final TextView noticeOpenPowerText;

  @NonNull
  public final LinearLayout progressRowContainer;

  @NonNull
  public final ImageView taskClose;

  /**
   * This is held as a RecyclerView, so the layout must use that class at task_list. Otherwise the
   * generic result of findChildViewById fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final LinearLayout taskProgressSegments;

  @NonNull
  public final TextView taskProgressText;

  @NonNull
  public final TextView taskPunchBtn;

  @NonNull
  public final TextView txt1;

  /**
   * Only bind calls this, passing views it has already checked for null. Each argument is stored
   * as given, and the fields never change afterwards.
   */
  private ShowTaskDailyBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull TextView mineTaskTitle, @NonNull TextView mineTaskTitle1,
      @NonNull LinearLayout noticeOpenPower, @NonNull TextView noticeOpenPowerText,
      @NonNull LinearLayout progressRowContainer, @NonNull ImageView taskClose,
      @NonNull RecyclerView taskList, @NonNull LinearLayout taskProgressSegments,
      @NonNull TextView taskProgressText, @NonNull TextView taskPunchBtn, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.mineTaskTitle = mineTaskTitle;
    this.mineTaskTitle1 = mineTaskTitle1;
    this.noticeOpenPower = noticeOpenPower;
    this.noticeOpenPowerText = noticeOpenPowerText;
    this.progressRowContainer = progressRowContainer;
    this.taskClose = taskClose;
    this.taskList = taskList;
    this.taskProgressSegments = taskProgressSegments;
    this.taskProgressText = taskProgressText;
    this.taskPunchBtn = taskPunchBtn;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTaskDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and attach set to false. The inflated root therefore gets no
    // layout params from a parent and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTaskDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView rather than by the inflater, so bind always receives the
    // layout's own root. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.show_task_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTaskDailyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing. For example, if container_out and mine_task_title are found but mine_task_title1 is
    // not, the break at the third check leaves id set to mine_task_title1, and the message names
    // that ID.
    missingId: {
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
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

      id = R.id.progress_row_container;
      LinearLayout progressRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressRowContainer == null) {
        break missingId;
      }

      id = R.id.task_close;
      ImageView taskClose = ViewBindings.findChildViewById(rootView, id);
      if (taskClose == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_progress_segments;
      LinearLayout taskProgressSegments = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressSegments == null) {
        break missingId;
      }

      id = R.id.task_progress_text;
      TextView taskProgressText = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressText == null) {
        break missingId;
      }

      id = R.id.task_punch_btn;
      TextView taskPunchBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskPunchBtn == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed. The root is cast here, not checked
      // earlier, so a root that is not a LinearLayout fails only after every child has been found.
      return new ShowTaskDailyBinding((LinearLayout) rootView, containerOut, mineTaskTitle,
          mineTaskTitle1, noticeOpenPower, noticeOpenPowerText, progressRowContainer, taskClose,
          taskList, taskProgressSegments, taskProgressText, taskPunchBtn, txt1);
    }
    // This runs only after a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and callers see a NullPointerException for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
