/*
 * Binds a list-item layout with a LinearLayout root to sixteen public typed view fields, so an
 * adapter can reach the row's children without repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated row to bind, and both paths
 * end in bind. bind checks each required id in turn and builds the binding only when all of them
 * are found; the first absent view aborts with a NullPointerException naming its id. The root
 * itself is stored as messageContainer, so that field and getRoot return the same object.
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

public final class RvItemCreateCourseReceiveSuggestionBinding implements ViewBinding {
  /**
   * The inflated row itself, returned by getRoot; bind assigns this same object to
   * messageContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final RelativeLayout containerImg;

  @NonNull
  public final LinearLayout createCourseSave;

  @NonNull
  public final TextView createCourseSaveTxt;

  @NonNull
  public final LinearLayout createCourseSaved;

  @NonNull
  public final TextView imgShare;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final RelativeLayout itemCreateCourseReceiveContainer;

  @NonNull
  public final ImageView itemCreateCourseReceiveImg;

  @NonNull
  public final TextView itemCreateCourseReceiveLevel;

  /**
   * Nested list inside the row. The binding only holds the reference and sets no adapter or layout
   * manager, so the caller must supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView itemCreateCourseReceiveMoreList;

  @NonNull
  public final RecyclerView itemCreateCourseReceiveTag;

  @NonNull
  public final TextView itemCreateCourseReceiveTitle;

  /**
   * Not looked up by id: bind assigns the root view here, so any change made through this field
   * affects the whole row.
   */
  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout nextContainer;

  /**
   * Private so that every instance comes from bind, which has already checked that each reference
   * is non-null.
   */
  private RvItemCreateCourseReceiveSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull RelativeLayout containerImg, @NonNull LinearLayout createCourseSave,
      @NonNull TextView createCourseSaveTxt, @NonNull LinearLayout createCourseSaved,
      @NonNull TextView imgShare, @NonNull ImageView imgTip,
      @NonNull RelativeLayout itemCreateCourseReceiveContainer,
      @NonNull ImageView itemCreateCourseReceiveImg,
      @NonNull TextView itemCreateCourseReceiveLevel,
      @NonNull RecyclerView itemCreateCourseReceiveMoreList,
      @NonNull RecyclerView itemCreateCourseReceiveTag,
      @NonNull TextView itemCreateCourseReceiveTitle, @NonNull LinearLayout messageContainer,
      @NonNull LinearLayout nextContainer) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.containerImg = containerImg;
    this.createCourseSave = createCourseSave;
    this.createCourseSaveTxt = createCourseSaveTxt;
    this.createCourseSaved = createCourseSaved;
    this.imgShare = imgShare;
    this.imgTip = imgTip;
    this.itemCreateCourseReceiveContainer = itemCreateCourseReceiveContainer;
    this.itemCreateCourseReceiveImg = itemCreateCourseReceiveImg;
    this.itemCreateCourseReceiveLevel = itemCreateCourseReceiveLevel;
    this.itemCreateCourseReceiveMoreList = itemCreateCourseReceiveMoreList;
    this.itemCreateCourseReceiveTag = itemCreateCourseReceiveTag;
    this.itemCreateCourseReceiveTitle = itemCreateCourseReceiveTitle;
    this.messageContainer = messageContainer;
    this.nextContainer = nextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes get no parent LayoutParams until
   * the view is added to a container.
   */
  @NonNull
  public static RvItemCreateCourseReceiveSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCreateCourseReceiveSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies LayoutParams
    // here, and the root rather than the parent is what reaches bind.
    View root = inflater.inflate(R.layout.rv_item_create_course_receive_suggestion, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCreateCourseReceiveSuggestionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the labeled block is left early it still names the view
    // that was missing.
    int id;
    // A break skips the constructor call and falls through to the exception. Reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.container1;
      // findChildViewById searches the root's children, not the root itself. Checks run in this
      // fixed order, and only the first absent id is reported.
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container_img;
      RelativeLayout containerImg = ViewBindings.findChildViewById(rootView, id);
      if (containerImg == null) {
        break missingId;
      }

      id = R.id.create_course_save;
      LinearLayout createCourseSave = ViewBindings.findChildViewById(rootView, id);
      if (createCourseSave == null) {
        break missingId;
      }

      id = R.id.create_course_save_txt;
      TextView createCourseSaveTxt = ViewBindings.findChildViewById(rootView, id);
      if (createCourseSaveTxt == null) {
        break missingId;
      }

      id = R.id.create_course_saved;
      LinearLayout createCourseSaved = ViewBindings.findChildViewById(rootView, id);
      if (createCourseSaved == null) {
        break missingId;
      }

      id = R.id.img_share;
      // Fetched as a TextView. The generic lookup casts to the declared type at assignment, so a
      // different widget type under this id fails with ClassCastException instead of returning
      // null.
      TextView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.item_create_course_receive_container;
      RelativeLayout itemCreateCourseReceiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseReceiveContainer == null) {
        break missingId;
      }

      id = R.id.item_create_course_receive_img;
      ImageView itemCreateCourseReceiveImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseReceiveImg == null) {
        break missingId;
      }

      id = R.id.item_create_course_receive_level;
      TextView itemCreateCourseReceiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseReceiveLevel == null) {
        break missingId;
      }

      id = R.id.item_create_course_receive_more_list;
      RecyclerView itemCreateCourseReceiveMoreList = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseReceiveMoreList == null) {
        break missingId;
      }

      id = R.id.item_create_course_receive_tag;
      RecyclerView itemCreateCourseReceiveTag = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseReceiveTag == null) {
        break missingId;
      }

      id = R.id.item_create_course_receive_title;
      TextView itemCreateCourseReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateCourseReceiveTitle == null) {
        break missingId;
      }

      // The root serves as the message container, so it is cast rather than searched for. A root
      // that is not a LinearLayout throws ClassCastException here, and only after the thirteen
      // earlier lookups have passed.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.next_container;
      LinearLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, so it and messageContainer refer to
      // one object.
      return new RvItemCreateCourseReceiveSuggestionBinding((LinearLayout) rootView, container1,
          container2, containerImg, createCourseSave, createCourseSaveTxt, createCourseSaved,
          imgShare, imgTip, itemCreateCourseReceiveContainer, itemCreateCourseReceiveImg,
          itemCreateCourseReceiveLevel, itemCreateCourseReceiveMoreList, itemCreateCourseReceiveTag,
          itemCreateCourseReceiveTitle, messageContainer, nextContainer);
    }
    // Example: if item_create_course_receive_tag is absent, id still holds
    // R.id.item_create_course_receive_tag at the break. getResourceName then yields a name of the
    // form package:id/item_create_course_receive_tag, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
