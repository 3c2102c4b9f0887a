/*
 * Wraps the views of the activity_main layout in one object so callers reach them as typed final
 * fields instead of repeated id searches. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id, wraps the included banner layout in its
 * own binding, and hands everything to the private constructor. bind either returns a binding
 * whose fields are all set or throws, naming the first id it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.utils.TvRecyclerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout mainOneDayVip;

  @NonNull
  public final RelativeLayout mainOneDayVipStep1;

  @NonNull
  public final RelativeLayout mainOneDayVipStep2;

  @NonNull
  public final ImageView mainOneDayVipStep2Btn;

  @NonNull
  public final TvRecyclerView mainTab;

  @NonNull
  public final ViewPager mainViewpager;

  @NonNull
  public final ImageView mineVipGift;

  @NonNull
  public final ImageView mineVipGiftBg;

  @NonNull
  public final ImageView mineVipGiftBtn;

  /**
   * Holds a nested binding for an included layout rather than a plain view, so the banner's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final LayoutNotificationFloatingBannerBinding notificationFloatingBannerContainer;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainContainer, @NonNull RelativeLayout mainOneDayVip,
      @NonNull RelativeLayout mainOneDayVipStep1, @NonNull RelativeLayout mainOneDayVipStep2,
      @NonNull ImageView mainOneDayVipStep2Btn, @NonNull TvRecyclerView mainTab,
      @NonNull ViewPager mainViewpager, @NonNull ImageView mineVipGift,
      @NonNull ImageView mineVipGiftBg, @NonNull ImageView mineVipGiftBtn,
      @NonNull LayoutNotificationFloatingBannerBinding notificationFloatingBannerContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainOneDayVip = mainOneDayVip;
    this.mainOneDayVipStep1 = mainOneDayVipStep1;
    this.mainOneDayVipStep2 = mainOneDayVipStep2;
    this.mainOneDayVipStep2Btn = mainOneDayVipStep2Btn;
    this.mainTab = mainTab;
    this.mainViewpager = mainViewpager;
    this.mineVipGift = mineVipGift;
    this.mineVipGiftBg = mineVipGiftBg;
    this.mineVipGiftBtn = mineVipGiftBtn;
    this.notificationFloatingBannerContainer = notificationFloatingBannerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there are no parent layout params to apply and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root from it, and
    // attaching is left to the next step. When attachToParent is true the parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the container, so it is cast rather than searched for:
      // findChildViewById looks only among the root's descendants. The cast runs first, so a root
      // of another type fails with ClassCastException before any child id is checked.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.main_one_day_vip;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException here instead of taking the missing path.
      RelativeLayout mainOneDayVip = ViewBindings.findChildViewById(rootView, id);
      if (mainOneDayVip == null) {
        break missingId;
      }

      id = R.id.main_one_day_vip_step_1;
      RelativeLayout mainOneDayVipStep1 = ViewBindings.findChildViewById(rootView, id);
      if (mainOneDayVipStep1 == null) {
        break missingId;
      }

      id = R.id.main_one_day_vip_step_2;
      RelativeLayout mainOneDayVipStep2 = ViewBindings.findChildViewById(rootView, id);
      if (mainOneDayVipStep2 == null) {
        break missingId;
      }

      id = R.id.main_one_day_vip_step2_btn;
      ImageView mainOneDayVipStep2Btn = ViewBindings.findChildViewById(rootView, id);
      if (mainOneDayVipStep2Btn == null) {
        break missingId;
      }

      id = R.id.main_tab;
      TvRecyclerView mainTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.mine_vip_gift;
      ImageView mineVipGift = ViewBindings.findChildViewById(rootView, id);
      if (mineVipGift == null) {
        break missingId;
      }

      id = R.id.mine_vip_gift_bg;
      ImageView mineVipGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (mineVipGiftBg == null) {
        break missingId;
      }

      id = R.id.mine_vip_gift_btn;
      ImageView mineVipGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineVipGiftBtn == null) {
        break missingId;
      }

      id = R.id.notification_floating_banner_container;
      // Found as a plain View because the root type of the included layout is handled by the
      // nested binding's bind.
      View notificationFloatingBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationFloatingBannerContainer == null) {
        break missingId;
      }
      LayoutNotificationFloatingBannerBinding binding_notificationFloatingBannerContainer = LayoutNotificationFloatingBannerBinding.bind(notificationFloatingBannerContainer);

      return new ActivityMainBinding((RelativeLayout) rootView, mainContainer, mainOneDayVip,
          mainOneDayVipStep1, mainOneDayVipStep2, mainOneDayVipStep2Btn, mainTab, mainViewpager,
          mineVipGift, mineVipGiftBg, mineVipGiftBtn, binding_notificationFloatingBannerContainer);
    }
    // Reached only by a break, with id still holding the failed lookup, so the message names it;
    // for example it ends in id/main_tab when only the tab list is absent. Ids after the failed
    // one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
