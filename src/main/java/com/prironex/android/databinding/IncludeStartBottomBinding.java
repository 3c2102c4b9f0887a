/*
 * Holds typed references to the sixteen required child views of the include_start_bottom layout,
 * which has a ConstraintLayout root: four layout containers, two plain View fields and ten
 * TextViews. inflate builds the tree and delegates to bind, and bind can also be used on its own.
 * bind looks up each ID and builds the binding through the private constructor only when all
 * sixteen are found. Otherwise it throws a NullPointerException carrying the missing view's
 * resource name.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeStartBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutExam;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSpeak;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvContinue1;

  @NonNull
  public final TextView tvMeSpeak;

  @NonNull
  public final TextView tvOtherSpeak;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvReStart1;

  @NonNull
  public final TextView tvReStart2;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecord1;

  @NonNull
  public final TextView tvStart;

  /**
   * The constructor is private, so bind is the only way to get an instance, and its null checks
   * are what make each NonNull field hold.
   */
  private IncludeStartBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAll, @NonNull LinearLayout layoutExam,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutSpeak, @NonNull View line,
      @NonNull View line1, @NonNull TextView tvContinue, @NonNull TextView tvContinue1,
      @NonNull TextView tvMeSpeak, @NonNull TextView tvOtherSpeak, @NonNull TextView tvReStart,
      @NonNull TextView tvReStart1, @NonNull TextView tvReStart2, @NonNull TextView tvRecord,
      @NonNull TextView tvRecord1, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.layoutAll = layoutAll;
    this.layoutExam = layoutExam;
    this.layoutReport = layoutReport;
    this.layoutSpeak = layoutSpeak;
    this.line = line;
    this.line1 = line1;
    this.tvContinue = tvContinue;
    this.tvContinue1 = tvContinue1;
    this.tvMeSpeak = tvMeSpeak;
    this.tvOtherSpeak = tvOtherSpeak;
    this.tvReStart = tvReStart;
    this.tvReStart1 = tvReStart1;
    this.tvReStart2 = tvReStart2;
    this.tvRecord = tvRecord;
    this.tvRecord1 = tvRecord1;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStartBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached; attaching it is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStartBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning parent instead of the inflated root. A
    // non-null parent still lets the root's layout parameters be built.
    View root = inflater.inflate(R.layout.include_start_bottom, parent, false);
    // If attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStartBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because id is set right before each lookup, breaking out carries the ID of the view that
    // failed. The order below decides which view is reported when several are absent.
    missingId: {
      id = R.id.layout_all;
      ConstraintLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_exam;
      LinearLayout layoutExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutExam == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_speak;
      LinearLayout layoutSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeak == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Field names drop the underscore before a digit: line1 reads from line_1, and tvContinue1,
      // tvReStart1, tvReStart2 and tvRecord1 read from tv_continue_1, tv_re_start_1, tv_re_start_2
      // and tv_record_1. If an ID is renamed in the layout, the matching line here must change
      // too.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_1;
      TextView tvContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue1 == null) {
        break missingId;
      }

      id = R.id.tv_me_speak;
      TextView tvMeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvMeSpeak == null) {
        break missingId;
      }

      id = R.id.tv_other_speak;
      TextView tvOtherSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSpeak == null) {
        break missingId;
      }

      id = R.id.tv_re_start;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      id = R.id.tv_re_start_1;
      TextView tvReStart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart1 == null) {
        break missingId;
      }

      id = R.id.tv_re_start_2;
      TextView tvReStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart2 == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_1;
      TextView tvRecord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord1 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded by this point, but a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new IncludeStartBottomBinding((ConstraintLayout) rootView, layoutAll, layoutExam,
          layoutReport, layoutSpeak, line, line1, tvContinue, tvContinue1, tvMeSpeak, tvOtherSpeak,
          tvReStart, tvReStart1, tvReStart2, tvRecord, tvRecord1, tvStart);
    }
    // Example: with tv_start absent and the others present, the first fifteen lookups pass and id
    // is R.id.tv_start. The message then ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
