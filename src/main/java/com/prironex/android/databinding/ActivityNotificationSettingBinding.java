/*
 * Binds the activity_notification_setting layout, whose root is a LinearLayout. bind finds four
 * plain views by ID plus one included view, title, which it wraps in its own TitleViewBinding.
 * Callers therefore reach the title's children through that nested binding rather than through a
 * View field. A missing ID among these lookups makes bind throw before any instance exists, as
 * inflate's call to bind also does.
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

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationSubtitle;

  @NonNull
  public final ImageView notificationSubtitleIcon;

  @NonNull
  public final LinearLayout notificationUnavailableDesc;

  @NonNull
  public final LinearLayout settingNotification;

  /**
   * Unlike the other fields, this holds a binding, not a view. It is built in bind from the view
   * found under the title ID.
   */
  @NonNull
  public final TitleViewBinding title;

  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationSubtitle, @NonNull ImageView notificationSubtitleIcon,
      @NonNull LinearLayout notificationUnavailableDesc, @NonNull LinearLayout settingNotification,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationSubtitleIcon = notificationSubtitleIcon;
    this.notificationUnavailableDesc = notificationUnavailableDesc;
    this.settingNotification = settingNotification;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached afterwards by addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.notification_subtitle;
      TextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_subtitle_icon;
      ImageView notificationSubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitleIcon == null) {
        break missingId;
      }

      id = R.id.notification_unavailable_desc;
      LinearLayout notificationUnavailableDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationUnavailableDesc == null) {
        break missingId;
      }

      id = R.id.setting_notification;
      LinearLayout settingNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingNotification == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View, and only its presence is checked here; its inner views are
      // resolved by TitleViewBinding.bind on the next line.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is created before the constructor call, so the outer binding is built
      // only once the inner one exists.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      return new ActivityNotificationSettingBinding((LinearLayout) rootView,
          notificationSubtitle, notificationSubtitleIcon, notificationUnavailableDesc,
          settingNotification, binding_title);
    }
    // Reached via break only. The message names the first ID from this method's own lookups that
    // was not found, such as id/title when the included view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
