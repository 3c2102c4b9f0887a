/*
 * Wraps the layout_notification_floating_banner layout. Its root LinearLayout is also exposed as
 * notificationFloatingBanner, alongside one required image child. inflate builds the tree and
 * passes it to bind. bind finds notification_floating_banner_close by ID and throws a
 * NullPointerException with that ID's resource name if it is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class LayoutNotificationFloatingBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationFloatingBanner;

  @NonNull
  public final ImageView notificationFloatingBannerClose;

  private LayoutNotificationFloatingBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationFloatingBanner,
      @NonNull ImageView notificationFloatingBannerClose) {
    this.rootView = rootView;
    this.notificationFloatingBanner = notificationFloatingBanner;
    this.notificationFloatingBannerClose = notificationFloatingBannerClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationFloatingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationFloatingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation. Attaching is done separately by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_floating_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationFloatingBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The banner field is the root itself, cast directly, so a non-LinearLayout root throws
      // ClassCastException before the lookup.
      LinearLayout notificationFloatingBanner = (LinearLayout) rootView;

      id = R.id.notification_floating_banner_close;
      // findChildViewById returns null when no descendant has this ID, which sends control to the
      // throw after the block.
      ImageView notificationFloatingBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationFloatingBannerClose == null) {
        break missingId;
      }

      return new LayoutNotificationFloatingBannerBinding((LinearLayout) rootView,
          notificationFloatingBanner, notificationFloatingBannerClose);
    }
    // Only the close button is looked up, so this message can only name
    // notification_floating_banner_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
