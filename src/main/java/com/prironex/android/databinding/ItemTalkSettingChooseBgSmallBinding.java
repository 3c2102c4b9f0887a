/*
 * Holds the views of one inflated item_talk_setting_choose_bg_small layout. It has the same
 * RelativeLayout root, check image and portrait image as the non-small variant, but uses a
 * different layout resource. Either inflate method passes the new root to bind, which finds the
 * two images by id and throws a NullPointerException naming the first one absent.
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

import com.prironex.android.R;

public final class ItemTalkSettingChooseBgSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView talkSettingCheck;

  /**
   * Refers to the root itself, so it is always identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout talkSettingContainer;

  @NonNull
  public final ImageView talkSettingPortrait;

  private ItemTalkSettingChooseBgSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView talkSettingCheck, @NonNull RelativeLayout talkSettingContainer,
      @NonNull ImageView talkSettingPortrait) {
    this.rootView = rootView;
    this.talkSettingCheck = talkSettingCheck;
    this.talkSettingContainer = talkSettingContainer;
    this.talkSettingPortrait = talkSettingPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkSettingChooseBgSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkSettingChooseBgSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below and never by the inflater, so the view passed to
    // bind is the layout root. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_talk_setting_choose_bg_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkSettingChooseBgSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids match those in the non-small layout, so the same lookups work on either resource.
      id = R.id.talk_setting_check;
      ImageView talkSettingCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingCheck == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after talk_setting_check has been found.
      RelativeLayout talkSettingContainer = (RelativeLayout) rootView;

      id = R.id.talk_setting_portrait;
      ImageView talkSettingPortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingPortrait == null) {
        break missingId;
      }

      return new ItemTalkSettingChooseBgSmallBinding((RelativeLayout) rootView, talkSettingCheck,
          talkSettingContainer, talkSettingPortrait);
    }
    // Because id is reassigned before each lookup, the message names the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
