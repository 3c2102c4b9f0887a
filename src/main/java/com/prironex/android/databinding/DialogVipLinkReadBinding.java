/*
 * Binds the dialog_vip_link_read layout to typed fields for a banner, a button-like text view, a
 * card and a close image. Both inflate overloads create the view tree from the layout and delegate
 * to bind, which resolves the four child views by id and builds the instance through the private
 * constructor. Construction fails rather than returning a partial binding when any view is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.youth.banner.Banner;

public final class DialogVipLinkReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView close;

  private DialogVipLinkReadBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView btnVip, @NonNull CardView cardView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnVip = btnVip;
    this.cardView = cardView;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipLinkReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for attaching getRoot() and for its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipLinkReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added explicitly
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_vip_link_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipLinkReadBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the throw, so the exception fires
    // only when a lookup came back null.
    missingId: {
      // The order of these lookups decides which id is reported: if both banner and close are
      // missing, the message names banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root element of dialog_vip_link_read must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogVipLinkReadBinding((ConstraintLayout) rootView, banner, btnVip, cardView,
          close);
    }
    // id still holds the id of the lookup that failed, and it is turned into a resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
