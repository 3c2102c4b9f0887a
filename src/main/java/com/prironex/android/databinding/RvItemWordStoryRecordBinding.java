/*
 * Gives typed access to the views of the rv_item_word_story_record layout. Its RelativeLayout root
 * holds two ImageViews, five TextViews, a nested RelativeLayout and a LinearLayout, each found by
 * ID. Both inflate overloads end in bind, which can also wrap a view that is already inflated.
 * bind looks up the nine children in a fixed order inside a labeled block and builds the binding
 * only when every one is present; otherwise it throws, naming the first missing ID. The container
 * field and getRoot() return the same root object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RvItemWordStoryRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  /**
   * This is not a child lookup: bind assigns the root itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout itemWordStoryRecordContainer;

  @NonNull
  public final ImageView itemWordStoryRecordHuangguan;

  @NonNull
  public final TextView itemWordStoryRecordLatest;

  @NonNull
  public final TextView itemWordStoryRecordTime;

  @NonNull
  public final TextView itemWordStoryRecordTitle;

  @NonNull
  public final RelativeLayout itemWordStoryRecordToStudy;

  @NonNull
  public final TextView itemWordStoryRecordToStudyText;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  private RvItemWordStoryRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
      @NonNull RelativeLayout itemWordStoryRecordContainer,
      @NonNull ImageView itemWordStoryRecordHuangguan, @NonNull TextView itemWordStoryRecordLatest,
      @NonNull TextView itemWordStoryRecordTime, @NonNull TextView itemWordStoryRecordTitle,
      @NonNull RelativeLayout itemWordStoryRecordToStudy,
      @NonNull TextView itemWordStoryRecordToStudyText, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img1 = img1;
    this.itemWordStoryRecordContainer = itemWordStoryRecordContainer;
    this.itemWordStoryRecordHuangguan = itemWordStoryRecordHuangguan;
    this.itemWordStoryRecordLatest = itemWordStoryRecordLatest;
    this.itemWordStoryRecordTime = itemWordStoryRecordTime;
    this.itemWordStoryRecordTitle = itemWordStoryRecordTitle;
    this.itemWordStoryRecordToStudy = itemWordStoryRecordToStudy;
    this.itemWordStoryRecordToStudyText = itemWordStoryRecordToStudyText;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWordStoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWordStoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_word_story_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWordStoryRecordBinding bind(@NonNull View rootView) {
    // id always holds the ID of the view being looked up. When a check breaks out of missingId,
    // the code after the block still knows which view was absent.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // The cast comes after the img1 check. A layout that lacks img1 therefore reports the
      // missing view rather than a ClassCastException, even if the root is not a RelativeLayout.
      RelativeLayout itemWordStoryRecordContainer = (RelativeLayout) rootView;

      id = R.id.item_word_story_record_huangguan;
      ImageView itemWordStoryRecordHuangguan = ViewBindings.findChildViewById(rootView, id);
      if (itemWordStoryRecordHuangguan == null) {
        break missingId;
      }

      id = R.id.item_word_story_record_latest;
      TextView itemWordStoryRecordLatest = ViewBindings.findChildViewById(rootView, id);
      if (itemWordStoryRecordLatest == null) {
        break missingId;
      }

      id = R.id.item_word_story_record_time;
      TextView itemWordStoryRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (itemWordStoryRecordTime == null) {
        break missingId;
      }

      id = R.id.item_word_story_record_title;
      TextView itemWordStoryRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemWordStoryRecordTitle == null) {
        break missingId;
      }

      id = R.id.item_word_story_record_to_study;
      // findChildViewById is generic, so the assignment casts its result. A view with this ID but
      // of a different class fails with ClassCastException instead of the missing-view error.
      RelativeLayout itemWordStoryRecordToStudy = ViewBindings.findChildViewById(rootView, id);
      if (itemWordStoryRecordToStudy == null) {
        break missingId;
      }

      id = R.id.item_word_story_record_to_study_text;
      TextView itemWordStoryRecordToStudyText = ViewBindings.findChildViewById(rootView, id);
      if (itemWordStoryRecordToStudyText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new RvItemWordStoryRecordBinding((RelativeLayout) rootView, img1,
          itemWordStoryRecordContainer, itemWordStoryRecordHuangguan, itemWordStoryRecordLatest,
          itemWordStoryRecordTime, itemWordStoryRecordTitle, itemWordStoryRecordToStudy,
          itemWordStoryRecordToStudyText, titleContainer, tvTitle);
    }
    // When several views are missing, only the first in check order is named, since each failure
    // breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
