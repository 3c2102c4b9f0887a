/*
 * Wraps the shadowing-sentence dialog layout, whose root is a LinearLayout, in a holder with
 * twenty public view references. These cover a play-and-record control, the sentence text with its
 * scroll and container, a switch, close controls and tab and title text. inflate hands the
 * inflated tree to bind. bind resolves nineteen children by id in field order and throws on the
 * first absent one. The twentieth reference, container2, is the root itself and is never looked
 * up.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.MaxHeightNestedScrollView;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public final class DialogShadowingSentenceBinding implements ViewBinding {
/**
 * Exposed through getRoot. After bind it is the same object as container2.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout container1;

/**
 * Not a child of the root: bind stores the root LinearLayout here, so changes to container2 act on
 * the whole dialog.
 */
@NonNull
public final LinearLayout container2;

/**
 * Typed as plain View, so the lookup accepts any view class carrying the container_out id.
 */
@NonNull
public final View containerOut;

@NonNull
public final ImageView img;

@NonNull
public final PlayAndRecordView playAndRecordView;

@NonNull
public final ConstraintLayout polishPronounce;

@NonNull
public final TextView polishPronounceContentTxt;

@NonNull
public final AttributedTextView polishPronounceSentenceContent;

@NonNull
public final RelativeLayout polishPronounceSentenceContentRoot;

@NonNull
public final MaxHeightNestedScrollView polishPronounceSentenceContentScroll;

@NonNull
public final ConstraintLayout polishPronounceVip;

@NonNull
public final ImageView polishPronounceVipImg;

@NonNull
public final ConstraintLayout polishReadSentence;

@NonNull
public final ImageView popupTitleClose;

@NonNull
public final RelativeLayout popupTitleCloseContainer;

@NonNull
public final SwitchButton showPolishSentenceLinkCheck;

/**
 * Also plain View, so its layout entry can be any widget type without breaking bind.
 */
@NonNull
public final View showPolishSentenceLinkCheckNotice;

@NonNull
public final LinearLayout tab1;

@NonNull
public final TextView tvLink;

@NonNull
public final TextView tvTitle;

/**
 * Private, so every instance comes from bind with all twenty references non-null.
 */
private DialogShadowingSentenceBinding(@NonNull LinearLayout rootView,
@NonNull LinearLayout container1, @NonNull LinearLayout container2, @NonNull View containerOut,
@NonNull ImageView img, @NonNull PlayAndRecordView playAndRecordView,
@NonNull ConstraintLayout polishPronounce, @NonNull TextView polishPronounceContentTxt,
@NonNull AttributedTextView polishPronounceSentenceContent,
@NonNull RelativeLayout polishPronounceSentenceContentRoot,
@NonNull MaxHeightNestedScrollView polishPronounceSentenceContentScroll,
@NonNull ConstraintLayout polishPronounceVip, @NonNull ImageView polishPronounceVipImg,
@NonNull ConstraintLayout polishReadSentence, @NonNull ImageView popupTitleClose,
@NonNull RelativeLayout popupTitleCloseContainer,
@NonNull SwitchButton showPolishSentenceLinkCheck,
@NonNull View showPolishSentenceLinkCheckNotice, @NonNull LinearLayout tab1,
@NonNull TextView tvLink, @NonNull TextView tvTitle) {
this.rootView = rootView;
this.container1 = container1;
this.container2 = container2;
this.containerOut = containerOut;
this.img = img;
this.playAndRecordView = playAndRecordView;
this.polishPronounce = polishPronounce;
this.polishPronounceContentTxt = polishPronounceContentTxt;
this.polishPronounceSentenceContent = polishPronounceSentenceContent;
this.polishPronounceSentenceContentRoot = polishPronounceSentenceContentRoot;
this.polishPronounceSentenceContentScroll = polishPronounceSentenceContentScroll;
this.polishPronounceVip = polishPronounceVip;
this.polishPronounceVipImg = polishPronounceVipImg;
this.polishReadSentence = polishReadSentence;
this.popupTitleClose = popupTitleClose;
this.popupTitleCloseContainer = popupTitleCloseContainer;
this.showPolishSentenceLinkCheck = showPolishSentenceLinkCheck;
this.showPolishSentenceLinkCheckNotice = showPolishSentenceLinkCheckNotice;
this.tab1 = tab1;
this.tvLink = tvLink;
this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootView;
}

@NonNull
public static DialogShadowingSentenceBinding inflate(@NonNull LayoutInflater inflater) {
// No parent, so the root is inflated without parent layout parameters.
return inflate(inflater, null, false);
}

