/*
 * Holds references into the show_check layout, whose root is a LinearLayout with twelve required
 * children: image views, text views, a RecyclerView and two plain View instances. inflate creates
 * the tree and defers to bind. bind looks the children up in the same order as the fields and
 * either returns a holder with every field filled or throws a NullPointerException for the first
 * id it cannot find. Callers read the public fields directly; nothing here sets listeners, text or
 * adapters.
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

import com.prironex.android.R;

public final class ShowCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarLeft;

  @NonNull
  public final ImageView calendarRight;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final TextView checkBackToToday;

  @NonNull
  public final ImageView checkClose;

  @NonNull
  public final RecyclerView checkList;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * view1.
   */
  @NonNull
  public final View containerOut;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvPunchIn;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final View view1;

  /**
   * Private: the twelve arguments arrive from bind, each already checked.
   */
  private ShowCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView calendarLeft,
      @NonNull ImageView calendarRight, @NonNull TextView calendarText,
      @NonNull TextView checkBackToToday, @NonNull ImageView checkClose,
      @NonNull RecyclerView checkList, @NonNull View containerOut, @NonNull ImageView img1,
      @NonNull ImageView share, @NonNull TextView tvPunchIn, @NonNull TextView tvSign,
      @NonNull View view1) {
    this.rootView = rootView;
    this.calendarLeft = calendarLeft;
    this.calendarRight = calendarRight;
    this.calendarText = calendarText;
    this.checkBackToToday = checkBackToToday;
    this.checkClose = checkClose;
    this.checkList = checkList;
    this.containerOut = containerOut;
    this.img1 = img1;
    this.share = share;
    this.tvPunchIn = tvPunchIn;
    this.tvSign = tvSign;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is returned detached, and the layout_ attributes on
   * its top element are not turned into layout parameters.
   */
  @NonNull
  public static ShowCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot false makes inflate return the inflated LinearLayout instead of parent,
    // so bind receives the right view.
    View root = inflater.inflate(R.layout.show_check, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.calendar_left;
      ImageView calendarLeft = ViewBindings.findChildViewById(rootView, id);
      if (calendarLeft == null) {
        break missingId;
      }

      id = R.id.calendar_right;
      ImageView calendarRight = ViewBindings.findChildViewById(rootView, id);
      if (calendarRight == null) {
        break missingId;
      }

      id = R.id.calendar_text;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.check_back_to_today;
      TextView checkBackToToday = ViewBindings.findChildViewById(rootView, id);
      if (checkBackToToday == null) {
        break missingId;
      }

      id = R.id.check_close;
      ImageView checkClose = ViewBindings.findChildViewById(rootView, id);
      if (checkClose == null) {
        break missingId;
      }

      id = R.id.check_list;
      RecyclerView checkList = ViewBindings.findChildViewById(rootView, id);
      if (checkList == null) {
        break missingId;
      }

      // Lookup order decides what is reported: if both container_out and share were absent,
      // container_out is the one named, since the block exits at the first null.
      id = R.id.container_out;
      View containerOut = ViewBindings.findChildViewById(rootView, id);
      if (containerOut == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_punch_in;
      TextView tvPunchIn = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchIn == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The field is view1 but the resource id is view_1, so the message for this step would end
      // in :id/view_1.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a different root type
      // fails with ClassCastException.
      return new ShowCheckBinding((LinearLayout) rootView, calendarLeft, calendarRight, calendarText,
          checkBackToToday, checkClose, checkList, containerOut, img1, share, tvPunchIn, tvSign,
          view1);
    }
    // Reached only through a break, when id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
