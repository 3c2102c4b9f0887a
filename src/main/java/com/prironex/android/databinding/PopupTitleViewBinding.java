/*
 * Binds popup_title_view, a LinearLayout root holding two RelativeLayouts, an ImageView and a
 * TextView, all required. Both inflate overloads lead into bind, which resolves the four children
 * by ID one after another and builds the binding only when none is missing. A missing child stops
 * the sequence and is named in the thrown NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class PopupTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout popupTitle;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  @NonNull
  public final TextView popupTitleTitle;

  /**
   * The constructor is private, so bind is the only way in, and every field it sets has already
   * been checked non-null.
   */
  private PopupTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout popupTitle, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer, @NonNull TextView popupTitleTitle) {
    this.rootView = rootView;
    this.popupTitle = popupTitle;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.popupTitleTitle = popupTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing. If both
    // popup_title_close and popup_title_title are absent, the break fires at popup_title_close and
    // only that name appears.
    missingId: {
      id = R.id.popup_title;
      RelativeLayout popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      id = R.id.popup_title_title;
      TextView popupTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleTitle == null) {
        break missingId;
      }

      return new PopupTitleViewBinding((LinearLayout) rootView, popupTitle, popupTitleClose,
          popupTitleCloseContainer, popupTitleTitle);
    }
    // The resource name comes from the root's resources, so the message carries the ID's name
    // rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
