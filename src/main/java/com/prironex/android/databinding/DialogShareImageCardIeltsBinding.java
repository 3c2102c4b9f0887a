/*
 * Binds the IELTS share-card layout, whose views are a root LinearLayout, a card, an info area, a
 * header image, a title inside its own container, and texts for part, season, question count and
 * learned users. inflate builds the tree and hands its root to bind. bind checks nine children in
 * order and throws at the first one missing. On success it returns an immutable holder whose
 * container and getRoot are the same object.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardIeltsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also published as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView learnedUsers;

  @NonNull
  public final TextView part;

  @NonNull
  public final TextView questions;

  @NonNull
  public final TextView season;

  @NonNull
  public final ImageView shareHeaderImage;

  @NonNull
  public final TextView title;

  /**
   * A separate LinearLayout found by id; this is not the root, unlike container.
   */
  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Assigns only; bind has already confirmed that every view exists.
   */
  private DialogShareImageCardIeltsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CardView layoutContent,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView learnedUsers, @NonNull TextView part,
      @NonNull TextView questions, @NonNull TextView season, @NonNull ImageView shareHeaderImage,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.container = container;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.learnedUsers = learnedUsers;
    this.part = part;
    this.questions = questions;
    this.season = season;
    this.shareHeaderImage = shareHeaderImage;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardIeltsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageCardIeltsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated view rather than the parent; attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.dialog_share_image_card_ielts, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardIeltsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException and
      // no missing-view message is produced.
      LinearLayout container = (LinearLayout) rootView;

      // Each id is set immediately before its lookup so that a break leaves the failed id behind.
      // Example: if title is absent, the seven lookups before it pass, the loop of checks stops
      // there, and the message names title; title_container is never searched.
      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.learned_users;
      TextView learnedUsers = ViewBindings.findChildViewById(rootView, id);
      if (learnedUsers == null) {
        break missingId;
      }

      id = R.id.part;
      TextView part = ViewBindings.findChildViewById(rootView, id);
      if (part == null) {
        break missingId;
      }

      id = R.id.questions;
      TextView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.share_header_image;
      ImageView shareHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new DialogShareImageCardIeltsBinding((LinearLayout) rootView, container, layoutContent,
          layoutInfo, learnedUsers, part, questions, season, shareHeaderImage, title,
          titleContainer);
    }
    // Reached only through a break; the resource name it produces comes from the last id that was
    // set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
