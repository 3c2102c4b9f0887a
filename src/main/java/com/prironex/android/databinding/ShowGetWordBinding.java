/*
 * Wraps the show_get_word layout, holding its RelativeLayout root and seven child views in final
 * fields. inflate builds the tree and hands the root to bind; bind can also be used on a view that
 * was already inflated. bind checks the children one at a time in a fixed order, and on the first
 * that is absent it throws a NullPointerException with that view's resource name. So any instance
 * it returns has all fields non-null. These lookups use the same store_buy_result ids as
 * ShowExitBinding, resolved against a different layout.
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

public final class ShowGetWordBinding implements ViewBinding {
  /**
   * Private. Callers reach it through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final TextView showGetWordCancel;

  @NonNull
  public final Button showGetWordEnsure;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  @NonNull
  public final ImageView storeBuyResultIcon;

  @NonNull
  public final TextView storeBuyResultTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ShowGetWordBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull TextView showGetWordCancel, @NonNull Button showGetWordEnsure,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent,
      @NonNull ImageView storeBuyResultIcon, @NonNull TextView storeBuyResultTitle) {
    this.rootView = rootView;
    this.container1 = container1;
    this.showGetWordCancel = showGetWordCancel;
    this.showGetWordEnsure = showGetWordEnsure;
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
  public static ShowGetWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which yields a root that is not attached to anything and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowGetWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create suitable LayoutParams for the root
    // without adding it. The explicit addView then attaches it, and this call fails if parent is
    // null.
    View root = inflater.inflate(R.layout.show_get_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowGetWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before its lookup, so the value left at a break is the first id not
      // found. If show_get_word_ensure is the first absent view, id is R.id.show_get_word_ensure
      // and none of the later views are checked.
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.show_get_word_cancel;
      TextView showGetWordCancel = ViewBindings.findChildViewById(rootView, id);
      if (showGetWordCancel == null) {
        break missingId;
      }

      id = R.id.show_get_word_ensure;
      Button showGetWordEnsure = ViewBindings.findChildViewById(rootView, id);
      if (showGetWordEnsure == null) {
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

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ShowGetWordBinding((RelativeLayout) rootView, container1, showGetWordCancel,
          showGetWordEnsure, storeBuyResultBtnContainer, storeBuyResultContent, storeBuyResultIcon,
          storeBuyResultTitle);
    }
    // Runs only after a break and turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
