/*
 * Holds the views of the activity_make_plan_preview layout as typed final fields: a list, the
 * preview_ensure text, a close image and title bar views. inflate creates the tree and calls bind.
 * bind finds the seven required ids below the root in declaration order and builds the binding, or
 * throws naming the first absent id.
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

/**
 * Several ids here, such as title_back and make_plan_close, also appear in
 * ActivityMakePlanBinding; lookups are limited to the root passed to bind, so each binding reads
 * only its own tree.
 */
public final class ActivityMakePlanPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView makePlanClose;

  @NonNull
  public final TextView makePlanPreviewEnsure;

  @NonNull
  public final RecyclerView makePlanPreviewList;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  /**
   * Private, so only bind creates instances, after each of the seven lookups has returned a view.
   */
  private ActivityMakePlanPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull ImageView makePlanClose,
      @NonNull TextView makePlanPreviewEnsure, @NonNull RecyclerView makePlanPreviewList,
      @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.makePlanClose = makePlanClose;
    this.makePlanPreviewEnsure = makePlanPreviewEnsure;
    this.makePlanPreviewList = makePlanPreviewList;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePlanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePlanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_make_plan_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePlanPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in declaration order; if container1 and the list are both missing, only
    // container1 is reported.
    missingId: {
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.make_plan_close;
      ImageView makePlanClose = ViewBindings.findChildViewById(rootView, id);
      if (makePlanClose == null) {
        break missingId;
      }

      id = R.id.make_plan_preview_ensure;
      TextView makePlanPreviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (makePlanPreviewEnsure == null) {
        break missingId;
      }

      id = R.id.make_plan_preview_list;
      // Must be the AndroidX RecyclerView or a subclass; another class under this id throws
      // ClassCastException at this assignment.
      RecyclerView makePlanPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (makePlanPreviewList == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all seven lookups, so a root of another
      // type is caught only when every id is present.
      return new ActivityMakePlanPreviewBinding((RelativeLayout) rootView, container1,
          makePlanClose, makePlanPreviewEnsure, makePlanPreviewList, titleBack, titleContainer,
          titleTitle);
    }
    // id still holds the failed lookup, turned into its package:id/name form; for example it ends
    // in id/title_title when only the title text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
