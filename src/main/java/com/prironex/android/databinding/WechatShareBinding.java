/*
 * Binds the wechat_share layout: a root LinearLayout, a container_out view, three LinearLayout
 * containers and an ImageView, each exposed as a final field. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a view already inflated from
 * that layout. bind searches the five ids in a fixed order and returns an instance only when every
 * one is found, otherwise it throws a NullPointerException naming the first missing id.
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

public final class WechatShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class that carries the
   * container_out id.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final LinearLayout wechatQuanShareContainer;

  @NonNull
  public final LinearLayout wechatShareContainer;

  @NonNull
  public final ImageView wechatShareImg;

  @NonNull
  public final LinearLayout wechatShareUrlContainer;

  /**
   * Private, so bind is the only caller, and it passes only views that were all found.
   */
  private WechatShareBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull LinearLayout wechatQuanShareContainer, @NonNull LinearLayout wechatShareContainer,
      @NonNull ImageView wechatShareImg, @NonNull LinearLayout wechatShareUrlContainer) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.wechatQuanShareContainer = wechatQuanShareContainer;
    this.wechatShareContainer = wechatShareContainer;
    this.wechatShareImg = wechatShareImg;
    this.wechatShareUrlContainer = wechatShareUrlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, so the returned view is the layout's
   * own root. addView then attaches it when asked, and it throws NullPointerException if
   * attachToParent is true but parent is null.
   */
  @NonNull
  public static WechatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wechat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its search, so on a break id names the view that was missing.
    // For example, if wechat_share_img is absent, the three containers found before it are
    // discarded and wechat_share_url_container is never searched.
    missingId: {
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.wechat_quan_share_container;
      // The result is cast to LinearLayout at this assignment. A view with this id but of another
      // class throws ClassCastException rather than taking the break.
      LinearLayout wechatQuanShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatQuanShareContainer == null) {
        break missingId;
      }

      id = R.id.wechat_share_container;
      LinearLayout wechatShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareContainer == null) {
        break missingId;
      }

      id = R.id.wechat_share_img;
      ImageView wechatShareImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareImg == null) {
        break missingId;
      }

      id = R.id.wechat_share_url_container;
      LinearLayout wechatShareUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareUrlContainer == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A non-LinearLayout root throws
      // ClassCastException here.
      return new WechatShareBinding((LinearLayout) rootView, containerOut, wechatQuanShareContainer,
          wechatShareContainer, wechatShareImg, wechatShareUrlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
