/*
 * Binds the edit_message layout to typed fields: an outer container, a text input and a title bar
 * with a cancel label, a send label and a title label. Callers either inflate the layout through
 * one of the inflate overloads or wrap an already inflated tree with bind; both routes end in
 * bind, which looks up the six child views and passes them to the private constructor. A binding
 * is never returned with any of those views missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class EditMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever element carries container_out in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final EditText editMessageContent;

  @NonNull
  public final RelativeLayout popupTitle;

  @NonNull
  public final TextView popupTitleCloseCancel;

  @NonNull
  public final TextView popupTitleSendTxt;

  @NonNull
  public final TextView popupTitleTitle;

  private EditMessageBinding(@NonNull LinearLayout rootView, @NonNull View containerOut,
      @NonNull EditText editMessageContent, @NonNull RelativeLayout popupTitle,
      @NonNull TextView popupTitleCloseCancel, @NonNull TextView popupTitleSendTxt,
      @NonNull TextView popupTitleTitle) {
    this.rootView = rootView;
    this.containerOut = containerOut;
    this.editMessageContent = editMessageContent;
    this.popupTitle = popupTitle;
    this.popupTitleCloseCancel = popupTitleCloseCancel;
    this.popupTitleSendTxt = popupTitleSendTxt;
    this.popupTitleTitle = popupTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attaching happens below only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.edit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this block to the throw below; a complete set of
    // views reaches the return instead.
    missingId: {
      // Each lookup sets id before searching, so after a break id names the view that was missing,
      // and views later in the order are never searched.
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.edit_message_content;
      // The generic findChildViewById returns the type the variable asks for, so a view with this
      // id that is not an EditText fails with ClassCastException instead of the missing-view
      // error.
      EditText editMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (editMessageContent == null) {
        break missingId;
      }

      id = R.id.popup_title;
      RelativeLayout popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_title_close_cancel;
      TextView popupTitleCloseCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseCancel == null) {
        break missingId;
      }

      id = R.id.popup_title_send_txt;
      TextView popupTitleSendTxt = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleSendTxt == null) {
        break missingId;
      }

      id = R.id.popup_title_title;
      TextView popupTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleTitle == null) {
        break missingId;
      }

      // The root element of edit_message must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new EditMessageBinding((LinearLayout) rootView, containerOut, editMessageContent,
          popupTitle, popupTitleCloseCancel, popupTitleSendTxt, popupTitleTitle);
    }
    // Resolves the failing id to its resource name so the exception names the layout element that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
