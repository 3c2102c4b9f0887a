/*
 * Binds a list-item layout with a LinearLayout root to five views: a TextView, two nested
 * RecyclerViews, a child LinearLayout, and the root itself, exposed as itemIeltsPartContainer.
 * Both inflation paths end in bind. bind looks up the required ids in order and reports the first
 * absent one through a NullPointerException.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemIeltsPartBinding implements ViewBinding {
  /**
   * The same object as itemIeltsPartContainer; both come from bind's argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ieltsExamPart;

  /**
   * One of two nested lists in this row. Neither gets an adapter or layout manager from the
   * binding.
   */
  @NonNull
  public final RecyclerView ieltsExamQuestionList;

  @NonNull
  public final RecyclerView ieltsExamSayList;

  @NonNull
  public final LinearLayout itemIeltsPartContainer;

  @NonNull
  public final LinearLayout partShouldSay;

  private RvItemIeltsPartBinding(@NonNull LinearLayout rootView, @NonNull TextView ieltsExamPart,
      @NonNull RecyclerView ieltsExamQuestionList, @NonNull RecyclerView ieltsExamSayList,
      @NonNull LinearLayout itemIeltsPartContainer, @NonNull LinearLayout partShouldSay) {
    this.rootView = rootView;
    this.ieltsExamPart = ieltsExamPart;
    this.ieltsExamQuestionList = ieltsExamQuestionList;
    this.ieltsExamSayList = ieltsExamSayList;
    this.itemIeltsPartContainer = itemIeltsPartContainer;
    this.partShouldSay = partShouldSay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIeltsPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemIeltsPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent then adds the root to a parent that must be
    // non-null.
    View root = inflater.inflate(R.layout.rv_item_ielts_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemIeltsPartBinding bind(@NonNull View rootView) {
    int id;
    // Leaving early by break skips construction and reaches the missing-id exception.
    missingId: {
      id = R.id.ielts_exam_part;
      TextView ieltsExamPart = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamPart == null) {
        break missingId;
      }

      id = R.id.ielts_exam_question_list;
      RecyclerView ieltsExamQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamQuestionList == null) {
        break missingId;
      }

      id = R.id.ielts_exam_say_list;
      RecyclerView ieltsExamSayList = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamSayList == null) {
        break missingId;
      }

      // The root doubles as the part container. It is cast, not searched for, and a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout itemIeltsPartContainer = (LinearLayout) rootView;

      id = R.id.part_should_say;
      LinearLayout partShouldSay = ViewBindings.findChildViewById(rootView, id);
      if (partShouldSay == null) {
        break missingId;
      }

      return new RvItemIeltsPartBinding((LinearLayout) rootView, ieltsExamPart,
          ieltsExamQuestionList, ieltsExamSayList, itemIeltsPartContainer, partShouldSay);
    }
    // Example: if only part_should_say is missing, id equals R.id.part_should_say at this point,
    // so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
