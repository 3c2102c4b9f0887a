/*
 * Builds and binds the show_try layout, whose root is a RelativeLayout. The inflate overloads
 * create the tree, and bind looks up seven children under the root in field order, from container1
 * to storeBuyResultTitle. bind then hands them to the private constructor, which stores them in
 * final fields. The first ID that cannot be found ends the search with a NullPointerException
 * naming it, so no binding is built with a field left unset.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowTryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView showTryCancel;

  /**
   * This is held as a Button, unlike the TextView in showTryCancel. The layout must therefore use
   * a Button, or a subclass, at show_try_ensure, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final Button showTryEnsure;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * This is called only by bind, after every argument has passed its null check. Fields are set
   * once and never changed.
   */
  private ShowTryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull TextView showTryCancel, @NonNull Button showTryEnsure,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent,
      @NonNull ImageView storeBuyResultIcon, @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showTryCancel = showTryCancel;
    this.showTryEnsure = showTryEnsure;
    this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
    this.storeBuyResultContent = storeBuyResultContent;
    this.storeBuyResultIcon = storeBuyResultIcon;
    this.storeBuyResultTitle = storeBuyResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTryBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and attach set to false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against the parent only for layout params, and attaching is left to
    // addView below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.show_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is updated before each lookup so it names the view a break was taken for. If container1
    // and show_try_cancel resolve but show_try_ensure does not, the third check breaks and
    // show_try_ensure is reported, and the last four lookups never run.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_try_cancel;
      TextView showTryCancel = ViewBindings.findChildViewById(rootView, id);
      if (showTryCancel == null) {
        break missingId;
      }

      id = R.id.show_try_ensure;
      Button showTryEnsure = ViewBindings.findChildViewById(rootView, id);
      if (showTryEnsure == null) {
        break missingId;
      }

      id = R.id.store_buy_result_btn_container;
      LinearLayout storeBuyResultBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultBtnContainer == null) {
        break missingId;
      }

      id = R.id.store_buy_result_content;
      TextView storeBuyResultContent = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultContent == null) {
        break missingId;
      }

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      id = R.id.store_buy_result_title;
      TextView storeBuyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultTitle == null) {
        break missingId;
      }

      // All seven children have been found by this point. The cast throws if the layout's root is
      // not a RelativeLayout.
      return new ShowTryBinding((RelativeLayout) rootView, container1, showTryCancel,
          showTryEnsure, storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
          storeBuyResultTitle);
    }
    // This runs only after a break. The resource name of the missing ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
