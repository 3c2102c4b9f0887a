/*
 * Gives typed, non-null handles to the nine child views of an item_report_score layout whose root
 * is a ConstraintLayout. Both inflate overloads end in bind. bind resolves every child by id once
 * and hands them to the private constructor, so an instance exists only when all required views
 * were found. Callers then read the public final fields and getRoot, and nothing is looked up
 * again.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemReportScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brightInfo;

  /**
   * Declared as plain View, so any view class that carries this id satisfies bind.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final TextView roomInfo;

  @NonNull
  public final TextView specificationInfo;

  @NonNull
  public final TextView tvBrightSpot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSpecification;

  private ItemReportScoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brightInfo,
      @NonNull View line3, @NonNull TextView roomInfo, @NonNull TextView specificationInfo,
      @NonNull TextView tvBrightSpot, @NonNull TextView tvName, @NonNull TextView tvRoom,
      @NonNull TextView tvScore, @NonNull TextView tvSpecification) {
    this.rootView = rootView;
    this.brightInfo = brightInfo;
    this.line3 = line3;
    this.roomInfo = roomInfo;
    this.specificationInfo = specificationInfo;
    this.tvBrightSpot = tvBrightSpot;
    this.tvName = tvName;
    this.tvRoom = tvRoom;
    this.tvScore = tvScore;
    this.tvSpecification = tvSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call, so the parent is used only to build fitting
    // layout parameters for the root. Adding it is left to the check below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportScoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of the labeled block with id
    // still set to that view's id. For example, if bright_info is found but line3 is not, the
    // exception names line3 and the seven later ids are never searched.
    missingId: {
      id = R.id.bright_info;
      TextView brightInfo = ViewBindings.findChildViewById(rootView, id);
      if (brightInfo == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.room_info;
      TextView roomInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomInfo == null) {
        break missingId;
      }

      id = R.id.specification_info;
      TextView specificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (specificationInfo == null) {
        break missingId;
      }

      id = R.id.tv_bright_spot;
      TextView tvBrightSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightSpot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemReportScoreBinding((ConstraintLayout) rootView, brightInfo, line3, roomInfo,
          specificationInfo, tvBrightSpot, tvName, tvRoom, tvScore, tvSpecification);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
