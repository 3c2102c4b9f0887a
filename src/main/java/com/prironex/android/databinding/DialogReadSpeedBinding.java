/*
 * Wraps the read-speed dialog layout in a holder for its ConstraintLayout root, a picker, a title
 * and two text views. The inflate overloads inflate dialog_read_speed and hand the result to bind.
 * bind looks up each required child, in field order, and throws on the first one that is absent.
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

public final class DialogReadSpeedBinding implements ViewBinding {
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
 * Only bind calls this, and only once every reference has been found.
 */
private DialogReadSpeedBinding(@NonNull ConstraintLayout rootView,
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
public static DialogReadSpeedBinding inflate(@NonNull LayoutInflater inflater) {
// Passing a null parent means the inflated root gets no layout parameters from a parent.
return inflate(inflater, null, false);
}

@NonNull
public static DialogReadSpeedBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Attaching is left to the addView call below, so the root is never added twice. attachToParent
// true with a null parent throws a NullPointerException there.
View root = inflater.inflate(R.layout.dialog_read_speed, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogReadSpeedBinding bind(@NonNull View rootView) {
// Leaves the block with the id of the first missing view.
int id;
missingId: {
// Each lookup stores its id before searching, so the break leaves id naming exactly the view that
// was not found.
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

// A root of any class other than ConstraintLayout fails this cast with ClassCastException.
return new DialogReadSpeedBinding((ConstraintLayout) rootView, pickerView, title, tvCancel,
    tvSure);
}
// The full resource name makes the message point at the layout entry, for example one ending in
// ":id/picker_view".
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
