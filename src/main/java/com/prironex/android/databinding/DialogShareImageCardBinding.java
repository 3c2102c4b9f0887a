/*
 * Wraps the share image card layout, whose root is a CardView, in a holder. It holds content,
 * footer and card content containers, two inscription texts, an invite code with its container,
 * and a QR image with its description. inflate hands the inflated tree to bind. bind looks up the
 * nine children in field order and returns the holder only when all are found. Otherwise it throws
 * a NullPointerException naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardBinding implements ViewBinding {
/**
 * A CardView, not a ConstraintLayout. bind casts to it, and getRoot returns it with that type.
 */
@NonNull
private final CardView rootView;

@NonNull
public final ConstraintLayout content;

@NonNull
public final ConstraintLayout footer;

@NonNull
public final ConstraintLayout imageCardContent;

@NonNull
public final TextView inscribeEn;

@NonNull
public final TextView inscribeZh;

@NonNull
public final TextView inviteCode;

@NonNull
public final LinearLayout inviteCodeContainer;

@NonNull
public final ImageView qrcode;

@NonNull
public final LinearLayout qrcodeDesc;

/**
 * Private, so every instance comes from bind and none of its references is null.
 */
private DialogShareImageCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout content,
@NonNull ConstraintLayout footer, @NonNull ConstraintLayout imageCardContent,
@NonNull TextView inscribeEn, @NonNull TextView inscribeZh, @NonNull TextView inviteCode,
@NonNull LinearLayout inviteCodeContainer, @NonNull ImageView qrcode,
@NonNull LinearLayout qrcodeDesc) {
this.rootView = rootView;
this.content = content;
this.footer = footer;
this.imageCardContent = imageCardContent;
this.inscribeEn = inscribeEn;
this.inscribeZh = inscribeZh;
this.inviteCode = inviteCode;
this.inviteCodeContainer = inviteCodeContainer;
this.qrcode = qrcode;
this.qrcodeDesc = qrcodeDesc;
}

@Override
@NonNull
public CardView getRoot() {
return rootView;
}

@NonNull
public static DialogShareImageCardBinding inflate(@NonNull LayoutInflater inflater) {
// Delegates with no parent and no attaching, leaving the caller to place the card.
return inflate(inflater, null, false);
}

@NonNull
public static DialogShareImageCardBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Inflated unattached, with parent supplying layout parameters only. The addView call attaches it
// when asked, and throws a NullPointerException if parent is null at that point.
View root = inflater.inflate(R.layout.dialog_share_image_card, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogShareImageCardBinding bind(@NonNull View rootView) {
// Leaves the block with the id of the first missing view.
int id;
missingId: {
// Lookups run from content to qrcode_desc, so the earliest absent id in that order is the one
// reported.
id = R.id.content;
ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
if (content == null) {
  break missingId;
}

id = R.id.footer;
ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
if (footer == null) {
  break missingId;
}

id = R.id.image_card_content;
// findChildViewById is generic, so a view with this id whose class is not ConstraintLayout throws
// ClassCastException at this assignment instead of counting as missing.
ConstraintLayout imageCardContent = ViewBindings.findChildViewById(rootView, id);
if (imageCardContent == null) {
  break missingId;
}

id = R.id.inscribe_en;
TextView inscribeEn = ViewBindings.findChildViewById(rootView, id);
if (inscribeEn == null) {
  break missingId;
}

id = R.id.inscribe_zh;
TextView inscribeZh = ViewBindings.findChildViewById(rootView, id);
if (inscribeZh == null) {
  break missingId;
}

id = R.id.invite_code;
TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
if (inviteCode == null) {
  break missingId;
}

id = R.id.invite_code_container;
LinearLayout inviteCodeContainer = ViewBindings.findChildViewById(rootView, id);
if (inviteCodeContainer == null) {
  break missingId;
}

id = R.id.qrcode;
// Declared as ImageView, so a subclass of ImageView in the layout also satisfies this lookup.
ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
if (qrcode == null) {
  break missingId;
}

id = R.id.qrcode_desc;
LinearLayout qrcodeDesc = ViewBindings.findChildViewById(rootView, id);
if (qrcodeDesc == null) {
  break missingId;
}

// Throws ClassCastException if the root is any view other than a CardView or one of its
// subclasses.
return new DialogShareImageCardBinding((CardView) rootView, content, footer, imageCardContent,
    inscribeEn, inscribeZh, inviteCode, inviteCodeContainer, qrcode, qrcodeDesc);
}
// Runs only after a break, and id is then the first missing view. A missing qrcode yields a
// message ending in ":id/qrcode".
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
