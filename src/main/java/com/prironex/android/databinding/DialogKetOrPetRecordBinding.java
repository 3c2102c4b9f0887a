/*
 * Gives typed access to the three required views of R.layout.dialog_ket_or_pet_record. Both
 * inflate overloads build the view tree and pass its root to bind, which is the only place
 * instances are created. bind looks up each child in a fixed order and throws, naming the first
 * missing ID, before any object exists.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogKetOrPetRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mineTaskTitle;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final ImageView taskClose;

  private DialogKetOrPetRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mineTaskTitle, @NonNull RecyclerView recordList,
      @NonNull ImageView taskClose) {
    this.rootView = rootView;
    this.mineTaskTitle = mineTaskTitle;
    this.recordList = recordList;
    this.taskClose = taskClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKetOrPetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKetOrPetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching happens by
    // hand below, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ket_or_pet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKetOrPetRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogKetOrPetRecordBinding((ConstraintLayout) rootView, mineTaskTitle,
          recordList, taskClose);
    }
    // id still holds the lookup that failed. If record_list and task_close are both absent, the
    // message names record_list, because lookups run in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
