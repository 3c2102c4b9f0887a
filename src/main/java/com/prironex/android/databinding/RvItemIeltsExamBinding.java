/*
 * Binds a list-item layout with a RelativeLayout root to nine typed views. Eight of them are found
 * among the root's children, and the root itself is exposed as itemIeltsExamTimeContainer. The
 * inflate overloads create the view and pass it to bind. bind checks each required id in order and
 * fails with a NullPointerException carrying the first missing resource name.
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

public final class RvItemIeltsExamBinding implements ViewBinding {
  /**
   * The same object as itemIeltsExamTimeContainer, since bind fills both from its argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemIeltsExamDescription;

  @NonNull
  public final TextView itemIeltsExamScore;

  @NonNull
  public final TextView itemIeltsExamStart;

  /**
   * Not a separate child: it holds the root, so visibility or padding set through it applies to
   * the whole row.
   */
  @NonNull
  public final RelativeLayout itemIeltsExamTimeContainer;

  /**
   * A nested list whose adapter and layout manager are not set by the binding; the caller must
   * attach both before items appear.
   */
  @NonNull
  public final RecyclerView itemIeltsExamTimeList;

  @NonNull
  public final TextView itemIeltsExamTitle;

  @NonNull
  public final LinearLayout itemIeltsExamTitleContainer;

  @NonNull
  public final ImageView itemIeltsExamUser;

  @NonNull
  public final TextView itemIeltsExamUserCount;

  /**
   * Private; bind is the only caller and passes references it has already null-checked.
   */
  private RvItemIeltsExamBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemIeltsExamDescription, @NonNull TextView itemIeltsExamScore,
      @NonNull TextView itemIeltsExamStart, @NonNull RelativeLayout itemIeltsExamTimeContainer,
      @NonNull RecyclerView itemIeltsExamTimeList, @NonNull TextView itemIeltsExamTitle,
      @NonNull LinearLayout itemIeltsExamTitleContainer, @NonNull ImageView itemIeltsExamUser,
      @NonNull TextView itemIeltsExamUserCount) {
    this.rootView = rootView;
    this.itemIeltsExamDescription = itemIeltsExamDescription;
    this.itemIeltsExamScore = itemIeltsExamScore;
    this.itemIeltsExamStart = itemIeltsExamStart;
    this.itemIeltsExamTimeContainer = itemIeltsExamTimeContainer;
    this.itemIeltsExamTimeList = itemIeltsExamTimeList;
    this.itemIeltsExamTitle = itemIeltsExamTitle;
    this.itemIeltsExamTitleContainer = itemIeltsExamTitleContainer;
    this.itemIeltsExamUser = itemIeltsExamUser;
    this.itemIeltsExamUserCount = itemIeltsExamUserCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so root layout attributes lack parent LayoutParams until the view is
   * added somewhere.
   */
  @NonNull
  public static RvItemIeltsExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemIeltsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the layout's own root, which
    // bind expects.
    View root = inflater.inflate(R.layout.rv_item_ielts_exam, parent, false);
    // A true attachToParent with a null parent throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemIeltsExamBinding bind(@NonNull View rootView) {
    // Carries the id under test, so the code after the labeled block knows which view was absent.
    int id;
    // Any break jumps past the return to the exception at the end.
    missingId: {
      id = R.id.item_ielts_exam_description;
      TextView itemIeltsExamDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamDescription == null) {
        break missingId;
      }

      id = R.id.item_ielts_exam_score;
      TextView itemIeltsExamScore = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamScore == null) {
        break missingId;
      }

      id = R.id.item_ielts_exam_start;
      TextView itemIeltsExamStart = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamStart == null) {
        break missingId;
      }

      // Taken by cast, because findChildViewById only searches children. The cast sits between
      // lookups, so a wrong root type throws ClassCastException only if the first three views were
      // found.
      RelativeLayout itemIeltsExamTimeContainer = (RelativeLayout) rootView;

      id = R.id.item_ielts_exam_time_list;
      RecyclerView itemIeltsExamTimeList = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamTimeList == null) {
        break missingId;
      }

      id = R.id.item_ielts_exam_title;
      TextView itemIeltsExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamTitle == null) {
        break missingId;
      }

      id = R.id.item_ielts_exam_title_container;
      LinearLayout itemIeltsExamTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamTitleContainer == null) {
        break missingId;
      }

      id = R.id.item_ielts_exam_user;
      ImageView itemIeltsExamUser = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamUser == null) {
        break missingId;
      }

      id = R.id.item_ielts_exam_user_count;
      TextView itemIeltsExamUserCount = ViewBindings.findChildViewById(rootView, id);
      if (itemIeltsExamUserCount == null) {
        break missingId;
      }

      return new RvItemIeltsExamBinding((RelativeLayout) rootView, itemIeltsExamDescription,
          itemIeltsExamScore, itemIeltsExamStart, itemIeltsExamTimeContainer, itemIeltsExamTimeList,
          itemIeltsExamTitle, itemIeltsExamTitleContainer, itemIeltsExamUser, itemIeltsExamUserCount);
    }
    // Example: with every view present except item_ielts_exam_user_count, id holds that constant
    // here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
