/*
 * Binds the search bar layout, giving typed access to its clear icon, search text, input field and
 * root container. inflate creates the tree from view_search_bar and always passes it to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is missing. The root
 * is used twice, as the value getRoot returns and as searchChrome.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLearningSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout searchChrome;

  @NonNull
  public final EditText searchInput;

  private ViewLearningSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull TextView btnSearch, @NonNull LinearLayout searchChrome,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.searchChrome = searchChrome;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearningSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attaching happens on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_learning_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearningSearchBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, leaving
    // id set to the failing resource id. Example: if btn_clear is found but btn_search is not, id
    // is R.id.btn_search and the message ends with that name.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // This cast runs before search_input is looked up, so a root that is not a LinearLayout
      // throws ClassCastException even when that child is also absent.
      LinearLayout searchChrome = (LinearLayout) rootView;

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ViewLearningSearchBarBinding((LinearLayout) rootView, btnClear, btnSearch,
          searchChrome, searchInput);
    }
    // getResourceName gives the package:type/entry form, so the message names the id rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
