/*
 * Gives typed access to the views of the item_pre_select_difficult layout: a LinearLayout root,
 * seven required descendants, and the root exposed a second time as
 * itemMakePlanDifficultContainer. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each descendant by id in a fixed order, stops at the first one absent, and
 * otherwise builds a holder whose getRoot returns that LinearLayout. A caller with an already
 * inflated view calls bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * The private constructor means instances come only from bind, so once one exists every final
 * field holds a view that was actually found.
 */
public final class ItemPreSelectDifficultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemMakePlanDifficultBottom;

  @NonNull
  public final RelativeLayout itemMakePlanDifficultBottomSelect;

  @NonNull
  public final TextView itemMakePlanDifficultBottomTxt;

  @NonNull
  public final LinearLayout itemMakePlanDifficultContainer;

  @NonNull
  public final View itemMakePlanDifficultLine;

  @NonNull
  public final LinearLayout itemMakePlanDifficultSelectMineContainer;

  @NonNull
  public final TextView itemMakePlanDifficultTopTxt;

  @NonNull
  public final TextView itemMakePlanDifficultTxt;

  private ItemPreSelectDifficultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemMakePlanDifficultBottom,
      @NonNull RelativeLayout itemMakePlanDifficultBottomSelect,
      @NonNull TextView itemMakePlanDifficultBottomTxt,
      @NonNull LinearLayout itemMakePlanDifficultContainer,
      @NonNull View itemMakePlanDifficultLine,
      @NonNull LinearLayout itemMakePlanDifficultSelectMineContainer,
      @NonNull TextView itemMakePlanDifficultTopTxt, @NonNull TextView itemMakePlanDifficultTxt) {
    this.rootView = rootView;
    this.itemMakePlanDifficultBottom = itemMakePlanDifficultBottom;
    this.itemMakePlanDifficultBottomSelect = itemMakePlanDifficultBottomSelect;
    this.itemMakePlanDifficultBottomTxt = itemMakePlanDifficultBottomTxt;
    this.itemMakePlanDifficultContainer = itemMakePlanDifficultContainer;
    this.itemMakePlanDifficultLine = itemMakePlanDifficultLine;
    this.itemMakePlanDifficultSelectMineContainer = itemMakePlanDifficultSelectMineContainer;
    this.itemMakePlanDifficultTopTxt = itemMakePlanDifficultTopTxt;
    this.itemMakePlanDifficultTxt = itemMakePlanDifficultTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreSelectDifficultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreSelectDifficultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching; addView then attaches only
    // on request. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_pre_select_difficult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreSelectDifficultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each break leaves the block with it unchanged, so
    // the error below reports exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.item_make_plan_difficult_bottom;
      RelativeLayout itemMakePlanDifficultBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultBottom == null) {
        break missingId;
      }

      id = R.id.item_make_plan_difficult_bottom_select;
      RelativeLayout itemMakePlanDifficultBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultBottomSelect == null) {
        break missingId;
      }

      id = R.id.item_make_plan_difficult_bottom_txt;
      TextView itemMakePlanDifficultBottomTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultBottomTxt == null) {
        break missingId;
      }

      // No lookup is needed here, because this field is the root itself. The cast throws
      // ClassCastException if bind gets a view that is not a LinearLayout. Because it follows
      // three lookups, a missing bottom view is reported before a wrong root type.
      LinearLayout itemMakePlanDifficultContainer = (LinearLayout) rootView;

      id = R.id.item_make_plan_difficult_line;
      View itemMakePlanDifficultLine = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultLine == null) {
        break missingId;
      }

      id = R.id.item_make_plan_difficult_select_mine_container;
      LinearLayout itemMakePlanDifficultSelectMineContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultSelectMineContainer == null) {
        break missingId;
      }

      id = R.id.item_make_plan_difficult_top_txt;
      TextView itemMakePlanDifficultTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultTopTxt == null) {
        break missingId;
      }

      id = R.id.item_make_plan_difficult_txt;
      TextView itemMakePlanDifficultTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultTxt == null) {
        break missingId;
      }

      // The same LinearLayout goes in as both rootView and itemMakePlanDifficultContainer, so
      // getRoot() and that field return one object.
      return new ItemPreSelectDifficultBinding((LinearLayout) rootView,
          itemMakePlanDifficultBottom, itemMakePlanDifficultBottomSelect,
          itemMakePlanDifficultBottomTxt, itemMakePlanDifficultContainer, itemMakePlanDifficultLine,
          itemMakePlanDifficultSelectMineContainer, itemMakePlanDifficultTopTxt,
          itemMakePlanDifficultTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if only the line view is absent, the message names item_make_plan_difficult_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller receives a holder with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
