/*
 * Holds typed references to the views of the talk_setting layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance either from one of the inflate
 * overloads, which build the layout and hand it to bind, or by calling bind on a view tree it
 * already has. bind looks up each required child id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Only when all seventeen lookups succeed
 * does it build the binding, and since every field is final and set once in the private
 * constructor, the binding never changes after that.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public final class TalkSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts whatever view it receives to LinearLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accentImg;

  @NonNull
  public final ImageView accentImg1;

  /**
   * Typed as plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final TextView talkAccentTxt;

  @NonNull
  public final RelativeLayout talkSettingAccent;

  @NonNull
  public final TextView talkSettingAccentNotice;

  @NonNull
  public final TextView talkSettingAccentTitle;

  @NonNull
  public final RelativeLayout talkSettingFont;

  /**
   * SwitchButton comes from the XUI library, not the platform widgets.
   */
  @NonNull
  public final SwitchButton talkSettingFontCheck;

  @NonNull
  public final RelativeLayout talkSettingSpeed;

  @NonNull
  public final TextView talkSettingSpeed1;

  @NonNull
  public final TextView talkSettingSpeed2;

  @NonNull
  public final TextView talkSettingSpeed3;

  @NonNull
  public final SeekBar talkSettingSpeedSeekBar;

  @NonNull
  public final TextView talkSettingSpeedTxt1;

  @NonNull
  public final RelativeLayout talkSettingVague;

  @NonNull
  public final SwitchButton talkSettingVagueCheck;

  private TalkSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView accentImg,
      @NonNull ImageView accentImg1, @NonNull View containerOut, @NonNull TextView talkAccentTxt,
      @NonNull RelativeLayout talkSettingAccent, @NonNull TextView talkSettingAccentNotice,
      @NonNull TextView talkSettingAccentTitle, @NonNull RelativeLayout talkSettingFont,
      @NonNull SwitchButton talkSettingFontCheck, @NonNull RelativeLayout talkSettingSpeed,
      @NonNull TextView talkSettingSpeed1, @NonNull TextView talkSettingSpeed2,
      @NonNull TextView talkSettingSpeed3, @NonNull SeekBar talkSettingSpeedSeekBar,
      @NonNull TextView talkSettingSpeedTxt1, @NonNull RelativeLayout talkSettingVague,
      @NonNull SwitchButton talkSettingVagueCheck) {
    this.rootView = rootView;
    this.accentImg = accentImg;
    this.accentImg1 = accentImg1;
    this.containerOut = containerOut;
    this.talkAccentTxt = talkAccentTxt;
    this.talkSettingAccent = talkSettingAccent;
    this.talkSettingAccentNotice = talkSettingAccentNotice;
    this.talkSettingAccentTitle = talkSettingAccentTitle;
    this.talkSettingFont = talkSettingFont;
    this.talkSettingFontCheck = talkSettingFontCheck;
    this.talkSettingSpeed = talkSettingSpeed;
    this.talkSettingSpeed1 = talkSettingSpeed1;
    this.talkSettingSpeed2 = talkSettingSpeed2;
    this.talkSettingSpeed3 = talkSettingSpeed3;
    this.talkSettingSpeedSeekBar = talkSettingSpeedSeekBar;
    this.talkSettingSpeedTxt1 = talkSettingSpeedTxt1;
    this.talkSettingVague = talkSettingVague;
    this.talkSettingVagueCheck = talkSettingVagueCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so adding it to a screen shows every view
    // held by the other fields.
    return rootView;
  }

  @NonNull
  public static TalkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree is not attached anywhere and gets no layout params
    // from a parent; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the call returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params, and attaching
    // happens next through addView.
    View root = inflater.inflate(R.layout.talk_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same checks as an external view, so a layout that lacks one of
    // the ids fails here too.
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root; each child is found under it by
   * ViewBindings.findChildViewById, and a missing child ends in an exception rather than a null
   * field.
   */
  @NonNull
  public static TalkSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the first is
      // reported; for example, if accent_img1 and talk_setting_vague are both absent, the message
      // names accent_img1.
      id = R.id.accent_img;
      ImageView accentImg = ViewBindings.findChildViewById(rootView, id);
      if (accentImg == null) {
        break missingId;
      }

      id = R.id.accent_img1;
      ImageView accentImg1 = ViewBindings.findChildViewById(rootView, id);
      if (accentImg1 == null) {
        break missingId;
      }

      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.talk_accent_txt;
      TextView talkAccentTxt = ViewBindings.findChildViewById(rootView, id);
      if (talkAccentTxt == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent;
      RelativeLayout talkSettingAccent = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccent == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_notice;
      TextView talkSettingAccentNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentNotice == null) {
        break missingId;
      }

      id = R.id.talk_setting_accent_title;
      TextView talkSettingAccentTitle = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingAccentTitle == null) {
        break missingId;
      }

      id = R.id.talk_setting_Font;
      RelativeLayout talkSettingFont = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingFont == null) {
        break missingId;
      }

      id = R.id.talk_setting_font_check;
      SwitchButton talkSettingFontCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingFontCheck == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed;
      RelativeLayout talkSettingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeed == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed1;
      TextView talkSettingSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeed1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed2;
      TextView talkSettingSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeed2 == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed3;
      TextView talkSettingSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeed3 == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed_seekBar;
      SeekBar talkSettingSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.talk_setting_speed_txt1;
      TextView talkSettingSpeedTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingSpeedTxt1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_vague;
      RelativeLayout talkSettingVague = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingVague == null) {
        break missingId;
      }

      id = R.id.talk_setting_vague_check;
      SwitchButton talkSettingVagueCheck = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingVagueCheck == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned non-null views.
      return new TalkSettingBinding((LinearLayout) rootView, accentImg, accentImg1, containerOut,
          talkAccentTxt, talkSettingAccent, talkSettingAccentNotice, talkSettingAccentTitle,
          talkSettingFont, talkSettingFontCheck, talkSettingSpeed, talkSettingSpeed1,
          talkSettingSpeed2, talkSettingSpeed3, talkSettingSpeedSeekBar, talkSettingSpeedTxt1,
          talkSettingVague, talkSettingVagueCheck);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.prironex.android:id/accent_img".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it; its
    // message is the fixed prefix followed by the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
