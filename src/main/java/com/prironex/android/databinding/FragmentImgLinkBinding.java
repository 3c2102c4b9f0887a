/*
 * Binds the fragment_img_link layout: a FrameLayout root holding an ImageView under the id
 * fragment_img_img. inflate creates the tree and passes the root to bind, which returns the
 * binding or throws a NullPointerException naming the id when the image is absent. Its field name
 * and id match FragmentImgBinding, though it inflates a different layout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class FragmentImgLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * R.id constants are shared across the app, so this same id resolves in this layout as in
   * fragment_img. The two bindings remain separate types with separate roots.
   */
  @NonNull
  public final ImageView fragmentImgImg;

  private FragmentImgLinkBinding(@NonNull FrameLayout rootView, @NonNull ImageView fragmentImgImg) {
    this.rootView = rootView;
    this.fragmentImgImg = fragmentImgImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImgLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place getRoot() into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, and only when attachToParent is true. parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_img_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.fragment_img_img;
      ImageView fragmentImgImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImgImg == null) {
        break missingId;
      }

      // Succeeds only for a FrameLayout root. Any other root type raises ClassCastException here
      // instead of returning a binding.
      return new FragmentImgLinkBinding((FrameLayout) rootView, fragmentImgImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
