/*
 * Holds typed references to the views of the home_rv_item_ielts_exam layout so callers can reach
 * each child without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. A caller may also pass an already inflated root straight to bind. bind checks that
 * every required child is present before it creates an instance. Every field is final and set
 * once, so a binding always matches the view tree it was built from.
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

public final class HomeRvItemIeltsExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView itemIeltsExamDescription;

  @NonNull
  public final TextView itemIeltsExamScore;

  /**
   * Not looked up by ID: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemIeltsExamTimeContainer;

  @NonNull
  public final TextView itemIeltsExamTitle;

  @NonNull
  public final LinearLayout itemIeltsExamTitleContainer;

  @NonNull
  public final ImageView itemIeltsExamUser;

  @NonNull
  public final TextView itemIeltsExamUserCount;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tag;

  @NonNull
  public final View titleRightMargin;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has succeeded.
   */
  private HomeRvItemIeltsExamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView itemIeltsExamDescription, @NonNull TextView itemIeltsExamScore,
      @NonNull RelativeLayout itemIeltsExamTimeContainer, @NonNull TextView itemIeltsExamTitle,
      @NonNull LinearLayout itemIeltsExamTitleContainer, @NonNull ImageView itemIeltsExamUser,
      @NonNull TextView itemIeltsExamUserCount, @NonNull View line, @NonNull TextView tag,
      @NonNull View titleRightMargin, @NonNull View topLine) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.itemIeltsExamDescription = itemIeltsExamDescription;
    this.itemIeltsExamScore = itemIeltsExamScore;
    this.itemIeltsExamTimeContainer = itemIeltsExamTimeContainer;
    this.itemIeltsExamTitle = itemIeltsExamTitle;
    this.itemIeltsExamTitleContainer = itemIeltsExamTitleContainer;
    this.itemIeltsExamUser = itemIeltsExamUser;
    this.itemIeltsExamUserCount = itemIeltsExamUserCount;
    this.line = line;
    this.tag = tag;
    this.titleRightMargin = titleRightMargin;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRvItemIeltsExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout parameters are not resolved against any container
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRvItemIeltsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens explicitly below, and parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_rv_item_ielts_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRvItemIeltsExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that
    // failed. Lookups run in this fixed order, so if both img_arrow and tag are absent, img_arrow
    // is the one reported.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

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

      // No search happens here: the root is cast directly, which throws ClassCastException if the
      // root is not a RelativeLayout. This step never leads to the missing-ID path.
      RelativeLayout itemIeltsExamTimeContainer = (RelativeLayout) rootView;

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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title_right_margin;
      View titleRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (titleRightMargin == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root cast must also succeed here.
      return new HomeRvItemIeltsExamBinding((RelativeLayout) rootView, imgArrow,
          itemIeltsExamDescription, itemIeltsExamScore, itemIeltsExamTimeContainer,
          itemIeltsExamTitle, itemIeltsExamTitleContainer, itemIeltsExamUser,
          itemIeltsExamUserCount, line, tag, titleRightMargin, topLine);
    }
    // getResourceName turns the integer into its package:type/name form, so a missing tag view
    // gives a message ending in id/tag. An ID unknown to these resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
