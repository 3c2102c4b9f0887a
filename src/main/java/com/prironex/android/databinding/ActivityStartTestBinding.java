/*
 * Gives typed access to the twelve child views of the activity_start_test layout, whose root is a
 * RelativeLayout. inflate creates the view tree, adds it to a parent only when asked, and always
 * ends in bind. bind looks up each child by id in a fixed order and calls the private constructor
 * only once all of them are found. An instance therefore either has every field set or is never
 * created, and a missing id ends in an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityStartTestBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, while the child views are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final TextView startTestCount;

  @NonNull
  public final TextView startTestJump;

  @NonNull
  public final TextView startTestStart;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  /**
   * Reached only from bind after all twelve lookups succeed; the fields are assigned once and
   * never change.
   */
  private ActivityStartTestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2,
      @NonNull LinearLayout container3, @NonNull ImageView popupTitleClose,
      @NonNull TextView startTestCount, @NonNull TextView startTestJump,
      @NonNull TextView startTestStart, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle, @NonNull TextView txt1,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.popupTitleClose = popupTitleClose;
    this.startTestCount = startTestCount;
    this.startTestJump = startTestJump;
    this.startTestStart = startTestStart;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout parameters here. A true
    // attachToParent with a null parent would fail at addView, so that pairing is a precondition.
    View root = inflater.inflate(R.layout.activity_start_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityStartTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out with id still set to that view's id; a full success
    // returns from inside, so the lines after the block handle only the missing case.
    missingId: {
      // The order below decides which id is reported: if txt1 and txt2 were both missing, only
      // txt1 would appear in the message.
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.start_test_count;
      TextView startTestCount = ViewBindings.findChildViewById(rootView, id);
      if (startTestCount == null) {
        break missingId;
      }

      id = R.id.start_test_jump;
      TextView startTestJump = ViewBindings.findChildViewById(rootView, id);
      if (startTestJump == null) {
        break missingId;
      }

      id = R.id.start_test_start;
      TextView startTestStart = ViewBindings.findChildViewById(rootView, id);
      if (startTestStart == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // Casting to RelativeLayout makes a root of another type fail with a ClassCastException even
      // when every child is found.
      return new ActivityStartTestBinding((RelativeLayout) rootView, container1, container2,
          container3, popupTitleClose, startTestCount, startTestJump, startTestStart, titleBack,
          titleContainer, titleTitle, txt1, txt2);
    }
    // The resource name, not the raw number, goes into the message, so a missing txt2 is reported
    // as an id entry named txt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
