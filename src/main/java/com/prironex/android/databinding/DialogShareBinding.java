/*
 * Wraps the share dialog layout, whose root is a ConstraintLayout, in a holder with an action bar,
 * a content area and four text actions. inflate passes the inflated tree to bind. bind resolves
 * each child by id in order, except container, which is the root itself. A holder is returned only
 * when every lookup succeeds. Otherwise a NullPointerException names the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout bottomActionBar;

/**
 * Holds the same object as the root, assigned in bind without a lookup.
 */
@NonNull
public final ConstraintLayout container;

@NonNull
public final ConstraintLayout shareContent;

@NonNull
public final TextView tvImg;

@NonNull
public final TextView tvSave;

@NonNull
public final TextView tvWechat;

@NonNull
public final TextView tvWechatTimeline;

/**
 * Private, so holders come only from bind after all lookups pass.
 */
private DialogShareBinding(@NonNull ConstraintLayout rootView,
@NonNull LinearLayout bottomActionBar, @NonNull ConstraintLayout container,
@NonNull ConstraintLayout shareContent, @NonNull TextView tvImg, @NonNull TextView tvSave,
@NonNull TextView tvWechat, @NonNull TextView tvWechatTimeline) {
this.rootView = rootView;
this.bottomActionBar = bottomActionBar;
this.container = container;
this.shareContent = shareContent;
this.tvImg = tvImg;
this.tvSave = tvSave;
this.tvWechat = tvWechat;
this.tvWechatTimeline = tvWechatTimeline;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
// A null parent gives the root no parent layout parameters.
return inflate(inflater, null, false);
}

@NonNull
public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Parent is used only for layout parameters here. Attaching is done by addView, which throws a
// NullPointerException if attachToParent is true and parent is null.
View root = inflater.inflate(R.layout.dialog_share, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogShareBinding bind(@NonNull View rootView) {
// Leaves the block with the id of the first missing view.
int id;
missingId: {
// Checked first, so if bottom_action_bar and tv_save are both missing the error names
// bottom_action_bar.
id = R.id.bottom_action_bar;
LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
if (bottomActionBar == null) {
  break missingId;
}

// No id is searched for here. The root is cast directly, so a non-ConstraintLayout root fails with
// ClassCastException at this step, before the share_content lookup.
ConstraintLayout container = (ConstraintLayout) rootView;

id = R.id.share_content;
// findChildViewById is generic: a view with this id but a different class causes
// ClassCastException here rather than the missing-view error.
ConstraintLayout shareContent = ViewBindings.findChildViewById(rootView, id);
if (shareContent == null) {
  break missingId;
}

id = R.id.tv_img;
TextView tvImg = ViewBindings.findChildViewById(rootView, id);
if (tvImg == null) {
  break missingId;
}

id = R.id.tv_save;
TextView tvSave = ViewBindings.findChildViewById(rootView, id);
if (tvSave == null) {
  break missingId;
}

id = R.id.tv_wechat;
TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
if (tvWechat == null) {
  break missingId;
}

id = R.id.tv_wechat_timeline;
TextView tvWechatTimeline = ViewBindings.findChildViewById(rootView, id);
if (tvWechatTimeline == null) {
  break missingId;
}

// container and the first argument are the same object, so the holder's root and container always
// match.
return new DialogShareBinding((ConstraintLayout) rootView, bottomActionBar, container,
    shareContent, tvImg, tvSave, tvWechat, tvWechatTimeline);
}
// The full resource name, for example one ending in ":id/tv_wechat_timeline", identifies the
// layout entry that is absent.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
