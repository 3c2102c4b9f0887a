/*
 * Binds the item_scene_course_unit_sticky_header layout. Either inflate method inflates it and
 * passes the root to bind, which finds eight child views by id and hands them, with the root cast
 * to FrameLayout, to the private constructor. The first id that finds no view stops the lookups
 * and raises a NullPointerException naming it, so a returned binding always holds every view.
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

/**
 * Uses the same ids as part of ItemSceneCourseUnitFlatCardBinding: free_badge, header_row,
 * iv_expand_card, timeline, title_block, tv_index, tv_role_badge and tv_unit_title. The two
 * classes share no type beyond ViewBinding, so each must be filled through its own fields.
 */
public final class ItemSceneCourseUnitStickyHeaderBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the flat card's LinearLayout root, because bind casts the received
   * view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView freeBadge;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ImageView ivExpandCard;

  @NonNull
  public final View timeline;

  @NonNull
  public final LinearLayout titleBlock;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRoleBadge;

  @NonNull
  public final TextView tvUnitTitle;

  private ItemSceneCourseUnitStickyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView freeBadge, @NonNull LinearLayout headerRow, @NonNull ImageView ivExpandCard,
      @NonNull View timeline, @NonNull LinearLayout titleBlock, @NonNull TextView tvIndex,
      @NonNull TextView tvRoleBadge, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.freeBadge = freeBadge;
    this.headerRow = headerRow;
    this.ivExpandCard = ivExpandCard;
    this.timeline = timeline;
    this.titleBlock = titleBlock;
    this.tvIndex = tvIndex;
    this.tvRoleBadge = tvRoleBadge;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCourseUnitStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCourseUnitStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and never lets the inflater attach, so the method
    // returns the header root and not the parent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_scene_course_unit_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in alphabetical order of their names, so the error names the first missing one in
   * that order. Only descendants of rootView are searched, never rootView itself.
   */
  @NonNull
  public static ItemSceneCourseUnitStickyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.free_badge;
      TextView freeBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeBadge == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.iv_expand_card;
      ImageView ivExpandCard = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCard == null) {
        break missingId;
      }

      id = R.id.timeline;
      View timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.title_block;
      LinearLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_role_badge;
      TextView tvRoleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleBadge == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a FrameLayout, even if all
      // eight ids were found.
      return new ItemSceneCourseUnitStickyHeaderBinding((FrameLayout) rootView, freeBadge,
          headerRow, ivExpandCard, timeline, titleBlock, tvIndex, tvRoleBadge, tvUnitTitle);
    }
    // id still holds the failed lookup's id here; it becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
