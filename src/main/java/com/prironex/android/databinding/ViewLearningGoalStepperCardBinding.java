/*
 * Binds seven views of a card onto a caller-supplied parent, using the same attach-then-bind path
 * as the other parent-based bindings here. inflate attaches the layout's contents to that parent
 * and binds the parent, so getRoot returns the caller's ViewGroup. bind checks each ID in a fixed
 * order and throws on the first absent one, so it never returns a binding with gaps.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewLearningGoalStepperCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView dateLine;

  /**
   * minus and plus are only exposed here. This class attaches no listeners, so any click handling
   * is set up by the caller.
   */
  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  private ViewLearningGoalStepperCardBinding(@NonNull View rootView, @NonNull TextView caption,
      @NonNull TextView dateLine, @NonNull ImageView minus, @NonNull ImageView plus,
      @NonNull TextView title, @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.caption = caption;
    this.dateLine = dateLine;
    this.minus = minus;
    this.plus = plus;
    this.title = title;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearningGoalStepperCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because parent is both the inflation target and the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is dropped, because it is parent itself when content is attached
    // to a parent.
    inflater.inflate(R.layout.view_learning_goal_stepper_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLearningGoalStepperCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being searched, so the error below reports exactly the first view
    // missing in this order.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.date_line;
      TextView dateLine = ViewBindings.findChildViewById(rootView, id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.minus;
      // The lookup casts to ImageView. A different view class under minus throws
      // ClassCastException, not the missing-ID error.
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views.
      return new ViewLearningGoalStepperCardBinding(rootView, caption, dateLine, minus, plus, title,
          unit, value);
    }
    // Example: if only value is missing, six lookups succeed first, and the message ends with the
    // resource name of value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
