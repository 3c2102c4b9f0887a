/*
 * Binds the views of the fragment_mine layout to typed final fields, so callers reach each one
 * without their own ID lookup. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up each required child by ID and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Otherwise it builds the binding through the
 * private constructor. The object holds only references fixed at construction, and the root scroll
 * view is reachable through both getRoot and mineRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for mineRoot, so the
   * two always refer to one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgCustomer;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgVipIcon;

  /**
   * Holds the child whose ID is layout; the constructor parameter for it is named layout2.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final ConstraintLayout layoutInvite;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final RelativeLayout mineContainer1;

  @NonNull
  public final ConstraintLayout mineContainer2;

  @NonNull
  public final LinearLayout mineContainer3;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final LinearLayout mineNameContainer;

  @NonNull
  public final RelativeLayout mineNotice;

  @NonNull
  public final ImageView minePortrait;

  /**
   * Not found by an ID search: bind fills it with the root view itself, so it is identical to
   * rootView.
   */
  @NonNull
  public final NestedScrollView mineRoot;

  @NonNull
  public final ImageView mineSign;

  @NonNull
  public final TextView mineVipBtn;

  @NonNull
  public final TextView mineVipTxt1;

  @NonNull
  public final LinearLayout rightsContainer;

  @NonNull
  public final TextView rightsTitleNumber;

  @NonNull
  public final TextView rightsTitlePrefix;

  @NonNull
  public final TextView rightsTitleSuffix;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final RelativeLayout todayTimeContainer;

  @NonNull
  public final TextView todayTimeTxt1;

  @NonNull
  public final TextView todayTimes;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores them without further checks.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgCustomer,
      @NonNull ImageView imgSetting, @NonNull ImageView imgVipIcon, @NonNull LinearLayout layout2,
      @NonNull ConstraintLayout layoutInvite, @NonNull View line, @NonNull RecyclerView menuList,
      @NonNull RelativeLayout mineContainer1, @NonNull ConstraintLayout mineContainer2,
      @NonNull LinearLayout mineContainer3, @NonNull TextView mineName,
      @NonNull LinearLayout mineNameContainer, @NonNull RelativeLayout mineNotice,
      @NonNull ImageView minePortrait, @NonNull NestedScrollView mineRoot, @NonNull ImageView mineSign,
      @NonNull TextView mineVipBtn, @NonNull TextView mineVipTxt1, @NonNull LinearLayout rightsContainer,
      @NonNull TextView rightsTitleNumber, @NonNull TextView rightsTitlePrefix,
      @NonNull TextView rightsTitleSuffix, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull TextView tab4, @NonNull RelativeLayout todayTimeContainer,
      @NonNull TextView todayTimeTxt1, @NonNull TextView todayTimes, @NonNull TextView tvAmount,
      @NonNull TextView tvInviteFriend, @NonNull TextView tvVipDesc) {
    this.rootView = rootView;
    this.imgCustomer = imgCustomer;
    this.imgSetting = imgSetting;
    this.imgVipIcon = imgVipIcon;
    // The only assignment where the field name and the parameter name differ.
    this.layout_2 = layout2;
    this.layoutInvite = layoutInvite;
    this.line = line;
    this.menuList = menuList;
    this.mineContainer1 = mineContainer1;
    this.mineContainer2 = mineContainer2;
    this.mineContainer3 = mineContainer3;
    this.mineName = mineName;
    this.mineNameContainer = mineNameContainer;
    this.mineNotice = mineNotice;
    this.minePortrait = minePortrait;
    this.mineRoot = mineRoot;
    this.mineSign = mineSign;
    this.mineVipBtn = mineVipBtn;
    this.mineVipTxt1 = mineVipTxt1;
    this.rightsContainer = rightsContainer;
    this.rightsTitleNumber = rightsTitleNumber;
    this.rightsTitlePrefix = rightsTitlePrefix;
    this.rightsTitleSuffix = rightsTitleSuffix;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.todayTimeContainer = todayTimeContainer;
    this.todayTimeTxt1 = todayTimeTxt1;
    this.todayTimes = todayTimes;
    this.tvAmount = tvAmount;
    this.tvInviteFriend = tvInviteFriend;
    this.tvVipDesc = tvVipDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root stored at construction; nothing is inflated or looked up here.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind below
    // receives the right view; attaching is done separately when asked. A given parent still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    // If the layout lacks a required ID, bind throws here, after any attach above has already
    // happened.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Labeled block: success returns from inside it, so the code after the block runs only through
    // a break, with id holding the lookup that failed.
    missingId: {
      // Lookups go in alphabetical order of ID, so when several are absent the first in that order
      // is reported; if tab_2 and tv_amount are both missing, the message names tab_2.
      id = R.id.img_customer;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the ID. Its generic result is cast to ImageView on assignment, so a view of
      // another class under this ID throws ClassCastException instead of taking the null path.
      ImageView imgCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomer == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_vip_icon;
      ImageView imgVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVipIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_invite;
      ConstraintLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.mine_container1;
      RelativeLayout mineContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (mineContainer1 == null) {
        break missingId;
      }

      id = R.id.mine_container2;
      ConstraintLayout mineContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (mineContainer2 == null) {
        break missingId;
      }

      id = R.id.mine_container3;
      LinearLayout mineContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (mineContainer3 == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_name_container;
      LinearLayout mineNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineNameContainer == null) {
        break missingId;
      }

      id = R.id.mine_notice;
      RelativeLayout mineNotice = ViewBindings.findChildViewById(rootView, id);
      if (mineNotice == null) {
        break missingId;
      }

      id = R.id.mine_portrait;
      ImageView minePortrait = ViewBindings.findChildViewById(rootView, id);
      if (minePortrait == null) {
        break missingId;
      }

      // The root fills mineRoot by a cast rather than a lookup, because the child search never
      // matches the root. A root that is not a NestedScrollView throws ClassCastException here,
      // but only after the fourteen lookups above have succeeded.
      NestedScrollView mineRoot = (NestedScrollView) rootView;

      id = R.id.mine_sign;
      ImageView mineSign = ViewBindings.findChildViewById(rootView, id);
      if (mineSign == null) {
        break missingId;
      }

      id = R.id.mine_vip_btn;
      TextView mineVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineVipBtn == null) {
        break missingId;
      }

      id = R.id.mine_vip_txt1;
      TextView mineVipTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (mineVipTxt1 == null) {
        break missingId;
      }

      id = R.id.rights_container;
      LinearLayout rightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightsContainer == null) {
        break missingId;
      }

      id = R.id.rights_title_number;
      TextView rightsTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitleNumber == null) {
        break missingId;
      }

      id = R.id.rights_title_prefix;
      TextView rightsTitlePrefix = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitlePrefix == null) {
        break missingId;
      }

      id = R.id.rights_title_suffix;
      TextView rightsTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitleSuffix == null) {
        break missingId;
      }

      id = R.id.tab_1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.today_time_container;
      RelativeLayout todayTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeContainer == null) {
        break missingId;
      }

      id = R.id.today_time_txt1;
      TextView todayTimeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (todayTimeTxt1 == null) {
        break missingId;
      }

      id = R.id.today_times;
      TextView todayTimes = ViewBindings.findChildViewById(rootView, id);
      if (todayTimes == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view; the root is cast again for the rootView
      // argument, and mineRoot passes the same object.
      return new FragmentMineBinding((NestedScrollView) rootView, imgCustomer, imgSetting,
          imgVipIcon, layout2, layoutInvite, line, menuList, mineContainer1, mineContainer2,
          mineContainer3, mineName, mineNameContainer, mineNotice, minePortrait, mineRoot, mineSign,
          mineVipBtn, mineVipTxt1, rightsContainer, rightsTitleNumber, rightsTitlePrefix,
          rightsTitleSuffix, tab1, tab2, tab3, tab4, todayTimeContainer, todayTimeTxt1, todayTimes,
          tvAmount, tvInviteFriend, tvVipDesc);
    }
    // Reached only by a break, so id holds the last ID tried; getResourceName expands it to the
    // full form package:id/entry, so a missing tv_amount is reported as something ending in
    // id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it; the views already found before the
    // failure are discarded with the stack frame.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
