/*
 * Binds the login_learning_count_label layout, whose views are added directly to a given parent.
 * inflate places them in parent and then binds parent, so getRoot returns that parent. bind
 * requires a LinearLayout container and three TextViews for count, prefix and suffix, and throws
 * on the first one it cannot find.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class LoginLearningCountLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvSuffix;

  private LoginLearningCountLabelBinding(@NonNull View rootView,
      @NonNull LinearLayout container, @NonNull TextView tvCount, @NonNull TextView tvPrefix,
      @NonNull TextView tvSuffix) {
    this.rootView = rootView;
    this.container = container;
    this.tvCount = tvCount;
    this.tvPrefix = tvPrefix;
    this.tvSuffix = tvSuffix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLearningCountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with the message "parent", before LayoutInflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag means attach, so the label's views become children of
    // parent.
    inflater.inflate(R.layout.login_learning_count_label, parent);
    return bind(parent);
  }

  @NonNull
  public static LoginLearningCountLabelBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out of the block and its ID is reported.
    int id;
    // bind accepts any View as the root without a cast, so it also works on a parent that gained
    // these views in some other way.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_suffix;
      TextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffix == null) {
        break missingId;
      }

      return new LoginLearningCountLabelBinding(rootView, container, tvCount, tvPrefix, tvSuffix);
    }
    // Reached only through a break, with id holding the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
