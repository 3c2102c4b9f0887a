/*
 * Binds the show_refresh_progress layout and exposes a ProgressBar, a TextView and a close
 * ImageView under a RelativeLayout root. inflate builds the tree unattached, adds it to the parent
 * when asked, and delegates to bind, which finds each child by id and throws on the first one that
 * is missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowRefreshProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final TextView refreshProgressVersion;

  @NonNull
  public final ImageView showRefreshProgressClose;

  /**
   * The parameters differ in type, but the final call in bind must still supply each view in this
   * order.
   */
  private ShowRefreshProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar refreshProgress, @NonNull TextView refreshProgressVersion,
      @NonNull ImageView showRefreshProgressClose) {
    this.rootView = rootView;
    this.refreshProgress = refreshProgress;
    this.refreshProgressVersion = refreshProgressVersion;
    this.showRefreshProgressClose = showRefreshProgressClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRefreshProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRefreshProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.show_refresh_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. The three ids are checked in order, and the root is cast to
   * RelativeLayout only when the binding is built.
   */
  @NonNull
  public static ShowRefreshProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_progress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.refresh_progress_version;
      TextView refreshProgressVersion = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgressVersion == null) {
        break missingId;
      }

      id = R.id.show_refresh_progress_close;
      ImageView showRefreshProgressClose = ViewBindings.findChildViewById(rootView, id);
      if (showRefreshProgressClose == null) {
        break missingId;
      }

      return new ShowRefreshProgressBinding((RelativeLayout) rootView, refreshProgress,
          refreshProgressVersion, showRefreshProgressClose);
    }
    // Example: if show_refresh_progress_close is absent, the first two lookups pass, id still
    // holds R.id.show_refresh_progress_close, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
