/*
 * Binds a list-item layout with a LinearLayout root, also exposed as ieltsItemRecordContainer, to
 * two required TextViews. Both inflation paths end in bind. bind checks the two ids in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemIeltsRecordBinding implements ViewBinding {
  /**
   * The same object as ieltsItemRecordContainer, since bind assigns both from its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ieltsItemRecordContainer;

  @NonNull
  public final TextView ieltsItemRecordScore;

  @NonNull
  public final TextView ieltsItemRecordTime;

  private RvItemIeltsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ieltsItemRecordContainer, @NonNull TextView ieltsItemRecordScore,
      @NonNull TextView ieltsItemRecordTime) {
    this.rootView = rootView;
    this.ieltsItemRecordContainer = ieltsItemRecordContainer;
    this.ieltsItemRecordScore = ieltsItemRecordScore;
    this.ieltsItemRecordTime = ieltsItemRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIeltsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemIeltsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false during inflation; attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_ielts_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemIeltsRecordBinding bind(@NonNull View rootView) {
    // Left unassigned at first. Java still accepts the use after the block, because every break
    // out of the block comes after an assignment to id.
    int id;
    missingId: {
      // The root cast comes first inside the block and never breaks out, so only the two lookups
      // below can reach the exception.
      LinearLayout ieltsItemRecordContainer = (LinearLayout) rootView;

      id = R.id.ielts_item_record_score;
      TextView ieltsItemRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (ieltsItemRecordScore == null) {
        break missingId;
      }

      id = R.id.ielts_item_record_time;
      TextView ieltsItemRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ieltsItemRecordTime == null) {
        break missingId;
      }

      return new RvItemIeltsRecordBinding((LinearLayout) rootView, ieltsItemRecordContainer,
          ieltsItemRecordScore, ieltsItemRecordTime);
    }
    // Example: if the score view exists but the time view does not, id holds
    // R.id.ielts_item_record_time when the break runs, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
