/*
 * Binds the activity_privacy layout, whose ConstraintLayout root holds a back ImageView and a web
 * view. inflate creates the root and calls bind, which looks up both ids in order and throws on
 * the first missing one before building the holder.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the WebView from the com.tencent.smtt.sdk package, not android.webkit.WebView. The
   * view with id webView in the layout must be that class, or the lookup's implicit cast fails.
   */
  @NonNull
  public final WebView webView;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and attaching happens only in the addView below.
    // Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast happens after both lookups. A root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, imgBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
