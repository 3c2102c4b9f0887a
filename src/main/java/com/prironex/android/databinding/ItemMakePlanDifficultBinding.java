/*
 * Holds the views of a plan-difficulty item whose LinearLayout root also serves as its container.
 * Two text views appear to sit above a divider line and a bottom area, with a second selectable
 * bottom region and a nested container. inflate turns item_make_plan_difficult into a view tree
 * and passes it to bind. bind resolves six children in a fixed order and builds the holder only
 * when all are present; otherwise it throws with the first absent id.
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

public final class ItemMakePlanDifficultBinding implements ViewBinding {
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

  /**
   * The constructor only stores references. Every check happens in bind, which is the only caller,
   * since the constructor is private.
   */
  private ItemMakePlanDifficultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemMakePlanDifficultBottom,
      @NonNull RelativeLayout itemMakePlanDifficultBottomSelect,
      @NonNull TextView itemMakePlanDifficultBottomTxt,
      @NonNull LinearLayout itemMakePlanDifficultContainer, @NonNull View itemMakePlanDifficultLine,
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
  public static ItemMakePlanDifficultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakePlanDifficultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated root is returned rather than the parent. That root is what bind
    // casts to LinearLayout, so the layout's top element must be a LinearLayout.
    View root = inflater.inflate(R.layout.item_make_plan_difficult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakePlanDifficultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are searched in alphabetical field order, not layout order. For example, a layout
      // lacking both bottom_txt and top_txt would report bottom_txt.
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

      // The container is the root, assigned by cast between lookups, because the child search
      // never matches the root itself. Both rootView and itemMakePlanDifficultContainer therefore
      // point at one LinearLayout.
      LinearLayout itemMakePlanDifficultContainer = (LinearLayout) rootView;

      id = R.id.item_make_plan_difficult_line;
      // The line is held as a plain View, so any widget type carrying this id is accepted without
      // a cast.
      View itemMakePlanDifficultLine = ViewBindings.findChildViewById(rootView, id);
      if (itemMakePlanDifficultLine == null) {
        break missingId;
      }

      id = R.id.item_make_plan_difficult_select_mine_container;
      // This child must be a LinearLayout. The generic lookup casts to the declared type, so a
      // different widget under this id would fail with a ClassCastException rather than the
      // missing-view path.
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

      // Reached only when all six lookups returned non-null views, which is what makes every field
      // safe to mark NonNull.
      return new ItemMakePlanDifficultBinding((LinearLayout) rootView,
          itemMakePlanDifficultBottom, itemMakePlanDifficultBottomSelect,
          itemMakePlanDifficultBottomTxt, itemMakePlanDifficultContainer,
          itemMakePlanDifficultLine, itemMakePlanDifficultSelectMineContainer,
          itemMakePlanDifficultTopTxt, itemMakePlanDifficultTxt);
    }
    // Only one id is ever reported, even if several children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
