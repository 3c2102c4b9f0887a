/*
 * Binds the dialog_new_scene_course_guidance layout, a LinearLayout with a title, a done button, a
 * web view and a container for it, into typed fields. Both inflate overloads route the new tree
 * through bind. bind finds btn_done, title_label, webview and webview_container in that order and
 * throws a NullPointerException naming the first id that is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.tencent.smtt.sdk.WebView;

public final class DialogNewSceneCourseGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView titleLabel;

  /**
   * The WebView type comes from an imported SDK package, not android.webkit, so code written for
   * the platform WebView cannot take this field directly.
   */
  @NonNull
  public final WebView webview;

  /**
   * bind finds webview and webviewContainer separately from the root, so it does not check that
   * one sits inside the other.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  private DialogNewSceneCourseGuidanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDone, @NonNull TextView titleLabel, @NonNull WebView webview,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.titleLabel = titleLabel;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewSceneCourseGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewSceneCourseGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent supplies layout params while the call returns the
    // layout's root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_new_scene_course_guidance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is attached before bind,
      // so a bind exception leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewSceneCourseGuidanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNewSceneCourseGuidanceBinding((LinearLayout) rootView, btnDone, titleLabel,
          webview, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
