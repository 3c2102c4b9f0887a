/*
 * Binds the activity_web layout, rooted in a RelativeLayout, to seven required views. These are
 * several title_ views, a close image and a WebView. That WebView comes from the imported
 * com.tencent.smtt.sdk package, not from android.webkit. inflate produces the tree and passes it
 * to bind, which resolves each ID in declaration order. bind either returns a fully populated
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  @NonNull
  public final ImageView titleToolImage;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, so the element with ID webView must be that class,
   * or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  /**
   * Parameter order must match the call at the end of bind, since several arguments share a type
   * and would silently swap.
   */
  private ActivityWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popupTitleClose, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull RelativeLayout titleTool, @NonNull ImageView titleToolImage,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.popupTitleClose = popupTitleClose;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
    this.titleToolImage = titleToolImage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached tree; the caller is responsible for adding getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; it is attached by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and each null result leaves this block early, so later views are
    // not searched once one is missing.
    missingId: {
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_tool;
      RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      id = R.id.title_tool_image;
      ImageView titleToolImage = ViewBindings.findChildViewById(rootView, id);
      if (titleToolImage == null) {
        break missingId;
      }

      // This ID is camelCase unlike the others, so the exception message would show webView
      // exactly as written.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new ActivityWebBinding((RelativeLayout) rootView, popupTitleClose, titleBack,
          titleContainer, titleTitle, titleTool, titleToolImage, webView);
    }
    // id still holds the lookup that failed, so getResourceName turns it into the readable name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
