/*
 * Binds the invite-code share-card layout, which holds a root LinearLayout, a card, an info area,
 * an image and one content text. Both inflate paths end in bind, which checks four children in a
 * fixed order. bind throws a NullPointerException naming the first child that is missing, or
 * builds an immutable holder whose container equals getRoot.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardInviteCodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; container refers to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgAi;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the references only; the checks happen in bind.
   */
  private DialogShareImageCardInviteCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imgAi, @NonNull CardView layoutContent,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.imgAi = imgAi;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageCardInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the result is the layout root itself; attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.dialog_share_image_card_invite_code, parent, false);
    // A null parent together with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardInviteCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Assigning id before each lookup makes a break report that lookup. Example: if tv_content
      // is absent, the first three lookups succeed and the message names tv_content.
      id = R.id.img_ai;
      ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogShareImageCardInviteCodeBinding((LinearLayout) rootView, container, imgAi,
          layoutContent, layoutInfo, tvContent);
    }
    // Reached only through a break; the message gives the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
