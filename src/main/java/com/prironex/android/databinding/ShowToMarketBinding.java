/*
 * Builds and binds the show_to_market layout, whose root is a RelativeLayout. inflate creates the
 * tree and hands it to bind. bind fetches eleven child views in field order, from
 * bottomBtnContainer to tvNotShow30DaysLabel, and passes them with the cast root to the private
 * constructor. A missing child stops the search at that point and raises a NullPointerException
 * naming its ID, so a returned binding always has every field filled.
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

public final class ShowToMarketBinding implements ViewBinding {
  /**
   * This is reachable only through getRoot. It is the view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final ImageView cbNotShow30Days;

  /**
   * This is a separate child found by ID under the root, not the root itself, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final LinearLayout layoutNotShow30Days;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  @NonNull
  public final TextView toMarketCancel;

  @NonNull
  public final TextView toMarketEnsure;

  @NonNull
  public final TextView tvNotShow30DaysLabel;

  /**
   * Instances are made only here, and only from bind. Every view argument has already been found
   * and is stored as given.
   */
  private ShowToMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull ImageView cbNotShow30Days,
      @NonNull RelativeLayout container1, @NonNull LinearLayout layoutNotShow30Days,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent,
      @NonNull ImageView storeBuyResultIcon, @NonNull TextView storeBuyResultTitle,
      @NonNull TextView toMarketCancel, @NonNull TextView toMarketEnsure,
      @NonNull TextView tvNotShow30DaysLabel) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.cbNotShow30Days = cbNotShow30Days;
    this.container1 = container1;
    this.layoutNotShow30Days = layoutNotShow30Days;
    this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
    this.storeBuyResultContent = storeBuyResultContent;
    this.storeBuyResultIcon = storeBuyResultIcon;
    this.storeBuyResultTitle = storeBuyResultTitle;
    this.toMarketCancel = toMarketCancel;
    this.toMarketEnsure = toMarketEnsure;
    this.tvNotShow30DaysLabel = tvNotShow30DaysLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowToMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowToMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here, and addView below does the attaching, so bind receives the
    // layout's root rather than the parent. A null parent combined with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.show_to_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowToMarketBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each lookup sets id first, so a break leaves the missing ID behind. For example, if
    // bottom_btn_container, cb_not_show_30_days and container1 resolve but layout_not_show_30_days
    // does not, the fourth check breaks and layout_not_show_30_days is reported. Lookups after a
    // missing one are never tried.
    missingId: {
      id = R.id.bottom_btn_container;
      LinearLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.cb_not_show_30_days;
      ImageView cbNotShow30Days = ViewBindings.findChildViewById(rootView, id);
      if (cbNotShow30Days == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.layout_not_show_30_days;
      LinearLayout layoutNotShow30Days = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotShow30Days == null) {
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

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      id = R.id.store_buy_result_title;
      TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultTitle == null) {
        break missingId;
      }

      id = R.id.to_market_cancel;
      TextView toMarketCancel = ViewBindings.findChildViewById(rootView, id);
      if (toMarketCancel == null) {
        break missingId;
      }

      id = R.id.to_market_ensure;
      TextView toMarketEnsure = ViewBindings.findChildViewById(rootView, id);
      if (toMarketEnsure == null) {
        break missingId;
      }

      id = R.id.tv_not_show_30_days_label;
      TextView tvNotShow30DaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotShow30DaysLabel == null) {
        break missingId;
      }

      // All eleven children have been found at this point. The root cast throws a
      // ClassCastException if the top view of the layout is not a RelativeLayout.
      return new ShowToMarketBinding((RelativeLayout) rootView, bottomBtnContainer,
          cbNotShow30Days, container1, layoutNotShow30Days, storeBuyResultBtnContainer,
          storeBuyResultContent, storeBuyResultIcon, storeBuyResultTitle, toMarketCancel,
          toMarketEnsure, tvNotShow30DaysLabel);
    }
    // This is reached only by a break. getResourceName converts the ID into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