@NonNull
public static DialogShadowingSentenceBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Inflated unattached, and addView below attaches it when asked. A true flag with a null parent
// throws a NullPointerException there.
View root = inflater.inflate(R.layout.dialog_shadowing_sentence, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DialogShadowingSentenceBinding bind(@NonNull View rootView) {
// Leaves the block with the id of the first missing view.
int id;
missingId: {
// Lookup order decides which id the error names: if both img and tv_title are absent, img is
// reported.
id = R.id.container1;
LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
if (container1 == null) {
  break missingId;
}

// Taken from the root rather than searched for, so no id is checked here and this step cannot fail
// unless the root is not a LinearLayout.
LinearLayout container2 = (LinearLayout) rootView;

id = R.id.container_out;
View containerOut = ViewBindings.findChildViewById(rootView, id);
if (containerOut == null) {
  break missingId;
}

id = R.id.img;
ImageView img = ViewBindings.findChildViewById(rootView, id);
if (img == null) {
  break missingId;
}

id = R.id.play_and_record_view;
// findChildViewById is generic, so a view that has this id but another class throws
// ClassCastException at this assignment instead of yielding null.
PlayAndRecordView playAndRecordView = ViewBindings.findChildViewById(rootView, id);
if (playAndRecordView == null) {
  break missingId;
}

id = R.id.polish_pronounce;
ConstraintLayout polishPronounce = ViewBindings.findChildViewById(rootView, id);
if (polishPronounce == null) {
  break missingId;
}

id = R.id.polish_pronounce_content_txt;
TextView polishPronounceContentTxt = ViewBindings.findChildViewById(rootView, id);
if (polishPronounceContentTxt == null) {
  break missingId;
}

id = R.id.polish_pronounce_sentence_content;
// The same generic rule applies to custom classes such as this text view and the scroll view
// below: the layout must declare exactly this class or a subclass.
AttributedTextView polishPronounceSentenceContent = ViewBindings.findChildViewById(rootView, id);
if (polishPronounceSentenceContent == null) {
  break missingId;
}

id = R.id.polish_pronounce_sentence_content_root;
RelativeLayout polishPronounceSentenceContentRoot = ViewBindings.findChildViewById(rootView, id);
if (polishPronounceSentenceContentRoot == null) {
  break missingId;
}

id = R.id.polish_pronounce_sentence_content_scroll;
MaxHeightNestedScrollView polishPronounceSentenceContentScroll = ViewBindings.findChildViewById(rootView, id);
if (polishPronounceSentenceContentScroll == null) {
  break missingId;
}

id = R.id.polish_pronounce_vip;
ConstraintLayout polishPronounceVip = ViewBindings.findChildViewById(rootView, id);
if (polishPronounceVip == null) {
  break missingId;
}

id = R.id.polish_pronounce_vip_img;
ImageView polishPronounceVipImg = ViewBindings.findChildViewById(rootView, id);
if (polishPronounceVipImg == null) {
  break missingId;
}

id = R.id.polish_read_sentence;
ConstraintLayout polishReadSentence = ViewBindings.findChildViewById(rootView, id);
if (polishReadSentence == null) {
  break missingId;
}

id = R.id.popup_title_close;
ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
if (popupTitleClose == null) {
  break missingId;
}

id = R.id.popup_title_close_container;
RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
if (popupTitleCloseContainer == null) {
  break missingId;
}

id = R.id.show_polish_sentence_link_check;
// The switch class comes from an external widget library, so the layout entry must use that class
// for the cast to hold.
SwitchButton showPolishSentenceLinkCheck = ViewBindings.findChildViewById(rootView, id);
if (showPolishSentenceLinkCheck == null) {
  break missingId;
}

id = R.id.show_polish_sentence_link_check_notice;
View showPolishSentenceLinkCheckNotice = ViewBindings.findChildViewById(rootView, id);
if (showPolishSentenceLinkCheckNotice == null) {
  break missingId;
}

id = R.id.tab_1;
LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
if (tab1 == null) {
  break missingId;
}

id = R.id.tv_link;
TextView tvLink = ViewBindings.findChildViewById(rootView, id);
if (tvLink == null) {
  break missingId;
}

id = R.id.tv_title;
TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
if (tvTitle == null) {
  break missingId;
}

// Throws ClassCastException if the root is not a LinearLayout. The earlier cast for container2
// would already have failed in that case.
return new DialogShadowingSentenceBinding((LinearLayout) rootView, container1, container2,
    containerOut, img, playAndRecordView, polishPronounce, polishPronounceContentTxt,
    polishPronounceSentenceContent, polishPronounceSentenceContentRoot,
    polishPronounceSentenceContentScroll, polishPronounceVip, polishPronounceVipImg,
    polishReadSentence, popupTitleClose, popupTitleCloseContainer, showPolishSentenceLinkCheck,
    showPolishSentenceLinkCheckNotice, tab1, tvLink, tvTitle);
}
// id still holds the last value assigned before the break, which is the first missing view. The
// message then ends with its full name, for example ":id/tv_link".
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
