/*
 * Gives typed access to the proficiency details screen, built from activity_my_proficiency_details
 * with a RelativeLayout root. inflate builds the tree and passes its root to bind. bind finds five
 * plain child views and one included title section. The title section is found as a bare View and
 * wrapped by TitleViewBinding.bind, so the title field holds a nested binding rather than a view.
 * An instance is created only after all six lookups succeed.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityMyProficiencyDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assessmentHistoryBtn;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RecyclerView dimensionList;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView startButton;

  /**
   * A nested binding for the included title layout; reach its own views through this object, since
   * they have no fields here.
   */
  @NonNull
  public final TitleViewBinding title;

  /**
   * Private, so every instance comes from bind with the nested title binding already built.
   */
  private ActivityMyProficiencyDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assessmentHistoryBtn, @NonNull LinearLayout bottomBar,
      @NonNull RecyclerView dimensionList, @NonNull TextView rules, @NonNull TextView startButton,
      @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.assessmentHistoryBtn = assessmentHistoryBtn;
    this.bottomBar = bottomBar;
    this.dimensionList = dimensionList;
    this.rules = rules;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProficiencyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params during inflation; attaching happens by the explicit
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityMyProficiencyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_proficiency_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five direct views are checked first and the title last, so a missing dimension_list is
   * reported before any problem with the title section is seen.
   */
  @NonNull
  public static ActivityMyProficiencyDetailsBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.assessment_history_btn;
      LinearLayout assessmentHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (assessmentHistoryBtn == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.dimension_list;
      RecyclerView dimensionList = ViewBindings.findChildViewById(rootView, id);
      if (dimensionList == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are resolved by the nested binding.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any lookup failures inside the title section are left to TitleViewBinding.bind rather than
      // the labeled block here.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // Expects a RelativeLayout root; a different root type throws ClassCastException at this
      // cast.
      return new ActivityMyProficiencyDetailsBinding((RelativeLayout) rootView,
          assessmentHistoryBtn, bottomBar, dimensionList, rules, startButton, binding_title);
    }
    // Reached only through a break, with id still holding the last id tried, which is the one
    // whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
