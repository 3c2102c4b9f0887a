/*
 * Binds the choose_accent layout, whose root is a LinearLayout, to thirteen typed child fields
 * covering a close icon, a list, a try panel with its images, status texts and button, and a title
 * row. inflate produces the view tree and hands it to bind. bind looks up each child by id in
 * declaration order, then either calls the private constructor or throws a NullPointerException
 * naming the first missing id. The fields are final, so a binding always refers to the views that
 * existed when bind ran.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ChooseAccentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final LinearLayout talkSettingAccentBottom;

  @NonNull
  public final RecyclerView talkSettingAccentList;

  @NonNull
  public final RelativeLayout talkSettingAccentTry;

  @NonNull
  public final Button talkSettingAccentTryEnsure;

  @NonNull
  public final ImageView talkSettingAccentTryImg;

  @NonNull
  public final ImageView talkSettingAccentTryImg1;

  /**
   * Typed only as View, so callers get just the View methods unless they cast it.
   */
  @NonNull
  public final View talkSettingAccentTryNotice;

  @NonNull
  public final TextView talkSettingAccentTryStatus;

  @NonNull
  public final TextView talkSettingAccentTryStatus1;

  /**
   * Unlike the nested title binding used elsewhere, this title is a plain RelativeLayout found
   * directly by id, and titleBack and titleTitle are separate lookups.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final TextView titleTitle;

  /**
   * Private, so only bind creates instances, after each argument has passed its null check.
   */
  private ChooseAccentBinding(@NonNull LinearLayout rootView, @NonNull ImageView popupTitleClose,
      @NonNull LinearLayout talkSettingAccentBottom, @NonNull RecyclerView talkSettingAccentList,
      @NonNull RelativeLayout talkSettingAccentTry, @NonNull Button talkSettingAccentTryEnsure,
      @NonNull ImageView talkSettingAccentTryImg, @NonNull ImageView talkSettingAccentTryImg1,
      @NonNull View talkSettingAccentTryNotice, @NonNull TextView talkSettingAccentTryStatus,
      @NonNull TextView talkSettingAccentTryStatus1, @NonNull RelativeLayout title,
      @NonNull RelativeLayout titleBack, @NonNull TextView titleTitle) {
    this.rootView = rootView;
    this.popupTitleClose = popupTitleClose;
    this.talkSettingAccentBottom = talkSettingAccentBottom;
    this.talkSettingAccentList = talkSettingAccentList;
    this.talkSettingAccentTry = talkSettingAccentTry;
    this.talkSettingAccentTryEnsure = talkSettingAccentTryEnsure;
    this.talkSettingAccentTryImg = talkSettingAccentTryImg;
    this.talkSettingAccentTryImg1 = talkSettingAccentTryImg1;
    this.talkSettingAccentTryNotice = talkSettingAccentTryNotice;
    this.talkSettingAccentTryStatus = talkSettingAccentTryStatus;
    this.talkSettingAccentTryStatus1 = talkSettingAccentTryStatus1;
    this.title = title;
    this.titleBack = titleBack;
    this.titleTitle = titleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAccentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no container-derived layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the inflater create layout params from
    // parent; the addView below does the attach when requested. That path requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.choose_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAccentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it, so breaking out of this block leaves id
    // naming the view that was not found. With talk_setting_accent_try_img1 absent, for example,
    // the exception names that id, even if later ids are also missing.
    missingId: {
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_bottom;
      LinearLayout talkSettingAccentBottom = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentBottom == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_list;
      RecyclerView talkSettingAccentList = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentList == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try;
      RelativeLayout talkSettingAccentTry = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTry == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try_ensure;
      Button talkSettingAccentTryEnsure = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTryEnsure == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try_img;
      ImageView talkSettingAccentTryImg = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTryImg == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try_img1;
      ImageView talkSettingAccentTryImg1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTryImg1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try_notice;
      // Looked up as a bare View, so any view type with this id satisfies the check.
      View talkSettingAccentTryNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTryNotice == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try_status;
      TextView talkSettingAccentTryStatus = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTryStatus == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_try_status1;
      TextView talkSettingAccentTryStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTryStatus1 == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout here rather than looked up; a different root type throws
      // a ClassCastException only after every child lookup has succeeded.
      return new ChooseAccentBinding((LinearLayout) rootView, popupTitleClose,
          talkSettingAccentBottom, talkSettingAccentList, talkSettingAccentTry,
          talkSettingAccentTryEnsure, talkSettingAccentTryImg, talkSettingAccentTryImg1,
          talkSettingAccentTryNotice, talkSettingAccentTryStatus, talkSettingAccentTryStatus1,
          title, titleBack, titleTitle);
    }
    // Reached only through a break; getResourceName converts the stored numeric id into a resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
