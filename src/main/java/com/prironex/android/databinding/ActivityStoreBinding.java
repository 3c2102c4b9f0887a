/*
 * Gives typed access to the views of the activity_store layout, whose root is a RelativeLayout.
 * inflate creates the view tree, adds it to a parent only on request, and passes the root to bind.
 * bind looks up twelve children by id in a fixed order and also keeps the root itself as
 * storeRoot, then calls the private constructor. Either every lookup succeeds and a binding with
 * no null fields is returned, or an exception names the first id that was not found.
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

public final class ActivityStoreBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; storeRoot below holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container3Txt1;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final TextView quizSkip;

  /**
   * Only the list view itself is found here; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView scoreGoodsList;

  @NonNull
  public final TextView storeContainer1;

  @NonNull
  public final RelativeLayout storeContainer3;

  @NonNull
  public final LinearLayout storeContainer4;

  @NonNull
  public final TextView storeCount;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it can never be
   * missing and is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout storeRoot;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  /**
   * Called only from bind, once every lookup has succeeded, so each field is non-null and assigned
   * exactly once.
   */
  private ActivityStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container3Txt1, @NonNull ImageView popupTitleClose,
      @NonNull TextView quizSkip, @NonNull RecyclerView scoreGoodsList,
      @NonNull TextView storeContainer1, @NonNull RelativeLayout storeContainer3,
      @NonNull LinearLayout storeContainer4, @NonNull TextView storeCount,
      @NonNull RelativeLayout storeRoot, @NonNull RelativeLayout title,
      @NonNull RelativeLayout titleBack, @NonNull TextView titleTitle,
      @NonNull RelativeLayout titleTool) {
    this.rootView = rootView;
    this.container3Txt1 = container3Txt1;
    this.popupTitleClose = popupTitleClose;
    this.quizSkip = quizSkip;
    this.scoreGoodsList = scoreGoodsList;
    this.storeContainer1 = storeContainer1;
    this.storeContainer3 = storeContainer3;
    this.storeContainer4 = storeContainer4;
    this.storeCount = storeCount;
    this.storeRoot = storeRoot;
    this.title = title;
    this.titleBack = titleBack;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so parent only shapes the root's layout
    // parameters. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out with id holding the missing view; success returns inside the
    // block, so control reaches the lines after it only on a miss.
    missingId: {
      // Lookups run in this order, and the first id found missing is the only one reported.
      id = R.id.container3_txt1;
      LinearLayout container3Txt1 = ViewBindings.findChildViewById(rootView, id);
      if (container3Txt1 == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.quiz_skip;
      TextView quizSkip = ViewBindings.findChildViewById(rootView, id);
      if (quizSkip == null) {
        break missingId;
      }

      id = R.id.score_goods_list;
      RecyclerView scoreGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (scoreGoodsList == null) {
        break missingId;
      }

      id = R.id.store_container1;
      TextView storeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (storeContainer1 == null) {
        break missingId;
      }

      id = R.id.store_container3;
      RelativeLayout storeContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (storeContainer3 == null) {
        break missingId;
      }

      id = R.id.store_container4;
      LinearLayout storeContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (storeContainer4 == null) {
        break missingId;
      }

      id = R.id.store_count;
      TextView storeCount = ViewBindings.findChildViewById(rootView, id);
      if (storeCount == null) {
        break missingId;
      }

      // The root needs no lookup, so no id is set and no break is possible here; the cast fails
      // with a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout storeRoot = (RelativeLayout) rootView;

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_tool;
      RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      // rootView and storeRoot are passed as the same object, once as the binding's root and once
      // as a public field.
      return new ActivityStoreBinding((RelativeLayout) rootView, container3Txt1, popupTitleClose,
          quizSkip, scoreGoodsList, storeContainer1, storeContainer3, storeContainer4, storeCount,
          storeRoot, title, titleBack, titleTitle, titleTool);
    }
    // Converts the id held at the break into its package:type/entry name, so a missing title_tool
    // is reported under the name title_tool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
