/*
 * Binds the settings screen layout, rooted in a LinearLayout, to typed fields for its rows and
 * text views. inflate builds R.layout.activity_setting and hands the root to bind. bind looks up
 * twelve required views in a fixed order, stops at the first one that is absent, and throws with
 * that id's resource name. The private constructor runs only when all twelve are present, so every
 * public field is non-null on any returned instance.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the scene-course bindings, so
   * getRoot returns a LinearLayout here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingAgreement;

  @NonNull
  public final LinearLayout settingBeian;

  /**
   * settingCache, settingRefreshNotice and settingVersionText are TextViews, while the other rows
   * are LinearLayouts. A layout change to any of these types must match these declarations, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView settingCache;

  @NonNull
  public final LinearLayout settingClean;

  /**
   * Required like every other field: a layout without setting_clean_debug makes bind throw rather
   * than leave this null.
   */
  @NonNull
  public final LinearLayout settingCleanDebug;

  @NonNull
  public final LinearLayout settingExit;

  @NonNull
  public final LinearLayout settingNotification;

  @NonNull
  public final LinearLayout settingPrivacy;

  @NonNull
  public final TextView settingRefreshNotice;

  @NonNull
  public final LinearLayout settingReport;

  @NonNull
  public final LinearLayout settingVersion;

  @NonNull
  public final TextView settingVersionText;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingAgreement, @NonNull LinearLayout settingBeian,
      @NonNull TextView settingCache, @NonNull LinearLayout settingClean,
      @NonNull LinearLayout settingCleanDebug, @NonNull LinearLayout settingExit,
      @NonNull LinearLayout settingNotification, @NonNull LinearLayout settingPrivacy,
      @NonNull TextView settingRefreshNotice, @NonNull LinearLayout settingReport,
      @NonNull LinearLayout settingVersion, @NonNull TextView settingVersionText) {
    this.rootView = rootView;
    this.settingAgreement = settingAgreement;
    this.settingBeian = settingBeian;
    this.settingCache = settingCache;
    this.settingClean = settingClean;
    this.settingCleanDebug = settingCleanDebug;
    this.settingExit = settingExit;
    this.settingNotification = settingNotification;
    this.settingPrivacy = settingPrivacy;
    this.settingRefreshNotice = settingRefreshNotice;
    this.settingReport = settingReport;
    this.settingVersion = settingVersion;
    this.settingVersionText = settingVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done explicitly, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failing view. If
    // setting_exit and setting_report are both missing, setting_exit is reported because it is
    // checked first.
    missingId: {
      id = R.id.setting_agreement;
      LinearLayout settingAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingAgreement == null) {
        break missingId;
      }

      id = R.id.setting_beian;
      LinearLayout settingBeian = ViewBindings.findChildViewById(rootView, id);
      if (settingBeian == null) {
        break missingId;
      }

      id = R.id.setting_cache;
      TextView settingCache = ViewBindings.findChildViewById(rootView, id);
      if (settingCache == null) {
        break missingId;
      }

      id = R.id.setting_clean;
      LinearLayout settingClean = ViewBindings.findChildViewById(rootView, id);
      if (settingClean == null) {
        break missingId;
      }

      id = R.id.setting_clean_debug;
      LinearLayout settingCleanDebug = ViewBindings.findChildViewById(rootView, id);
      if (settingCleanDebug == null) {
        break missingId;
      }

      id = R.id.setting_exit;
      LinearLayout settingExit = ViewBindings.findChildViewById(rootView, id);
      if (settingExit == null) {
        break missingId;
      }

      id = R.id.setting_notification;
      LinearLayout settingNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingNotification == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      LinearLayout settingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_refresh_notice;
      TextView settingRefreshNotice = ViewBindings.findChildViewById(rootView, id);
      if (settingRefreshNotice == null) {
        break missingId;
      }

      id = R.id.setting_report;
      LinearLayout settingReport = ViewBindings.findChildViewById(rootView, id);
      if (settingReport == null) {
        break missingId;
      }

      id = R.id.setting_version;
      LinearLayout settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      id = R.id.setting_version_text;
      TextView settingVersionText = ViewBindings.findChildViewById(rootView, id);
      if (settingVersionText == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root element has
      // another type.
      return new ActivitySettingBinding((LinearLayout) rootView, settingAgreement, settingBeian,
          settingCache, settingClean, settingCleanDebug, settingExit, settingNotification,
          settingPrivacy, settingRefreshNotice, settingReport, settingVersion, settingVersionText);
    }
    // Only reached via break; getResourceName converts the id to a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
