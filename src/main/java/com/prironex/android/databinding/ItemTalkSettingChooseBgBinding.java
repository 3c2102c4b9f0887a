/*
 * Holds the views of one inflated item_talk_setting_choose_bg layout: a RelativeLayout root with a
 * check image and a portrait image. inflate creates the root and hands it to bind, which looks up
 * the two images by id and throws a NullPointerException naming the first missing one.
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

public final class ItemTalkSettingChooseBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView talkSettingCheck;

  /**
   * The same object as rootView, taken by casting the root rather than by an id search.
   */
  @NonNull
  public final RelativeLayout talkSettingContainer;

  @NonNull
  public final ImageView talkSettingPortrait;

  private ItemTalkSettingChooseBgBinding(@NonNull RelativeLayout rootView,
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
  public static ItemTalkSettingChooseBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkSettingChooseBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root comes back. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_talk_setting_choose_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkSettingChooseBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id constant is also used by the small and portrait item bindings, because R.id values
      // are shared across layouts.
      id = R.id.talk_setting_check;
      ImageView talkSettingCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. This check runs only after
      // the check image has been found.
      RelativeLayout talkSettingContainer = (RelativeLayout) rootView;

      id = R.id.talk_setting_portrait;
      ImageView talkSettingPortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingPortrait == null) {
        break missingId;
      }

      return new ItemTalkSettingChooseBgBinding((RelativeLayout) rootView, talkSettingCheck,
          talkSettingContainer, talkSettingPortrait);
    }
    // id holds whichever of the two lookups failed, and getResourceName gives it a readable
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
