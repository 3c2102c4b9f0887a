/*
 * Builds and binds the show_task_daily_limit layout. The inflate overloads produce the tree, and
 * bind resolves ten child views under its root in a fixed order before the private constructor
 * stores them as final fields. The first child that cannot be found ends the search and throws, so
 * every binding that exists holds all ten views. The root is cast to LinearLayout, so that is the
 * class the layout's top element must have.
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

public final class ShowTaskDailyLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as plain View, so the layout can use any view class at container_out without
   * bind failing on the assignment.
   */
  @NonNull
  public final View containerOut;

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
   * findChildViewById is generic, so this RecyclerView type is checked only when bind assigns the
   * result. A different class at task_list throws a ClassCastException there, not a null-view
   * error.
   */
  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView txt1;

  /**
   * This is reached only through bind, which has already rejected null for every argument. The
   * fields are final and are set once here.
   */
  private ShowTaskDailyLimitBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull TextView mineTaskCount, @NonNull TextView mineTaskTitle,
      @NonNull TextView mineTaskTitle1, @NonNull LinearLayout mineTaskTitleContainer,
      @NonNull LinearLayout noticeOpenPower, @NonNull TextView noticeOpenPowerText,
      @NonNull ImageView taskClose, @NonNull RecyclerView taskList, @NonNull TextView txt1) {
    this.rootView = rootView;
    this.containerOut = containerOut;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTaskDailyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attach set to false. The root is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTaskDailyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching is done by addView afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_task_daily_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTaskDailyLimitBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The checks run in the order of the fields. If, say, mine_task_count and the next four IDs
    // resolve but notice_open_power does not, id equals notice_open_power at the break, and that
    // is the name reported.
    missingId: {
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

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
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The root cast is the last check that can
      // fail.
      return new ShowTaskDailyLimitBinding((LinearLayout) rootView, containerOut, mineTaskCount,
          mineTaskTitle, mineTaskTitle1, mineTaskTitleContainer, noticeOpenPower,
          noticeOpenPowerText, taskClose, taskList, txt1);
    }
    // This is reached only by a break. The numeric id is turned into its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
