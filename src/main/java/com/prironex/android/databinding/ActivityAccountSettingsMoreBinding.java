/*
 * Binds the activity_account_settings_more layout: a LinearLayout root holding a log-off row and a
 * title section. The title is found as a plain View and then passed to TitleViewBinding.bind, so
 * callers reach it through a nested binding rather than a raw view. Both inflate overloads end in
 * bind. bind throws a NullPointerException naming the first required view it cannot find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityAccountSettingsMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLogOff;

  /**
   * Holds the binding made from the view with id title, not that view itself.
   */
  @NonNull
  public final TitleViewBinding title;

  private ActivityAccountSettingsMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLogOff, @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.accountLogOff = accountLogOff;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_settings_more, parent, false);
    // The view is added to parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.account_log_off;
      LinearLayout accountLogOff = ViewBindings.findChildViewById(rootView, id);
      if (accountLogOff == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View: only its presence is checked here, and what it must contain is
      // left to TitleViewBinding.bind below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountSettingsMoreBinding((LinearLayout) rootView, accountLogOff,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
