/*
 * Binds the five views of the view_snowball_header_page_remedy_card layout, two ImageViews and
 * three TextViews, to public final fields. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks each view up by id in a fixed order. It returns a binding over the root
 * cast to LinearLayout, or throws a NullPointerException naming the first id it could not find.
 * The constructor is private, so every instance comes from bind with all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewSnowballHeaderPageRemedyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemedyIcon;

  @NonNull
  public final TextView tvChestnutExchange;

  @NonNull
  public final TextView tvClaimFree;

  /**
   * Typed ImageView, so the view under tv_remedy_tips must be an ImageView; bind assigns the
   * lookup result to this type, and any other kind fails there with a ClassCastException.
   */
  @NonNull
  public final ImageView tvRemedyTips;

  @NonNull
  public final TextView tvRemedyTitle;

  private ViewSnowballHeaderPageRemedyCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRemedyIcon, @NonNull TextView tvChestnutExchange,
      @NonNull TextView tvClaimFree, @NonNull ImageView tvRemedyTips,
      @NonNull TextView tvRemedyTitle) {
    this.rootView = rootView;
    this.ivRemedyIcon = ivRemedyIcon;
    this.tvChestnutExchange = tvChestnutExchange;
    this.tvClaimFree = tvClaimFree;
    this.tvRemedyTips = tvRemedyTips;
    this.tvRemedyTitle = tvRemedyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnowballHeaderPageRemedyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params, so the root's layout_* attributes
    // from XML take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowballHeaderPageRemedyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView call below does, so attachToParent set to true
    // requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_snowball_header_page_remedy_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowballHeaderPageRemedyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps to the throw with id holding the failed lookup. For example, if tv_claim_free
    // is absent, iv_remedy_icon and tv_chestnut_exchange have passed, tv_remedy_tips and
    // tv_remedy_title are skipped, and the message ends in id/tv_claim_free.
    missingId: {
      id = R.id.iv_remedy_icon;
      ImageView ivRemedyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemedyIcon == null) {
        break missingId;
      }

      id = R.id.tv_chestnut_exchange;
      TextView tvChestnutExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvChestnutExchange == null) {
        break missingId;
      }

      id = R.id.tv_claim_free;
      TextView tvClaimFree = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimFree == null) {
        break missingId;
      }

      id = R.id.tv_remedy_tips;
      ImageView tvRemedyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemedyTips == null) {
        break missingId;
      }

      id = R.id.tv_remedy_title;
      TextView tvRemedyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemedyTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, and the cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new ViewSnowballHeaderPageRemedyCardBinding((LinearLayout) rootView, ivRemedyIcon,
          tvChestnutExchange, tvClaimFree, tvRemedyTips, tvRemedyTitle);
    }
    // getResourceName gives the id as package:type/entry text and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
