/*
 * Wraps the permission-request dialog layout in a holder for its LinearLayout root and two text
 * views, desc and title. inflate delegates to bind. bind resolves desc first and then title, and
 * returns the holder only when both exist.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogRequestPermissionBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView desc;

@NonNull
public final TextView title;

private DialogRequestPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
@NonNull TextView title) {
this.rootView = rootView;
this.desc = desc;
this.title = title;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootView;
}

@NonNull
public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Parent gives layout parameters only. Attaching happens through addView, which needs a non-null
// parent when attachToParent is true.
View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
// Leaves the block with the id of the first missing view.
int id;
missingId: {
// desc is checked before title, so a layout missing both reports desc.
id = R.id.desc;
TextView desc = ViewBindings.findChildViewById(rootView, id);
if (desc == null) {
  break missingId;
}

id = R.id.title;
TextView title = ViewBindings.findChildViewById(rootView, id);
if (title == null) {
  break missingId;
}

// Throws ClassCastException if the root is not a LinearLayout.
return new DialogRequestPermissionBinding((LinearLayout) rootView, desc, title);
}
// Reached only through a break, and id then holds the missing view's id.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
