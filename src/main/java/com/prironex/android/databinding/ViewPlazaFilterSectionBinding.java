/*
 * Binds a filter section layout: a title and a RecyclerView inside a LinearLayout root. inflate
 * builds the tree from view_plaza_filter_section and always passes it to bind. bind finds
 * section_list, then section_title, and throws naming the first one that is missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewPlazaFilterSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sectionList;

  @NonNull
  public final TextView sectionTitle;

  private ViewPlazaFilterSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionList, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionList = sectionList;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlazaFilterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlazaFilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at this point; the optional attach comes next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_plaza_filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlazaFilterSectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: if only section_title is absent, section_list resolves, id becomes
    // R.id.section_title, and the break leads to that name in the exception.
    missingId: {
      id = R.id.section_list;
      RecyclerView sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new ViewPlazaFilterSectionBinding((LinearLayout) rootView, sectionList, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
