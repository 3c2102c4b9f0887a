/*
 * Binds the course-plan layout's nine required child views, including a RecyclerView, into public
 * final fields. Each inflate overload creates the tree and then calls bind, which can also be used
 * on an existing tree. bind checks each ID in order and throws at the first missing one, so a
 * returned instance never holds a null view.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Instances come only from bind, through the private constructor, with each field fixed to one
 * view of the bound tree.
 */
public final class ActivityCoursePlanBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout fragmentCourseMakePlanSecond;

  @NonNull
  public final LinearLayout fragmentMenuMakePlanFirst;

  @NonNull
  public final RecyclerView fragmentMenuMakePlanList;

  @NonNull
  public final ImageView menuFragmentPlanShowHelp;

  @NonNull
  public final LinearLayout menuHistoryContainer;

  @NonNull
  public final TextView menuHistoryCount;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final ConstraintLayout vipIconContainer;

  /**
   * Stores the references only; bind has already checked each one against null.
   */
  private ActivityCoursePlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout fragmentCourseMakePlanSecond,
      @NonNull LinearLayout fragmentMenuMakePlanFirst,
      @NonNull RecyclerView fragmentMenuMakePlanList,
      @NonNull ImageView menuFragmentPlanShowHelp, @NonNull LinearLayout menuHistoryContainer,
      @NonNull TextView menuHistoryCount, @NonNull TextView txt1,
      @NonNull ConstraintLayout vipIconContainer) {
    this.rootView = rootView;
    this.back = back;
    this.fragmentCourseMakePlanSecond = fragmentCourseMakePlanSecond;
    this.fragmentMenuMakePlanFirst = fragmentMenuMakePlanFirst;
    this.fragmentMenuMakePlanList = fragmentMenuMakePlanList;
    this.menuFragmentPlanShowHelp = menuFragmentPlanShowHelp;
    this.menuHistoryContainer = menuHistoryContainer;
    this.menuHistoryCount = menuHistoryCount;
    this.txt1 = txt1;
    this.vipIconContainer = vipIconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, which bind needs. Passing
    // parent still lets the root's layout parameters be generated.
    View root = inflater.inflate(R.layout.activity_course_plan, parent, false);
    // Attachment is done manually, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanBinding bind(@NonNull View rootView) {
    // On the first missing view, its ID is kept and the block is left to report it.
    int id;
    // Checks run top to bottom. If both back and txt1 were missing, back is reported and txt1 is
    // never looked up.
    missingId: {
      // The generic lookup is cast to ImageView at this assignment; a view of another class here
      // throws ClassCastException rather than giving null.
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      LinearLayout fragmentCourseMakePlanSecond = ViewBindings.findChildViewById(rootView, R.id.fragment_course_make_plan_second);
      if (fragmentCourseMakePlanSecond == null) {
        id = R.id.fragment_course_make_plan_second;
        break missingId;
      }

      LinearLayout fragmentMenuMakePlanFirst = ViewBindings.findChildViewById(rootView, R.id.fragment_menu_make_plan_first);
      if (fragmentMenuMakePlanFirst == null) {
        id = R.id.fragment_menu_make_plan_first;
        break missingId;
      }

      RecyclerView fragmentMenuMakePlanList = ViewBindings.findChildViewById(rootView, R.id.fragment_menu_make_plan_list);
      if (fragmentMenuMakePlanList == null) {
        id = R.id.fragment_menu_make_plan_list;
        break missingId;
      }

      ImageView menuFragmentPlanShowHelp = ViewBindings.findChildViewById(rootView, R.id.menu_fragment_plan_show_help);
      if (menuFragmentPlanShowHelp == null) {
        id = R.id.menu_fragment_plan_show_help;
        break missingId;
      }

      LinearLayout menuHistoryContainer = ViewBindings.findChildViewById(rootView, R.id.menu_history_container);
      if (menuHistoryContainer == null) {
        id = R.id.menu_history_container;
        break missingId;
      }

      TextView menuHistoryCount = ViewBindings.findChildViewById(rootView, R.id.menu_history_count);
      if (menuHistoryCount == null) {
        id = R.id.menu_history_count;
        break missingId;
      }

      TextView txt1 = ViewBindings.findChildViewById(rootView, R.id.txt1);
      if (txt1 == null) {
        id = R.id.txt1;
        break missingId;
      }

      ConstraintLayout vipIconContainer = ViewBindings.findChildViewById(rootView, R.id.vip_icon_container);
      if (vipIconContainer == null) {
        id = R.id.vip_icon_container;
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root given to bind to
      // be a LinearLayout.
      return new ActivityCoursePlanBinding((LinearLayout) rootView, back,
          fragmentCourseMakePlanSecond, fragmentMenuMakePlanFirst, fragmentMenuMakePlanList,
          menuFragmentPlanShowHelp, menuHistoryContainer, menuHistoryCount, txt1,
          vipIconContainer);
    }
    // getResourceName yields the package:type/entry form of the stored ID, so the message names
    // the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with that name appended; no partly built
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
