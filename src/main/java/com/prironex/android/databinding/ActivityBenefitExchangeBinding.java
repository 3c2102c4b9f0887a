/*
 * Gives typed access to the activity_benefit_exchange layout under a ConstraintLayout root: a
 * title section and a WebView. The WebView is the com.tencent.smtt.sdk class, not the platform
 * android.webkit one. The title is found as a plain View and wrapped with TitleViewBinding.bind.
 * Both inflate overloads end in bind, which throws a NullPointerException naming the first
 * required view it cannot find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityBenefitExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding made from the view with id include, not that view itself.
   */
  @NonNull
  public final TitleViewBinding include;

  @NonNull
  public final WebView webView;

  private ActivityBenefitExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleViewBinding include, @NonNull WebView webView) {
    this.rootView = rootView;
    this.include = include;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenefitExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_benefit_exchange, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitExchangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The title binding is built before webView is looked up. A failure inside
      // TitleViewBinding.bind therefore surfaces before webView is checked, and if webView is then
      // missing, this binding is discarded.
      TitleViewBinding binding_include = TitleViewBinding.bind(include);

      id = R.id.webView;
      // Assigning to the com.tencent.smtt.sdk WebView casts the result. A platform WebView with
      // this id would throw ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type fails this cast.
      return new ActivityBenefitExchangeBinding((ConstraintLayout) rootView, binding_include,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
