/*
 * Binds the popup_privacy layout: a RelativeLayout root with a NestedScrollView and four
 * TextViews, all required. inflate produces the tree, and bind resolves the five children by ID in
 * order, returning a binding only when each one is found. The first ID that does not resolve is
 * reported by name in a NullPointerException.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class PopupPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * If the view with ID scrollView is some other class, the generic lookup's result fails its cast
   * with ClassCastException rather than coming back as null.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvUnAgree;

  private PopupPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull TextView tvAgree,
      @NonNull TextView tvUnAgree) {
    this.rootView = rootView;
    this.content = content;
    this.scrollView = scrollView;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvUnAgree = tvUnAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView attaches it only when attachToParent is set.
    View root = inflater.inflate(R.layout.popup_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw after the block can name whichever view was
    // missing. For example, with content and scrollView present but no title, the message names
    // title.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_un_agree;
      TextView tvUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUnAgree == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new PopupPrivacyBinding((RelativeLayout) rootView, content, scrollView, title,
          tvAgree, tvUnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
