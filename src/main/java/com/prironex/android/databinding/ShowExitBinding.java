/*
 * Gives typed access to the views of the show_exit layout, so callers need not look each one up by
 * id. An instance comes either from inflate, which builds the layout and passes the new root to
 * bind, or from bind called directly on a view tree that already exists. bind looks up seven
 * required children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so a returned instance has every field set. The root has to be a RelativeLayout,
 * because bind casts it to that type.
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

public final class ShowExitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView showExitCancel;

  @NonNull
  public final Button showExitEnsure;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ShowExitBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull TextView showExitCancel, @NonNull Button showExitEnsure,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent,
      @NonNull ImageView storeBuyResultIcon, @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showExitCancel = showExitCancel;
    this.showExitEnsure = showExitEnsure;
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
  public static ShowExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build matching LayoutParams for the root, but
    // attaching is done separately below. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.show_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container1;
      // id is set before each lookup, so a break leaves it holding the view that failed. For
      // example, if container1 and show_exit_cancel are found but show_exit_ensure is not, id is
      // R.id.show_exit_ensure when the block exits.
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_exit_cancel;
      TextView showExitCancel = ViewBindings.findChildViewById(rootView, id);
      if (showExitCancel == null) {
        break missingId;
      }

      id = R.id.show_exit_ensure;
      Button showExitEnsure = ViewBindings.findChildViewById(rootView, id);
      if (showExitEnsure == null) {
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

      // This is reached only when all seven lookups succeeded. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ShowExitBinding((RelativeLayout) rootView, container1, showExitCancel,
          showExitEnsure, storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
          storeBuyResultTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
