/*
 * Binds the fragment_img layout: a FrameLayout root and one ImageView under fragment_img_img.
 * inflate builds the tree, attaches it when asked and passes it to bind. bind either returns a
 * binding with both references or throws a NullPointerException naming the missing id.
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

public final class FragmentImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and checked against null in bind before construction, so it is always set on an existing
   * binding.
   */
  @NonNull
  public final ImageView fragmentImgImg;

  private FragmentImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView fragmentImgImg) {
    this.rootView = rootView;
    this.fragmentImgImg = fragmentImgImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true, addView below adds the
    // root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.fragment_img_img;
      ImageView fragmentImgImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImgImg == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A layout with another root type throws
      // ClassCastException at this point.
      return new FragmentImgBinding((FrameLayout) rootView, fragmentImgImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
