/*
 * Holds the views of one inflated item_talk_setting_portrait layout, whose RelativeLayout root
 * holds a portrait image, check mark, play icon, progress bar, bottom layout, name and
 * description. Both inflate methods end in bind, which runs seven id lookups in a fixed order and
 * also treats the root itself as the container field. The first lookup that returns null ends the
 * chain with a NullPointerException naming that id, so a returned instance has all eight views
 * set.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ItemTalkSettingPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ProgressBar portraitProgress;

  @NonNull
  public final ImageView talkSettingCheck;

  /**
   * The same object as rootView, taken by casting the root rather than searching for it by id.
   */
  @NonNull
  public final RelativeLayout talkSettingContainer;

  @NonNull
  public final TextView talkSettingDescription;

  @NonNull
  public final TextView talkSettingName;

  @NonNull
  public final ImageView talkSettingPortrait;

  private ItemTalkSettingPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPlay, @NonNull LinearLayout layoutBottom,
      @NonNull ProgressBar portraitProgress, @NonNull ImageView talkSettingCheck,
      @NonNull RelativeLayout talkSettingContainer, @NonNull TextView talkSettingDescription,
      @NonNull TextView talkSettingName, @NonNull ImageView talkSettingPortrait) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.layoutBottom = layoutBottom;
    this.portraitProgress = portraitProgress;
    this.talkSettingCheck = talkSettingCheck;
    this.talkSettingContainer = talkSettingContainer;
    this.talkSettingDescription = talkSettingDescription;
    this.talkSettingName = talkSettingName;
    this.talkSettingPortrait = talkSettingPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkSettingPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkSettingPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from the parent but never attaches, so it returns the
    // layout root. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_talk_setting_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkSettingPortraitBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. It is the only state that carries over from the
    // labeled block to the error path.
    int id;
    missingId: {
      // Lookups run in this order: img_play, layout_bottom, portrait_progress, talk_setting_check,
      // talk_setting_description, talk_setting_name, talk_setting_portrait. Only the first missing
      // one is reported.
      id = R.id.img_play;
      // Each lookup assigns into a typed local, so a view with the right id but the wrong class
      // throws ClassCastException instead of reaching the missing-view message.
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.portrait_progress;
      ProgressBar portraitProgress = ViewBindings.findChildViewById(rootView, id);
      if (portraitProgress == null) {
        break missingId;
      }

      id = R.id.talk_setting_check;
      ImageView talkSettingCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. This happens only after the
      // first four lookups succeed.
      RelativeLayout talkSettingContainer = (RelativeLayout) rootView;

      id = R.id.talk_setting_description;
      TextView talkSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingDescription == null) {
        break missingId;
      }

      id = R.id.talk_setting_name;
      TextView talkSettingName = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingName == null) {
        break missingId;
      }

      id = R.id.talk_setting_portrait;
      ImageView talkSettingPortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingPortrait == null) {
        break missingId;
      }

      return new ItemTalkSettingPortraitBinding((RelativeLayout) rootView, imgPlay, layoutBottom,
          portraitProgress, talkSettingCheck, talkSettingContainer, talkSettingDescription,
          talkSettingName, talkSettingPortrait);
    }
    // For example, if talk_setting_name is missing, the first five lookups succeed, the break
    // leaves id at R.id.talk_setting_name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
