/*
 * Binds the layout made of a title bar, a tab strip and a content frame, holding typed references
 * to each. inflate builds the views and delegates to bind, which resolves the three ids in order.
 * bind throws on the first id it cannot find, and otherwise returns an immutable holder whose root
 * is a LinearLayout.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;

public final class ActivityLegacyKetPetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * This is the Material TabLayout type. The view with id tab_layout in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleViewBinding title;

  private ActivityLegacyKetPetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content, @NonNull TabLayout tabLayout, @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.content = content;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyKetPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyKetPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. It is added to parent by hand only when
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_legacy_ket_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyKetPetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Looked up last, so a missing title is reported only when content and tab_layout were both
      // found.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the included title view in its own binding before the outer object is built.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // Casting the root to LinearLayout requires the layout's outermost element to be a
      // LinearLayout.
      return new ActivityLegacyKetPetBinding((LinearLayout) rootView, content, tabLayout,
          binding_title);
    }
    // Reached only through a break, with id still holding the first missing id, turned here into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
