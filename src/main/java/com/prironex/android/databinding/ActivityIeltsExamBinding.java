/*
 * Binds the activity_ielts_exam layout, exposing a RecyclerView and two RelativeLayout/TextView
 * pairs as final fields. Callers use either inflate overload or call bind on an existing tree, and
 * both paths end in bind, which looks up five child IDs in a fixed order. Success yields an
 * instance whose fields are all non-null. Any absent ID aborts construction with a
 * NullPointerException carrying that resource's name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityIeltsExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ieltsExamList;

  @NonNull
  public final RelativeLayout ieltsExamTitle1;

  @NonNull
  public final TextView ieltsExamTitle1Txt;

  @NonNull
  public final RelativeLayout ieltsExamTitle2;

  @NonNull
  public final TextView ieltsExamTitle2Txt;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityIeltsExamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ieltsExamList, @NonNull RelativeLayout ieltsExamTitle1,
      @NonNull TextView ieltsExamTitle1Txt, @NonNull RelativeLayout ieltsExamTitle2,
      @NonNull TextView ieltsExamTitle2Txt) {
    this.rootView = rootView;
    this.ieltsExamList = ieltsExamList;
    this.ieltsExamTitle1 = ieltsExamTitle1;
    this.ieltsExamTitle1Txt = ieltsExamTitle1Txt;
    this.ieltsExamTitle2 = ieltsExamTitle2;
    this.ieltsExamTitle2Txt = ieltsExamTitle2Txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIeltsExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIeltsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper LayoutParams; addView then
    // attaches it only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ielts_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIeltsExamBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ielts_exam_list;
      RecyclerView ieltsExamList = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamList == null) {
        break missingId;
      }

      // Both title lookups search the whole subtree under rootView, so it does not matter here
      // whether the TextView is nested inside its RelativeLayout.
      id = R.id.ielts_exam_title_1;
      RelativeLayout ieltsExamTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamTitle1 == null) {
        break missingId;
      }

      id = R.id.ielts_exam_title_1_txt;
      TextView ieltsExamTitle1Txt = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamTitle1Txt == null) {
        break missingId;
      }

      id = R.id.ielts_exam_title_2;
      RelativeLayout ieltsExamTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamTitle2 == null) {
        break missingId;
      }

      id = R.id.ielts_exam_title_2_txt;
      TextView ieltsExamTitle2Txt = ViewBindings.findChildViewById(rootView, id);
      if (ieltsExamTitle2Txt == null) {
        break missingId;
      }

      return new ActivityIeltsExamBinding((LinearLayout) rootView, ieltsExamList, ieltsExamTitle1,
          ieltsExamTitle1Txt, ieltsExamTitle2, ieltsExamTitle2Txt);
    }
    // After a break, id still holds the value set just before the failed lookup, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
