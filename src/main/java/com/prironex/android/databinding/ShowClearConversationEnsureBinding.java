/*
 * Exposes the show_clear_conversation_ensure layout as typed fields: two buttons, a text view, a
 * LinearLayout and an inner RelativeLayout. Views reach bind either from inflate or from a caller
 * that already has the tree. bind checks five ids in turn and constructs the holder only when all
 * of them resolve, so the public fields are never null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowClearConversationEnsureBinding implements ViewBinding {
  /**
   * The same view passed to bind, narrowed to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button ensure;

  @NonNull
  public final LinearLayout storeBuyResultBtnContainer;

  @NonNull
  public final TextView storeBuyResultContent;

  /**
   * Private; bind is the sole caller and supplies only non-null views.
   */
  private ShowClearConversationEnsureBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancel, @NonNull RelativeLayout container1, @NonNull Button ensure,
      @NonNull LinearLayout storeBuyResultBtnContainer, @NonNull TextView storeBuyResultContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container1 = container1;
    this.ensure = ensure;
    this.storeBuyResultBtnContainer = storeBuyResultBtnContainer;
    this.storeBuyResultContent = storeBuyResultContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowClearConversationEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowClearConversationEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that its layout parameters apply, but attachToRoot stays false so the
    // returned view is the inflated root itself.
    View root = inflater.inflate(R.layout.show_clear_conversation_ensure, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowClearConversationEnsureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // container1 is checked second, after cancel, so if both are missing the error names cancel.
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.ensure;
      Button ensure = ViewBindings.findChildViewById(rootView, id);
      if (ensure == null) {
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

      // The cast requires a RelativeLayout root; otherwise it throws ClassCastException.
      return new ShowClearConversationEnsureBinding((RelativeLayout) rootView, cancel, container1,
          ensure, storeBuyResultBtnContainer, storeBuyResultContent);
    }
    // Builds text such as :id/store_buy_result_content from the id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
