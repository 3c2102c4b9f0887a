/*
 * Binds the lesson_record_dialog layout. inflate creates its LinearLayout root, and bind finds
 * four required children by ID before building the instance: an outer container view, a title
 * text, a RecyclerView and a close image. Any missing child makes bind throw instead of returning
 * a partial binding.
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

public final class LessonRecordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View containerOut;

  @NonNull
  public final TextView mineTaskTitle;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final ImageView taskClose;

  private LessonRecordDialogBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull TextView mineTaskTitle, @NonNull RecyclerView recordList,
      @NonNull ImageView taskClose) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.mineTaskTitle = mineTaskTitle;
    this.recordList = recordList;
    this.taskClose = taskClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent produce the root's layout parameters
    // while the returned view stays the layout root, which bind needs. Attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.lesson_record_dialog, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate always passes false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRecordDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out of the block and its ID is reported.
    int id;
    // Lookups run in the order below and stop at the first null, so only one ID is reported even
    // when several views are missing.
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

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.task_close;
      ImageView taskClose = ViewBindings.findChildViewById(rootView, id);
      if (taskClose == null) {
        break missingId;
      }

      return new LessonRecordDialogBinding((LinearLayout) rootView, containerOut, mineTaskTitle,
          recordList, taskClose);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
