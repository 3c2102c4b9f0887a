/*
 * Binds the show_refresh layout, a RelativeLayout root holding four TextViews and a close
 * ImageView, and exposes them as final fields. inflate builds the tree without attaching it, adds
 * it to the parent when asked, then calls bind. bind checks each id in declaration order and
 * throws a NullPointerException naming the first one that is missing.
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

public final class ShowRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView refreshContent;

  @NonNull
  public final TextView refreshEnsure;

  @NonNull
  public final TextView refreshToMarket;

  @NonNull
  public final TextView refreshVersion;

  @NonNull
  public final ImageView showRefreshClose;

  /**
   * The four TextView parameters sit side by side, so their order must match the argument order in
   * bind, and the compiler cannot check that.
   */
  private ShowRefreshBinding(@NonNull RelativeLayout rootView, @NonNull TextView refreshContent,
      @NonNull TextView refreshEnsure, @NonNull TextView refreshToMarket,
      @NonNull TextView refreshVersion, @NonNull ImageView showRefreshClose) {
    this.rootView = rootView;
    this.refreshContent = refreshContent;
    this.refreshEnsure = refreshEnsure;
    this.refreshToMarket = refreshToMarket;
    this.refreshVersion = refreshVersion;
    this.showRefreshClose = showRefreshClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's top view for bind; attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.show_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView. The cast to RelativeLayout happens in the final
   * constructor call, so a wrong root type fails only after all five views have been found.
   */
  @NonNull
  public static ShowRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_content;
      TextView refreshContent = ViewBindings.findChildViewById(rootView, id);
      if (refreshContent == null) {
        break missingId;
      }

      id = R.id.refresh_ensure;
      TextView refreshEnsure = ViewBindings.findChildViewById(rootView, id);
      if (refreshEnsure == null) {
        break missingId;
      }

      id = R.id.refresh_to_market;
      TextView refreshToMarket = ViewBindings.findChildViewById(rootView, id);
      if (refreshToMarket == null) {
        break missingId;
      }

      id = R.id.refresh_version;
      TextView refreshVersion = ViewBindings.findChildViewById(rootView, id);
      if (refreshVersion == null) {
        break missingId;
      }

      id = R.id.show_refresh_close;
      ImageView showRefreshClose = ViewBindings.findChildViewById(rootView, id);
      if (showRefreshClose == null) {
        break missingId;
      }

      return new ShowRefreshBinding((RelativeLayout) rootView, refreshContent, refreshEnsure,
          refreshToMarket, refreshVersion, showRefreshClose);
    }
    // Example: if refresh_version were missing, the three earlier lookups succeed, id stays at
    // R.id.refresh_version, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
