/*
 * Binds the lesson item layout, whose root is a RelativeLayout, to sixteen public view fields.
 * These include title and description texts, an expand container with its status text and image, a
 * nested RecyclerView, learn and vip layouts, a price view and two plain views. inflate creates
 * the layout and passes it to bind. bind finds fifteen children by id in a fixed order and reuses
 * the root as itemLessonContainer1, so that field and getRoot refer to the same object. Any absent
 * child makes bind throw with the resource name of the first lookup that failed.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.prironex.android.view.VipPriceTextView;

/**
 * 课程页面课程项布局的视图绑定类
 */
public final class ItemLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView itemLessonAction;

  /**
   * The same object as the root; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout itemLessonContainer1;

  /**
   * A list nested inside the item. The binding only holds the reference, and setting its adapter
   * or layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView itemLessonContentList;

  @NonNull
  public final TextView itemLessonDescription;

  @NonNull
  public final LinearLayout itemLessonExpandContainer;

  @NonNull
  public final TextView itemLessonExpandStatus;

  @NonNull
  public final ImageView itemLessonExpandStatusImg;

  @NonNull
  public final ImageView itemLessonHuangguan;

  @NonNull
  public final RelativeLayout layoutLearn;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final VipPriceTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from the id view_1.
   */
  @NonNull
  public final View view1;

  /**
   * Bound from the id view1, not view_1. Field names and ids are crossed here, so a change to
   * either id must be matched to the right field.
   */
  @NonNull
  public final View view11;

  /**
   * Seventeen positional parameters of overlapping types. Their order must match the constructor
   * call at the end of bind, because the compiler cannot catch two swapped Views or TextViews.
   */
  private ItemLessonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container1,
      @NonNull ImageView img, @NonNull TextView itemLessonAction,
      @NonNull RelativeLayout itemLessonContainer1, @NonNull RecyclerView itemLessonContentList,
      @NonNull TextView itemLessonDescription, @NonNull LinearLayout itemLessonExpandContainer,
      @NonNull TextView itemLessonExpandStatus, @NonNull ImageView itemLessonExpandStatusImg,
      @NonNull ImageView itemLessonHuangguan, @NonNull RelativeLayout layoutLearn,
      @NonNull LinearLayout layoutVip, @NonNull VipPriceTextView tvPrice, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull View view11) {
    this.rootView = rootView;
    this.container1 = container1;
    this.img = img;
    this.itemLessonAction = itemLessonAction;
    this.itemLessonContainer1 = itemLessonContainer1;
    this.itemLessonContentList = itemLessonContentList;
    this.itemLessonDescription = itemLessonDescription;
    this.itemLessonExpandContainer = itemLessonExpandContainer;
    this.itemLessonExpandStatus = itemLessonExpandStatus;
    this.itemLessonExpandStatusImg = itemLessonExpandStatusImg;
    this.itemLessonHuangguan = itemLessonHuangguan;
    this.layoutLearn = layoutLearn;
    this.layoutVip = layoutVip;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens by hand below so the
    // RelativeLayout root is what gets bound.
    View root = inflater.inflate(R.layout.item_lesson, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_lesson_action;
      TextView itemLessonAction = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonAction == null) {
        break missingId;
      }

      // The cast happens between lookups. If the root is not a RelativeLayout, ClassCastException
      // is thrown before item_lesson_content_list and the later ids are even checked.
      RelativeLayout itemLessonContainer1 = (RelativeLayout) rootView;

      id = R.id.item_lesson_content_list;
      RecyclerView itemLessonContentList = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonContentList == null) {
        break missingId;
      }

      id = R.id.item_lesson_description;
      TextView itemLessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonDescription == null) {
        break missingId;
      }

      id = R.id.item_lesson_expand_container;
      LinearLayout itemLessonExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonExpandContainer == null) {
        break missingId;
      }

      id = R.id.item_lesson_expand_status;
      TextView itemLessonExpandStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonExpandStatus == null) {
        break missingId;
      }

      id = R.id.item_lesson_expand_status_img;
      ImageView itemLessonExpandStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonExpandStatusImg == null) {
        break missingId;
      }

      id = R.id.item_lesson_huangguan;
      ImageView itemLessonHuangguan = ViewBindings.findChildViewById(rootView, id);
      if (itemLessonHuangguan == null) {
        break missingId;
      }

      id = R.id.layout_learn;
      RelativeLayout layoutLearn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearn == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      VipPriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The id view_1 is checked before view1, so if both are missing the message names view_1.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The arguments follow the constructor's
      // parameter order exactly.
      return new ItemLessonBinding((RelativeLayout) rootView, container1, img, itemLessonAction,
          itemLessonContainer1, itemLessonContentList, itemLessonDescription,
          itemLessonExpandContainer, itemLessonExpandStatus, itemLessonExpandStatusImg,
          itemLessonHuangguan, layoutLearn, layoutVip, tvPrice, tvTitle, view1, view11);
    }
    // getResourceName gives a readable resource name for the failed id in place of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
