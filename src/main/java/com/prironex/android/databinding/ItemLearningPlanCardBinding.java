/*
 * Holds typed references to every view of the learning plan card layout, so callers do not have to
 * look up ids again. Either inflate overload builds the view tree from
 * R.layout.item_learning_plan_card and hands it to bind. bind finds 27 children by id, takes
 * rootRow as the root itself, and passes everything to the private constructor. The constructor is
 * reachable only through bind, so an instance exists only when every child was found, and its
 * final fields never change afterwards. A missing child stops binding with an exception that names
 * the absent id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.LearningProgressBar;
import com.prironex.android.view.PracticeScoreTagView;

public final class ItemLearningPlanCardBinding implements ViewBinding {
  /**
   * The inflated root. rootRow holds this same LinearLayout, because bind fills both from the one
   * root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnPrimary;

  @NonNull
  public final LinearLayout cardSurface;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final LinearLayout ieltsActions;

  @NonNull
  public final PracticeScoreTagView ieltsPracticeScore;

  @NonNull
  public final LinearLayout ieltsScoreRow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PracticeScoreTagView practiceScoreTag;

  @NonNull
  public final LinearLayout primaryActionRow;

  @NonNull
  public final LearningProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBlock;

  @NonNull
  public final LinearLayout railColumn;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View railDash;

  /**
   * Not a child: this is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootRow;

  @NonNull
  public final LinearLayout rowSubtitle;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView tvCoverBadge;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLastLearned;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvProgressLabel;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvRail;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAdded;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it found
   * non-null. The references are stored as given, with no further checks.
   */
  private ItemLearningPlanCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull LinearLayout btnPrimary, @NonNull LinearLayout cardSurface,
      @NonNull FrameLayout coverContainer, @NonNull LinearLayout ieltsActions,
      @NonNull PracticeScoreTagView ieltsPracticeScore, @NonNull LinearLayout ieltsScoreRow,
      @NonNull ImageView ivCover, @NonNull PracticeScoreTagView practiceScoreTag,
      @NonNull LinearLayout primaryActionRow, @NonNull LearningProgressBar progressBar,
      @NonNull LinearLayout progressBlock, @NonNull LinearLayout railColumn,
      @NonNull View railDash, @NonNull LinearLayout rootRow, @NonNull LinearLayout rowSubtitle,
      @NonNull LinearLayout tagRow, @NonNull TextView tvCoverBadge, @NonNull TextView tvExtra,
      @NonNull TextView tvIndex, @NonNull TextView tvLastLearned, @NonNull TextView tvPrimary,
      @NonNull TextView tvProgressLabel, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvRail, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAdded) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnPrimary = btnPrimary;
    this.cardSurface = cardSurface;
    this.coverContainer = coverContainer;
    this.ieltsActions = ieltsActions;
    this.ieltsPracticeScore = ieltsPracticeScore;
    this.ieltsScoreRow = ieltsScoreRow;
    this.ivCover = ivCover;
    this.practiceScoreTag = practiceScoreTag;
    this.primaryActionRow = primaryActionRow;
    this.progressBar = progressBar;
    this.progressBlock = progressBlock;
    this.railColumn = railColumn;
    this.railDash = railDash;
    this.rootRow = rootRow;
    this.rowSubtitle = rowSubtitle;
    this.tagRow = tagRow;
    this.tvCoverBadge = tvCoverBadge;
    this.tvExtra = tvExtra;
    this.tvIndex = tvIndex;
    this.tvLastLearned = tvLastLearned;
    this.tvPrimary = tvPrimary;
    this.tvProgressLabel = tvProgressLabel;
    this.tvProgressPercent = tvProgressPercent;
    this.tvRail = tvRail;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUserAdded = tvUserAdded;
  }

  /**
   * Returns the root stored by the constructor, which is the same object as rootRow.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams generated from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemLearningPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that suit it. Attaching is
    // always false here and is done by addView below when requested.
    View root = inflater.inflate(R.layout.item_learning_plan_card, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLearningPlanCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // For example, if btn_more is found but btn_primary is not, the break leaves id equal to
      // R.id.btn_primary, and the message names it.
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      LinearLayout btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.card_surface;
      LinearLayout cardSurface = ViewBindings.findChildViewById(rootView, id);
      if (cardSurface == null) {
        break missingId;
      }

      id = R.id.cover_container;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.ielts_actions;
      LinearLayout ieltsActions = ViewBindings.findChildViewById(rootView, id);
      if (ieltsActions == null) {
        break missingId;
      }

      id = R.id.ielts_practice_score;
      PracticeScoreTagView ieltsPracticeScore = ViewBindings.findChildViewById(rootView, id);
      if (ieltsPracticeScore == null) {
        break missingId;
      }

      id = R.id.ielts_score_row;
      LinearLayout ieltsScoreRow = ViewBindings.findChildViewById(rootView, id);
      if (ieltsScoreRow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.practice_score_tag;
      PracticeScoreTagView practiceScoreTag = ViewBindings.findChildViewById(rootView, id);
      if (practiceScoreTag == null) {
        break missingId;
      }

      id = R.id.primary_action_row;
      LinearLayout primaryActionRow = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionRow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LearningProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_block;
      LinearLayout progressBlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBlock == null) {
        break missingId;
      }

      id = R.id.rail_column;
      LinearLayout railColumn = ViewBindings.findChildViewById(rootView, id);
      if (railColumn == null) {
        break missingId;
      }

      id = R.id.rail_dash;
      View railDash = ViewBindings.findChildViewById(rootView, id);
      if (railDash == null) {
        break missingId;
      }

      // rootRow is the root view, so it is cast rather than searched for among the children. id is
      // not updated here, and a root of another type throws ClassCastException instead of the
      // missing-id error.
      LinearLayout rootRow = (LinearLayout) rootView;

      id = R.id.row_subtitle;
      LinearLayout rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.tag_row;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.tv_cover_badge;
      TextView tvCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverBadge == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_last_learned;
      TextView tvLastLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLearned == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tv_progress_label;
      TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_rail;
      TextView tvRail = ViewBindings.findChildViewById(rootView, id);
      if (tvRail == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_added;
      TextView tvUserAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAdded == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The root is cast again and passed both as
      // rootView and as rootRow.
      return new ItemLearningPlanCardBinding((LinearLayout) rootView, btnMore, btnPrimary,
          cardSurface, coverContainer, ieltsActions, ieltsPracticeScore, ieltsScoreRow, ivCover,
          practiceScoreTag, primaryActionRow, progressBar, progressBlock, railColumn, railDash,
          rootRow, rowSubtitle, tagRow, tvCoverBadge, tvExtra, tvIndex, tvLastLearned, tvPrimary,
          tvProgressLabel, tvProgressPercent, tvRail, tvSubtitle, tvTitle, tvUserAdded);
    }
    // Resources.getResourceName turns the numeric id into a full name of the form
    // package:id/entry, for example one ending in id/tv_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of inflate or
    // bind need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
