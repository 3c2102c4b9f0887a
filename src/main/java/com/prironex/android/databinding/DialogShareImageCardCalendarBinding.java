/*
 * Holds typed references to the views of the calendar share-card layout so callers never call
 * findViewById themselves. Both inflate overloads end in bind. bind looks up each required child
 * by id, casts the root to LinearLayout and passes everything to the private constructor. A
 * missing child fails the whole bind with a NullPointerException that names its resource. The
 * container field and getRoot return the same root object.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView calendarContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final TextView monthYearTitle;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView totalLearningDays;

  /**
   * Only stores references; bind, its sole caller, has already checked every one.
   */
  private DialogShareImageCardCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull GridView calendarContainer, @NonNull LinearLayout container,
      @NonNull ImageView coverImage, @NonNull CardView layoutContent,
      @NonNull TextView monthYearTitle, @NonNull ImageView titleImg,
      @NonNull TextView totalLearningDays) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.container = container;
    this.coverImage = coverImage;
    this.layoutContent = layoutContent;
    this.monthYearTitle = monthYearTitle;
    this.titleImg = titleImg;
    this.totalLearningDays = totalLearningDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageCardCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false, so root is the layout's own root and not the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_share_image_card_calendar, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break still names the view that was not found; move
      // each assignment together with its lookup.
      id = R.id.calendar_container;
      GridView calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      // The root doubles as container; a root that is not a LinearLayout throws ClassCastException
      // here, not the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.month_year_title;
      TextView monthYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthYearTitle == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.total_learning_days;
      TextView totalLearningDays = ViewBindings.findChildViewById(rootView, id);
      if (totalLearningDays == null) {
        break missingId;
      }

      return new DialogShareImageCardCalendarBinding((LinearLayout) rootView, calendarContainer,
          container, coverImage, layoutContent, monthYearTitle, titleImg, totalLearningDays);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing cover_image yields a message ending in id/cover_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
