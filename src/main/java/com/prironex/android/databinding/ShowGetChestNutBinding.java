/*
 * Binds the show_get_chest_nut layout's root and six named child views into final fields that
 * callers read directly. Both inflate overloads build the layout and then delegate to bind, which
 * can also be called on a tree that was inflated elsewhere. Lookups run in declaration order, and
 * the first absent view stops the search with a NullPointerException carrying that view's resource
 * name. A returned binding therefore never holds a null field.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowGetChestNutBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot; it is the same view that was passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView showChestNutTitle;

  @NonNull
  public final TextView showNoticeCancel;

  @NonNull
  public final Button showNoticeEnsure;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  /**
   * Private, so bind is the only path that creates an instance, and it does so only after every
   * lookup succeeded.
   */
  private ShowGetChestNutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull TextView showChestNutTitle,
      @NonNull TextView showNoticeCancel, @NonNull Button showNoticeEnsure,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showChestNutTitle = showChestNutTitle;
    this.showNoticeCancel = showNoticeCancel;
    this.showNoticeEnsure = showNoticeEnsure;
    this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
    this.storeBuyResultContent = storeBuyResultContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowGetChestNutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowGetChestNutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added here
    // so that bind still receives the layout's own root and not the parent. A null parent combined
    // with true fails at addView.
    View root = inflater.inflate(R.layout.show_get_chest_nut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowGetChestNutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      // Each lookup searches below rootView. If show_notice_cancel is missing, the two earlier
      // lookups have already passed and id equals R.id.show_notice_cancel at the break.
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_chest_nut_title;
      TextView showChestNutTitle = ViewBindings.findChildViewById(rootView, id);
      if (showChestNutTitle == null) {
        break missingId;
      }

      id = R.id.show_notice_cancel;
      TextView showNoticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (showNoticeCancel == null) {
        break missingId;
      }

      id = R.id.show_notice_ensure;
      Button showNoticeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (showNoticeEnsure == null) {
        break missingId;
      }

      id = R.id.store_buy_result_btn_container;
      LinearLayout storeBuyResultBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultBtnContainer == null) {
        break missingId;
      }

      id = R.id.store_buy_result_content;
      TextView storeBuyResultContent = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ShowGetChestNutBinding((RelativeLayout) rootView, container1, showChestNutTitle,
          showNoticeCancel, showNoticeEnsure, storeBuyResultBtnContainer, storeBuyResultContent);
    }
    // Only a break reaches this line, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
