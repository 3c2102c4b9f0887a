/*
 * Holds references to the views of the fragment_course layout: a LinearLayout root with linear
 * containers, a recycler list, image and text views and a LightingAnimationView. Both inflate
 * overloads end in bind. bind looks up ten required children by ID in a fixed order and throws
 * with the name of the first one that is absent. Only when all ten are found is the private
 * constructor called.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chockqiu.view.LightingAnimationView;
import com.prironex.android.R;

public final class FragmentCourseBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; unlike the public fields it is not looked up but obtained by
   * casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentCourseMakePlanSecond;

  @NonNull
  public final LinearLayout fragmentMenuMakePlanFirst;

  @NonNull
  public final RecyclerView fragmentMenuMakePlanList;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView imgVipTip;

  @NonNull
  public final ImageView menuFragmentPlanShowHelp;

  @NonNull
  public final LinearLayout menuHistoryContainer;

  @NonNull
  public final TextView menuHistoryCount;

  @NonNull
  public final TextView txt1;

  /**
   * Its type comes from an imported library class, so the layout must declare that class under
   * R.id.view_scan, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final LightingAnimationView viewScan;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every field is
   * non-null.
   */
  private FragmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentCourseMakePlanSecond,
      @NonNull LinearLayout fragmentMenuMakePlanFirst,
      @NonNull RecyclerView fragmentMenuMakePlanList, @NonNull ImageView imgVip,
      @NonNull TextView imgVipTip, @NonNull ImageView menuFragmentPlanShowHelp,
      @NonNull LinearLayout menuHistoryContainer, @NonNull TextView menuHistoryCount,
      @NonNull TextView txt1, @NonNull LightingAnimationView viewScan) {
    this.rootView = rootView;
    this.fragmentCourseMakePlanSecond = fragmentCourseMakePlanSecond;
    this.fragmentMenuMakePlanFirst = fragmentMenuMakePlanFirst;
    this.fragmentMenuMakePlanList = fragmentMenuMakePlanList;
    this.imgVip = imgVip;
    this.imgVipTip = imgVipTip;
    this.menuFragmentPlanShowHelp = menuFragmentPlanShowHelp;
    this.menuHistoryContainer = menuHistoryContainer;
    this.menuHistoryCount = menuHistoryCount;
    this.txt1 = txt1;
    this.viewScan = viewScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container-specific layout
   * params.
   */
  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because the inflater would otherwise return the parent instead of
    // the inflated root, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every public field here comes from a child lookup. Lookups stop at the first null, so with
   * several IDs missing only the earliest in this order, starting at
   * fragment_course_make_plan_second, is reported.
   */
  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id left at the failed lookup's
    // value.
    missingId: {
      id = R.id.fragment_course_make_plan_second;
      LinearLayout fragmentCourseMakePlanSecond = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCourseMakePlanSecond == null) {
        break missingId;
      }

      id = R.id.fragment_menu_make_plan_first;
      LinearLayout fragmentMenuMakePlanFirst = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuMakePlanFirst == null) {
        break missingId;
      }

      id = R.id.fragment_menu_make_plan_list;
      RecyclerView fragmentMenuMakePlanList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuMakePlanList == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_tip;
      TextView imgVipTip = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTip == null) {
        break missingId;
      }

      id = R.id.menu_fragment_plan_show_help;
      ImageView menuFragmentPlanShowHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuFragmentPlanShowHelp == null) {
        break missingId;
      }

      id = R.id.menu_history_container;
      LinearLayout menuHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuHistoryContainer == null) {
        break missingId;
      }

      id = R.id.menu_history_count;
      TextView menuHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (menuHistoryCount == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.view_scan;
      LightingAnimationView viewScan = ViewBindings.findChildViewById(rootView, id);
      if (viewScan == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all ten children were found.
      return new FragmentCourseBinding((LinearLayout) rootView, fragmentCourseMakePlanSecond,
          fragmentMenuMakePlanFirst, fragmentMenuMakePlanList, imgVip, imgVipTip,
          menuFragmentPlanShowHelp, menuHistoryContainer, menuHistoryCount, txt1, viewScan);
    }
    // For example, if txt1 is absent, the eight earlier lookups pass, id equals R.id.txt1, and the
    // message names it in the form package:id/txt1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
