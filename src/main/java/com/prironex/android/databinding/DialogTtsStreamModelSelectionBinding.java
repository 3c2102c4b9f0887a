/*
 * Binds the dialog_tts_stream_model_selection layout to final fields: a ConstraintLayout root
 * holding a PickerView from the org.jaaksi pickerview library, plus tips, title, cancel and
 * confirm text views. inflate creates the views, and bind checks all five ids in order. bind
 * throws a NullPointerException with the resource name of the first missing id, so a returned
 * binding has every field set.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

import org.jaaksi.pickerview.widget.PickerView;

public final class DialogTtsStreamModelSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the library's PickerView; the view at picker_view must be that type, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogTtsStreamModelSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PickerView pickerView, @NonNull TextView tips, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.pickerView = pickerView;
    this.tips = tips;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtsStreamModelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtsStreamModelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tts_stream_model_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtsStreamModelSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Starting the chain with picker_view means a layout lacking both it and tips reports
      // picker_view, the first id tried.
      id = R.id.picker_view;
      PickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All five lookups have passed; the root is cast to ConstraintLayout to match the field and
      // getRoot.
      return new DialogTtsStreamModelSelectionBinding((ConstraintLayout) rootView, pickerView, tips,
          title, tvCancel, tvSure);
    }
    // getResourceName gives the full name of the id that caused the break, used only to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
