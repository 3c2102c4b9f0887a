/*
 * Binds the fragment_help layout, whose root is a LinearLayout holding an ImageView with the id
 * fragment_help_img. Both inflate overloads end in bind. bind looks the image up under the root
 * and returns a binding holding the root and image, or throws a NullPointerException naming the id
 * when the image is absent.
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

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentHelpImg;

  private FragmentHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentHelpImg) {
    this.rootView = rootView;
    this.fragmentHelpImg = fragmentHelpImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. addView then
    // attaches only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.fragment_help_img;
      ImageView fragmentHelpImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHelpImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast before construction. A layout with a
      // different root type fails here with ClassCastException.
      return new FragmentHelpBinding((LinearLayout) rootView, fragmentHelpImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
