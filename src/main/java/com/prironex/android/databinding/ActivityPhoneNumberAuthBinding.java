/*
 * Gives typed access to the activity_phone_number_auth layout, whose root is a LinearLayout,
 * through ten views found by id. inflate creates the tree and hands it to bind. bind finds each id
 * in turn and stops with NullPointerException naming the first it cannot find; otherwise it
 * constructs the binding, so callers never see a partly filled instance.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityPhoneNumberAuthBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to LinearLayout, so this binding can only be
   * built from a tree rooted in one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final RelativeLayout cbProtocolContainer;

  @NonNull
  public final LinearLayout container1;

  /**
   * Typed as plain View, so a view of any class carrying container_out satisfies the lookup.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final LinearLayout numberAuthLoginOnce;

  @NonNull
  public final TextView numberAuthPhone;

  @NonNull
  public final TextView numberAuthService;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  @NonNull
  public final TextView wordName;

  private ActivityPhoneNumberAuthBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull RelativeLayout cbProtocolContainer, @NonNull LinearLayout container1,
      @NonNull View containerOut, @NonNull LinearLayout numberAuthLoginOnce,
      @NonNull TextView numberAuthPhone, @NonNull TextView numberAuthService,
      @NonNull ImageView popupTitleClose, @NonNull RelativeLayout popupTitleCloseContainer,
      @NonNull TextView wordName) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cbProtocolContainer = cbProtocolContainer;
    this.container1 = container1;
    this.containerOut = containerOut;
    this.numberAuthLoginOnce = numberAuthLoginOnce;
    this.numberAuthPhone = numberAuthPhone;
    this.numberAuthService = numberAuthService;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.wordName = wordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root whose
    // layout params were not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own top view, as bind expects.
    // Attaching, if requested, is done by addView below instead.
    View root = inflater.inflate(R.layout.activity_phone_number_auth, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every lookup below writes id first, so a break out of this labeled block carries the id that
    // failed. The first absent view in this order ends the search; with cb_protocol missing, for
    // example, nothing else is looked up.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol_container;
      RelativeLayout cbProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolContainer == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.number_auth_login_once;
      LinearLayout numberAuthLoginOnce = ViewBindings.findChildViewById(rootView, id);
      if (numberAuthLoginOnce == null) {
        break missingId;
      }

      id = R.id.number_auth_phone;
      TextView numberAuthPhone = ViewBindings.findChildViewById(rootView, id);
      if (numberAuthPhone == null) {
        break missingId;
      }

      id = R.id.number_auth_service;
      TextView numberAuthService = ViewBindings.findChildViewById(rootView, id);
      if (numberAuthService == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      id = R.id.word_name;
      TextView wordName = ViewBindings.findChildViewById(rootView, id);
      if (wordName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the LinearLayout cast is the final check on
      // the root.
      return new ActivityPhoneNumberAuthBinding((LinearLayout) rootView, cbProtocol,
          cbProtocolContainer, container1, containerOut, numberAuthLoginOnce, numberAuthPhone,
          numberAuthService, popupTitleClose, popupTitleCloseContainer, wordName);
    }
    // getResourceName maps the id to its package:id/entry name, so the message names, for
    // instance, id/word_name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
