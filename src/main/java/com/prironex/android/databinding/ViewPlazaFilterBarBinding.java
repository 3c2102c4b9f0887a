/*
 * Binds the plaza filter bar layout. Its RelativeLayout root holds a chip list with an expand
 * control, plus a search row with back, clear, input and submit parts. inflate builds the tree
 * from view_plaza_filter_bar and delegates to bind, which resolves all twelve children by id in a
 * fixed order. Construction is all-or-nothing: one missing child makes bind throw, so every public
 * field of a returned binding is non-null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewPlazaFilterBarBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chipList;

  @NonNull
  public final RelativeLayout filterChipsContainer;

  @NonNull
  public final LinearLayout filterExpand;

  @NonNull
  public final ImageView filterExpandImg;

  @NonNull
  public final TextView filterExpandTxt;

  @NonNull
  public final ImageView filterSearch;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout searchSubmit;

  @NonNull
  public final ImageView searchSubmitIcon;

  /**
   * The constructor is private, so instances come only from bind, after every field has passed its
   * lookup.
   */
  private ViewPlazaFilterBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chipList, @NonNull RelativeLayout filterChipsContainer,
      @NonNull LinearLayout filterExpand, @NonNull ImageView filterExpandImg,
      @NonNull TextView filterExpandTxt, @NonNull ImageView filterSearch,
      @NonNull ImageView searchBack, @NonNull ImageView searchClear,
      @NonNull LinearLayout searchContainer, @NonNull EditText searchInput,
      @NonNull RelativeLayout searchSubmit, @NonNull ImageView searchSubmitIcon) {
    this.rootView = rootView;
    this.chipList = chipList;
    this.filterChipsContainer = filterChipsContainer;
    this.filterExpand = filterExpand;
    this.filterExpandImg = filterExpandImg;
    this.filterExpandTxt = filterExpandTxt;
    this.filterSearch = filterSearch;
    this.searchBack = searchBack;
    this.searchClear = searchClear;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.searchSubmit = searchSubmit;
    this.searchSubmitIcon = searchSubmitIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlazaFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlazaFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params; a true attachToParent with a
    // null parent fails on the addView call.
    View root = inflater.inflate(R.layout.view_plaza_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlazaFilterBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and stop at the first miss. Example: if chip_list and
    // filter_chips_container exist but filter_expand does not, the block exits at the third check
    // and the nine later ids are never queried.
    missingId: {
      id = R.id.chip_list;
      RecyclerView chipList = ViewBindings.findChildViewById(rootView, id);
      if (chipList == null) {
        break missingId;
      }

      id = R.id.filter_chips_container;
      RelativeLayout filterChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterChipsContainer == null) {
        break missingId;
      }

      id = R.id.filter_expand;
      LinearLayout filterExpand = ViewBindings.findChildViewById(rootView, id);
      if (filterExpand == null) {
        break missingId;
      }

      id = R.id.filter_expand_img;
      ImageView filterExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (filterExpandImg == null) {
        break missingId;
      }

      id = R.id.filter_expand_txt;
      TextView filterExpandTxt = ViewBindings.findChildViewById(rootView, id);
      if (filterExpandTxt == null) {
        break missingId;
      }

      id = R.id.filter_search;
      ImageView filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Id resources are app-wide, and search_input is also used by the search bar layout. The
      // lookup only searches rootView's subtree, which keeps it to this bar.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_submit;
      RelativeLayout searchSubmit = ViewBindings.findChildViewById(rootView, id);
      if (searchSubmit == null) {
        break missingId;
      }

      id = R.id.search_submit_icon;
      ImageView searchSubmitIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchSubmitIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all twelve lookups succeed, so a root of the
      // wrong type surfaces as ClassCastException, not as the missing-id message.
      return new ViewPlazaFilterBarBinding((RelativeLayout) rootView, chipList,
          filterChipsContainer, filterExpand, filterExpandImg, filterExpandTxt, filterSearch,
          searchBack, searchClear, searchContainer, searchInput, searchSubmit, searchSubmitIcon);
    }
    // Reached only through a break, with id holding the first id that was not found; the exception
    // names it so the broken layout is easy to identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
