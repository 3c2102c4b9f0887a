/*
 * Inflates the view_explains_mask layout and binds an icon ImageView, a plain mask View, a hint
 * TextView and the FrameLayout root, which is exposed again under the field root. Both inflate
 * overloads inflate detached and call bind. bind resolves iv_icon and iv_mask, casts the root, and
 * then resolves tv_hint. A missing id ends in a NullPointerException naming it.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewExplainsMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as View, so any view class with the iv_mask id is accepted.
   */
  @NonNull
  public final View ivMask;

  /**
   * The same object as rootView and getRoot(), taken by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvHint;

  private ViewExplainsMaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View ivMask, @NonNull FrameLayout root, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMask = ivMask;
    this.root = root;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExplainsMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExplainsMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_explains_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExplainsMaskBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the view that failed.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      View ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a missing iv_icon or iv_mask is reported
      // before a wrong root type would raise ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // rootView and root are passed as two arguments but refer to the same FrameLayout.
      return new ViewExplainsMaskBinding((FrameLayout) rootView, ivIcon, ivMask, root, tvHint);
    }
    // getResourceName produces the readable resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
