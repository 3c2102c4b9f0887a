/*
 * Binds the dialog_proficiency_today_change layout, a RelativeLayout with a scroll view, a
 * ProficiencyDailyChangeView and a row of cancel and confirm controls, into typed fields. inflate
 * builds the tree and hands it to bind. bind finds bottom_buttons, btn_cancel, btn_confirm,
 * dailyChangeView and scrollView in that order. The first one absent stops the search, and its
 * resource name goes into a NullPointerException. The fields are public and final, so callers work
 * with these views directly for the life of the holder.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeView;

public final class DialogProficiencyTodayChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  /**
   * Typed as TextView, so Button-only API is not reachable through this field even if the layout
   * uses a subclass.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ProficiencyDailyChangeView dailyChangeView;

  @NonNull
  public final ScrollView scrollView;

  private DialogProficiencyTodayChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ProficiencyDailyChangeView dailyChangeView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dailyChangeView = dailyChangeView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProficiencyTodayChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProficiencyTodayChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent supplies layout params while the returned view is
    // the layout's root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_proficiency_today_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, and the root is already attached
      // if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProficiencyTodayChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order; if btn_confirm and scrollView are both absent, id holds
      // btn_confirm when the search stops, so the message names btn_confirm.
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dailyChangeView;
      // If the view under this id is not a ProficiencyDailyChangeView, the generic lookup throws
      // ClassCastException at this assignment rather than reaching the missing-view message.
      ProficiencyDailyChangeView dailyChangeView = ViewBindings.findChildViewById(rootView, id);
      if (dailyChangeView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The passed view must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogProficiencyTodayChangeBinding((RelativeLayout) rootView, bottomButtons,
          btnCancel, btnConfirm, dailyChangeView, scrollView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
