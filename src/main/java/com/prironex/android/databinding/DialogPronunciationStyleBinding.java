/*
 * Wraps the pronunciation-style dialog layout, whose root is a ConstraintLayout, in a holder with
 * a picker, a title and two text views. Both inflate overloads end in bind. bind either returns a
 * holder with every reference filled or throws, so a caller never gets a partly filled one.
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

public final class DialogPronunciationStyleBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final PickerView pickerView;

@NonNull
public final TextView title;

@NonNull
public final TextView tvCancel;

@NonNull
public final TextView tvSure;

/**
 * Private, so instances come only from bind after all four lookups have succeeded.
 */
private DialogPronunciationStyleBinding(@NonNull ConstraintLayout rootView,
@NonNull PickerView pickerView, @NonNull TextView title, @NonNull TextView tvCancel,
@NonNull TextView tvSure) {
this.rootView = rootView;
this.pickerView = pickerView;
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
public static DialogPronunciationStyleBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static DialogPronunciationStyleBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// The layout is inflated with attachToParent false even when attaching is asked for, so parent
// only supplies layout parameters. The addView call below does the attaching, and a true flag with
// a null parent fails there with a NullPointerException.
View root = inflater.inflate(R.layout.dialog_pronunciation_style, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogPronunciationStyleBinding bind(@NonNull View rootView) {
// Leaves the block with the id of the first missing view.
int id;
missingId: {
// Lookups run in field order, so if both title and tv_sure are absent the error names title.
id = R.id.picker_view;
PickerView pickerView = ViewBindings.findChildViewById(rootView, id);
if (pickerView == null) {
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

// Throws ClassCastException if the given root is not a ConstraintLayout.
return new DialogPronunciationStyleBinding((ConstraintLayout) rootView, pickerView, title,
    tvCancel, tvSure);
}
// getResourceName returns the package:type/entry form, so a missing tv_cancel gives a message
// ending in ":id/tv_cancel".
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
