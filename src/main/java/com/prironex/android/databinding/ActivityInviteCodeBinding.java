/*
 * Binds the activity_invite_code layout, whose root is a ScrollView holding fifteen required
 * views: one EditText, one Button, one ImageView, seven TextViews, four RelativeLayouts and one
 * LinearLayout. Callers get an instance from either inflate overload or from bind on an existing
 * tree. bind is the single place where views are resolved and the only caller of the private
 * constructor. Lookups run in a fixed order and stop at the first absent ID, so a layout with
 * several missing views reports only the earliest one. Every public field is final and non-null
 * once an instance exists.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * Held as a ScrollView so getRoot can return that type; bind's cast fails with
   * ClassCastException if the layout root is anything else.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The only EditText bound here; its text is read and written through this field, as the binding
   * keeps no copy of its contents.
   */
  @NonNull
  public final EditText bindInviteCode;

  @NonNull
  public final Button inviteBind;

  @NonNull
  public final RelativeLayout inviteContainer;

  @NonNull
  public final RelativeLayout inviteContainer2;

  @NonNull
  public final TextView inviteTxt1;

  @NonNull
  public final TextView inviteTxt2;

  @NonNull
  public final TextView inviteTxt3;

  @NonNull
  public final TextView inviteTxt4;

  @NonNull
  public final TextView invitedCode;

  @NonNull
  public final TextView myInviteCode;

  @NonNull
  public final RelativeLayout myInviteContainer;

  @NonNull
  public final RelativeLayout myInviteContainer1;

  @NonNull
  public final ImageView myInviteCopy;

  @NonNull
  public final TextView myInviteNumber;

  @NonNull
  public final LinearLayout prizeContainer;

  /**
   * All sixteen parameters are positional and several share a type, so the order here must match
   * the argument order in bind; swapping two TextViews would compile but bind the wrong views.
   */
  private ActivityInviteCodeBinding(@NonNull ScrollView rootView,
      @NonNull EditText bindInviteCode, @NonNull Button inviteBind,
      @NonNull RelativeLayout inviteContainer, @NonNull RelativeLayout inviteContainer2,
      @NonNull TextView inviteTxt1, @NonNull TextView inviteTxt2, @NonNull TextView inviteTxt3,
      @NonNull TextView inviteTxt4, @NonNull TextView invitedCode, @NonNull TextView myInviteCode,
      @NonNull RelativeLayout myInviteContainer, @NonNull RelativeLayout myInviteContainer1,
      @NonNull ImageView myInviteCopy, @NonNull TextView myInviteNumber,
      @NonNull LinearLayout prizeContainer) {
    this.rootView = rootView;
    this.bindInviteCode = bindInviteCode;
    this.inviteBind = inviteBind;
    this.inviteContainer = inviteContainer;
    this.inviteContainer2 = inviteContainer2;
    this.inviteTxt1 = inviteTxt1;
    this.inviteTxt2 = inviteTxt2;
    this.inviteTxt3 = inviteTxt3;
    this.inviteTxt4 = inviteTxt4;
    this.invitedCode = invitedCode;
    this.myInviteCode = myInviteCode;
    this.myInviteContainer = myInviteContainer;
    this.myInviteContainer1 = myInviteContainer1;
    this.myInviteCopy = myInviteCopy;
    this.myInviteNumber = myInviteNumber;
    this.prizeContainer = prizeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object that was passed to bind, typed as ScrollView.
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false takes LayoutParams from parent and leaves
    // attachment to the next step; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bind_invite_code;
      EditText bindInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (bindInviteCode == null) {
        break missingId;
      }

      id = R.id.invite_bind;
      Button inviteBind = ViewBindings.findChildViewById(rootView, id);
      if (inviteBind == null) {
        break missingId;
      }

      id = R.id.invite_container;
      RelativeLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.invite_container2;
      RelativeLayout inviteContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer2 == null) {
        break missingId;
      }

      id = R.id.invite_txt1;
      TextView inviteTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxt1 == null) {
        break missingId;
      }

      id = R.id.invite_txt2;
      TextView inviteTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxt2 == null) {
        break missingId;
      }

      id = R.id.invite_txt3;
      TextView inviteTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxt3 == null) {
        break missingId;
      }

      id = R.id.invite_txt4;
      TextView inviteTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxt4 == null) {
        break missingId;
      }

      id = R.id.invited_code;
      TextView invitedCode = ViewBindings.findChildViewById(rootView, id);
      if (invitedCode == null) {
        break missingId;
      }

      id = R.id.my_invite_code;
      TextView myInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (myInviteCode == null) {
        break missingId;
      }

      id = R.id.my_invite_container;
      RelativeLayout myInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (myInviteContainer == null) {
        break missingId;
      }

      // my_invite_container and my_invite_container1 are distinct IDs checked separately, and both
      // must exist.
      id = R.id.my_invite_container1;
      RelativeLayout myInviteContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (myInviteContainer1 == null) {
        break missingId;
      }

      id = R.id.my_invite_copy;
      ImageView myInviteCopy = ViewBindings.findChildViewById(rootView, id);
      if (myInviteCopy == null) {
        break missingId;
      }

      id = R.id.my_invite_number;
      TextView myInviteNumber = ViewBindings.findChildViewById(rootView, id);
      if (myInviteNumber == null) {
        break missingId;
      }

      id = R.id.prize_container;
      LinearLayout prizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeContainer == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list; the RelativeLayout and
      // TextView arguments cannot be told apart by type, so order alone ties each view to its
      // field.
      return new ActivityInviteCodeBinding((ScrollView) rootView, bindInviteCode, inviteBind,
          inviteContainer, inviteContainer2, inviteTxt1, inviteTxt2, inviteTxt3, inviteTxt4,
          invitedCode, myInviteCode, myInviteContainer, myInviteContainer1, myInviteCopy,
          myInviteNumber, prizeContainer);
    }
    // On any break, id holds the ID set just before the failed lookup; getResourceName converts it
    // to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
