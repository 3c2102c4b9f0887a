/*
 * Binds the five required children of the fragment_practice_details layout, whose root is a
 * ConstraintLayout, to typed fields. Each inflate overload creates the layout and passes its root
 * to bind. bind checks the IDs in order and throws a NullPointerException naming the first one
 * that is absent. Otherwise it constructs the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.prironex.android.R;

public final class FragmentPracticeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as PhotoView from the photoview library; the lookup casts to that class, so a plain
   * ImageView under the ID img throws ClassCastException.
   */
  @NonNull
  public final PhotoView img;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInfo;

  private FragmentPracticeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView img,
      @NonNull ImageView imgUp, @NonNull RelativeLayout layoutImg,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.img = img;
    this.imgUp = imgUp;
    this.layoutImg = layoutImg;
    this.recyclerView = recyclerView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself, which bind needs; an attach, when asked,
    // happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_practice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // The block is left only by a break; success returns inside it.
    missingId: {
      // Order is img, img_up, layout_img, recycler_view, tv_info, so if both img_up and tv_info
      // are missing, only img_up is reported.
      id = R.id.img;
      PhotoView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.layout_img;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast, so a root of another class throws ClassCastException even when all five
      // children exist.
      return new FragmentPracticeDetailsBinding((ConstraintLayout) rootView, img, imgUp, layoutImg,
          recyclerView, tvInfo);
    }
    // id still holds the ID whose lookup returned null, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
