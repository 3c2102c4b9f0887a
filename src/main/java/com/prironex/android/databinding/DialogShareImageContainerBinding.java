/*
 * Inflates the dialog_share_image_container layout, a ConstraintLayout root with a ViewPager and
 * two ImageViews, and returns a holder with typed references to them. bind looks up the three
 * children in order and casts the root only after all are found. A caller therefore gets either a
 * fully populated holder or an exception.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;

public final class DialogShareImageContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  /**
   * The binding only supplies this reference; setting its adapter and handling page changes is
   * left to callers.
   */
  @NonNull
  public final ViewPager shareImageContainerPager;

  private DialogShareImageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView next, @NonNull ImageView previous,
      @NonNull ViewPager shareImageContainerPager) {
    this.rootView = rootView;
    this.next = next;
    this.previous = previous;
    this.shareImageContainerPager = shareImageContainerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added through addView
   * after inflating detached.
   */
  @NonNull
  public static DialogShareImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If next and previous are found but the pager is missing, id is left at
    // R.id.share_image_container_pager and that name ends up in the message.
    missingId: {
      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.share_image_container_pager;
      ViewPager shareImageContainerPager = ViewBindings.findChildViewById(rootView, id);
      if (shareImageContainerPager == null) {
        break missingId;
      }

      return new DialogShareImageContainerBinding((ConstraintLayout) rootView, next, previous,
          shareImageContainerPager);
    }
    // Only reached by a break, so id is the first of next, previous and
    // share_image_container_pager that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
