/*
 * Builds and binds the show_send_vip layout. Both inflate overloads create the view tree and pass
 * its root to bind. bind looks up sendVipCancel and then sendVipEnsure under that root and stores
 * them with the root in a new instance. If an ID is not found, the lookup stops and throws with
 * that ID's resource name, so any binding that is returned has every field set.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowSendVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sendVipCancel;

  @NonNull
  public final TextView sendVipEnsure;

  /**
   * This is private so that instances come only from bind, and only after both views have been
   * found.
   */
  private ShowSendVipBinding(@NonNull LinearLayout rootView, @NonNull TextView sendVipCancel,
      @NonNull TextView sendVipEnsure) {
    this.rootView = rootView;
    this.sendVipCancel = sendVipCancel;
    this.sendVipEnsure = sendVipEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSendVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSendVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it can supply layout params while
    // attaching stays a separate step. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.show_send_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSendVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.send_vip_cancel;
      TextView sendVipCancel = ViewBindings.findChildViewById(rootView, id);
      if (sendVipCancel == null) {
        break missingId;
      }

      id = R.id.send_vip_ensure;
      TextView sendVipEnsure = ViewBindings.findChildViewById(rootView, id);
      if (sendVipEnsure == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root of the tree is not a LinearLayout.
      return new ShowSendVipBinding((LinearLayout) rootView, sendVipCancel, sendVipEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
