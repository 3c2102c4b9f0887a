/*
 * Binds the activity_welfare layout, rooted in a LinearLayout, to eighteen required views of mixed
 * types: buttons, images, text views and nested layouts. inflate creates the view tree and
 * delegates to bind. bind looks each ID up below the root in the order the fields are declared and
 * fills the private constructor in the same order. Finding every view yields an immutable binding.
 * The first missing one aborts the whole bind with a NullPointerException that names it. Several
 * IDs share names with those in ActivityWebBinding, but each binding searches only its own root,
 * so they do not clash.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityWelfareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWenjuan;

  @NonNull
  public final ImageView imgWenjuan;

  /**
   * A LinearLayout in its own right, distinct from the root, found by the items_container ID.
   */
  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final RelativeLayout market;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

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
  public final TextView tvWelfare;

  @NonNull
  public final TextView tvWenjuan;

  /**
   * Stored as an ImageView despite its ID, because that is the type bind requests for txt1.
   */
  @NonNull
  public final ImageView txt1;

  @NonNull
  public final Button walfareMarketBtn;

  @NonNull
  public final ImageView walfareMarketImg;

  @NonNull
  public final ImageView welfareGift;

  /**
   * Nineteen parameters whose order must match the return statement in bind; adjacent ImageView
   * parameters such as star1 and star2 would swap without any compile error if reordered.
   */
  private ActivityWelfareBinding(@NonNull LinearLayout rootView, @NonNull Button btnWenjuan,
      @NonNull ImageView imgWenjuan, @NonNull LinearLayout itemsContainer,
      @NonNull RelativeLayout market, @NonNull ImageView popupTitleClose, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull RelativeLayout titleTool, @NonNull ImageView titleToolImage,
      @NonNull TextView tvWelfare, @NonNull TextView tvWenjuan, @NonNull ImageView txt1,
      @NonNull Button walfareMarketBtn, @NonNull ImageView walfareMarketImg,
      @NonNull ImageView welfareGift) {
    this.rootView = rootView;
    this.btnWenjuan = btnWenjuan;
    this.imgWenjuan = imgWenjuan;
    this.itemsContainer = itemsContainer;
    this.market = market;
    this.popupTitleClose = popupTitleClose;
    this.star1 = star1;
    this.star2 = star2;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
    this.titleToolImage = titleToolImage;
    this.tvWelfare = tvWelfare;
    this.tvWenjuan = tvWenjuan;
    this.txt1 = txt1;
    this.walfareMarketBtn = walfareMarketBtn;
    this.walfareMarketImg = walfareMarketImg;
    this.welfareGift = welfareGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; nothing is attached until the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; the attach step is the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out here, skipping the constructor call; the check order therefore
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.btn_wenjuan;
      Button btnWenjuan = ViewBindings.findChildViewById(rootView, id);
      if (btnWenjuan == null) {
        break missingId;
      }

      id = R.id.img_wenjuan;
      ImageView imgWenjuan = ViewBindings.findChildViewById(rootView, id);
      if (imgWenjuan == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.market;
      RelativeLayout market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      // If both star1 and star2 are missing, only star1 is reported, because the block exits at
      // the first failure.
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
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

      id = R.id.tv_welfare;
      TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      id = R.id.tv_wenjuan;
      TextView tvWenjuan = ViewBindings.findChildViewById(rootView, id);
      if (tvWenjuan == null) {
        break missingId;
      }

      id = R.id.txt1;
      // The element with this ID must be an ImageView; another view type fails the typed
      // assignment with ClassCastException rather than reaching the missing-ID path.
      ImageView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.walfare_market_btn;
      Button walfareMarketBtn = ViewBindings.findChildViewById(rootView, id);
      if (walfareMarketBtn == null) {
        break missingId;
      }

      id = R.id.walfare_market_img;
      ImageView walfareMarketImg = ViewBindings.findChildViewById(rootView, id);
      if (walfareMarketImg == null) {
        break missingId;
      }

      id = R.id.welfare_gift;
      ImageView welfareGift = ViewBindings.findChildViewById(rootView, id);
      if (welfareGift == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout, and it runs only after
      // all eighteen lookups have succeeded.
      return new ActivityWelfareBinding((LinearLayout) rootView, btnWenjuan, imgWenjuan,
          itemsContainer, market, popupTitleClose, star1, star2, titleBack, titleContainer,
          titleTitle, titleTool, titleToolImage, tvWelfare, tvWenjuan, txt1, walfareMarketBtn,
          walfareMarketImg, welfareGift);
    }
    // id still holds the lookup that failed, for example the welfare_gift ID if that view is the
    // first absent, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
