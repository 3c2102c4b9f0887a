/*
 * Wraps the store_buy_ensure layout in a typed holder. Inflate builds the view tree and hands its
 * root to bind. Bind finds two buttons and two text views under that root and stores them, with
 * the root, in final fields. Callers can either inflate a fresh tree or bind one that already
 * exists. Either way, every listed child must be present, or bind throws before any holder is
 * created.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class StoreBuyEnsureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button storeBuyCancel;

  @NonNull
  public final Button storeBuyEnsure;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  private StoreBuyEnsureBinding(@NonNull RelativeLayout rootView,
      @NonNull Button storeBuyCancel, @NonNull Button storeBuyEnsure, @NonNull TextView txt1,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.storeBuyCancel = storeBuyCancel;
    this.storeBuyEnsure = storeBuyEnsure;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBuyEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent LayoutParams to build from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBuyEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only shapes the root's LayoutParams and
    // inflate returns the inflated root rather than the parent. Attachment happens below with
    // addView, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.store_buy_ensure, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException
      // after inflation but before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBuyEnsureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.store_buy_cancel;
      Button storeBuyCancel = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyCancel == null) {
        break missingId;
      }

      id = R.id.store_buy_ensure;
      Button storeBuyEnsure = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyEnsure == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even though
      // every child was found.
      return new StoreBuyEnsureBinding((RelativeLayout) rootView, storeBuyCancel, storeBuyEnsure,
          txt1, txt2);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, with
    // store_buy_ensure absent, getResourceName yields it in package:type/entry form and the
    // message ends in :id/store_buy_ensure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
