/*
 * Gives typed access to the ten child views of the activity_market layout so callers can reach
 * them without repeated id lookups. Callers either call inflate, which builds the view tree and
 * passes its root to bind, or pass a root they already inflated straight to bind. bind resolves
 * each id in a fixed order and calls the constructor only after every lookup has succeeded, so
 * every object it returns has all fields filled. No state is shared between instances; each call
 * builds a fresh set of references.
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

public final class ActivityMarketBinding implements ViewBinding {
  /**
   * Root of the layout, held as a RelativeLayout because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipOffSubmit;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  @NonNull
  public final ImageView titleToolImage;

  @NonNull
  public final TextView txt1;

  /**
   * Private, so instances come only from bind, after each of the ten views has been found.
   */
  private ActivityMarketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView popupTitleClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tipOffSubmit,
      @NonNull LinearLayout title, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull RelativeLayout titleTool, @NonNull ImageView titleToolImage,
      @NonNull TextView txt1) {
    this.rootView = rootView;
    this.popupTitleClose = popupTitleClose;
    this.recyclerView = recyclerView;
    this.tipOffSubmit = tipOffSubmit;
    this.title = title;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
    this.titleToolImage = titleToolImage;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is forced to false in the inflater call, so parent only supplies layout params,
   * and the root is then added by hand; when attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first one that returns null leaves the labeled block, so
   * if both recycler_view and txt1 were absent, only recycler_view would be named in the error.
   */
  @NonNull
  public static ActivityMarketBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_off_submit;
      TextView tipOffSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tipOffSubmit == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.title_tool;
      RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      id = R.id.title_tool_image;
      ImageView titleToolImage = ViewBindings.findChildViewById(rootView, id);
      if (titleToolImage == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast expects the root of activity_market to be a RelativeLayout; a root of another
      // type would throw ClassCastException here.
      return new ActivityMarketBinding((RelativeLayout) rootView, popupTitleClose, recyclerView,
          tipOffSubmit, title, titleBack, titleContainer, titleTitle, titleTool, titleToolImage,
          txt1);
    }
    // getResourceName turns the numeric id back into a readable resource name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
