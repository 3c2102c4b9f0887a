/*
 * Gives typed access to the show_illegal layout: a RelativeLayout root, a nested container, a
 * button, a title, an icon and a JustifyTextView for the body. inflate creates the tree and
 * forwards its root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first absent one, so any binding it returns has every field set.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.JustifyTextView;

public final class ShowIllegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button illegalBtn;

  /**
   * Typed as the project's JustifyTextView. bind's generic lookup casts to that type, so a plain
   * TextView with this id throws ClassCastException there.
   */
  @NonNull
  public final JustifyTextView illegalContent;

  @NonNull
  public final TextView illegalTitle;

  @NonNull
  public final ImageView storeBuyResultIcon;

  private ShowIllegalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull Button illegalBtn, @NonNull JustifyTextView illegalContent,
      @NonNull TextView illegalTitle, @NonNull ImageView storeBuyResultIcon) {
    this.rootView = rootView;
    this.container1 = container1;
    this.illegalBtn = illegalBtn;
    this.illegalContent = illegalContent;
    this.illegalTitle = illegalTitle;
    this.storeBuyResultIcon = storeBuyResultIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowIllegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowIllegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that bind receives the layout root and not the parent.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.show_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowIllegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.illegal_btn;
      Button illegalBtn = ViewBindings.findChildViewById(rootView, id);
      if (illegalBtn == null) {
        break missingId;
      }

      id = R.id.illegal_content;
      // If illegal_content is the first view not found, id still holds R.id.illegal_content when
      // the break happens, and illegal_title and store_buy_result_icon are never looked up.
      JustifyTextView illegalContent = ViewBindings.findChildViewById(rootView, id);
      if (illegalContent == null) {
        break missingId;
      }

      id = R.id.illegal_title;
      TextView illegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (illegalTitle == null) {
        break missingId;
      }

      id = R.id.store_buy_result_icon;
      ImageView storeBuyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeBuyResultIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException for
      // anything other than a RelativeLayout.
      return new ShowIllegalBinding((RelativeLayout) rootView, container1, illegalBtn,
          illegalContent, illegalTitle, storeBuyResultIcon);
    }
    // Only a break gets here. getResourceName turns id into the readable name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
