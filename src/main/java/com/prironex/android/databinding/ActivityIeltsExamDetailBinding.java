/*
 * Binds the activity_ielts_exam_detail layout: three buttons, two RecyclerViews, two TextViews, a
 * LinearLayout and a nested title section. Both inflate overloads build the tree and pass its root
 * to bind, which resolves nine IDs in order. The binding is constructed only when all nine are
 * present. The title section is found as a plain View and then wrapped by TitleViewBinding.bind,
 * so its inner views are reached through ieltsExamTitleContainer rather than as fields of this
 * class. The layout root must be a RelativeLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityIeltsExamDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView ieltsExamName;

  @NonNull
  public final RecyclerView ieltsExamPartList;

  @NonNull
  public final Button ieltsExamReStart;

  @NonNull
  public final RecyclerView ieltsExamRecord;

  @NonNull
  public final TextView ieltsExamRecordTxt;

  @NonNull
  public final Button ieltsExamRecover;

  @NonNull
  public final Button ieltsExamStart;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * R.id.ielts_exam_title_container.
   */
  @NonNull
  public final TitleViewBinding ieltsExamTitleContainer;

  /**
   * Private, and bind is the only caller, so every argument, including the nested binding, has
   * been resolved before the fields are set.
   */
  private ActivityIeltsExamDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull TextView ieltsExamName,
      @NonNull RecyclerView ieltsExamPartList, @NonNull Button ieltsExamReStart,
      @NonNull RecyclerView ieltsExamRecord, @NonNull TextView ieltsExamRecordTxt,
      @NonNull Button ieltsExamRecover, @NonNull Button ieltsExamStart,
      @NonNull TitleViewBinding ieltsExamTitleContainer) {
    this.rootView = rootView;
    this.container1 = container1;
    this.ieltsExamName = ieltsExamName;
    this.ieltsExamPartList = ieltsExamPartList;
    this.ieltsExamReStart = ieltsExamReStart;
    this.ieltsExamRecord = ieltsExamRecord;
    this.ieltsExamRecordTxt = ieltsExamRecordTxt;
    this.ieltsExamRecover = ieltsExamRecover;
    this.ieltsExamStart = ieltsExamStart;
    this.ieltsExamTitleContainer = ieltsExamTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIeltsExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the returned root is not in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIeltsExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams, and attachment happens below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ielts_exam_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIeltsExamDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.ielts_exam_name;
      TextView ieltsExamName = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamName == null) {
        break missingId;
      }

      id = R.id.ielts_exam_part_list;
      RecyclerView ieltsExamPartList = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamPartList == null) {
        break missingId;
      }

      // The ID keeps its mixed case, ielts_exam_ReStart, so renaming it in the layout means
      // renaming it here too.
      id = R.id.ielts_exam_ReStart;
      Button ieltsExamReStart = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamReStart == null) {
        break missingId;
      }

      id = R.id.ielts_exam_record;
      RecyclerView ieltsExamRecord = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamRecord == null) {
        break missingId;
      }

      id = R.id.ielts_exam_record_txt;
      TextView ieltsExamRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamRecordTxt == null) {
        break missingId;
      }

      id = R.id.ielts_exam_recover;
      Button ieltsExamRecover = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamRecover == null) {
        break missingId;
      }

      id = R.id.ielts_exam_start;
      Button ieltsExamStart = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamStart == null) {
        break missingId;
      }

      id = R.id.ielts_exam_title_container;
      // Looked up as a generic View because only its presence is checked here; its type and
      // contents are left to TitleViewBinding.bind.
      View ieltsExamTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamTitleContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      TitleViewBinding binding_ieltsExamTitleContainer = TitleViewBinding.bind(ieltsExamTitleContainer);

      return new ActivityIeltsExamDetailBinding((RelativeLayout) rootView, container1,
          ieltsExamName, ieltsExamPartList, ieltsExamReStart, ieltsExamRecord, ieltsExamRecordTxt,
          ieltsExamRecover, ieltsExamStart, binding_ieltsExamTitleContainer);
    }
    // The nested TitleViewBinding.bind call lies outside this error path; only the nine direct
    // lookups can reach it, through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
