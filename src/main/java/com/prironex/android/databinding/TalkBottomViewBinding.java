/*
 * Wraps the view tree of the talk_bottom_view layout, whose root is a LinearLayout. It keeps typed
 * references to its parts: an EditText, a Button, a RecordView, a HorizontalScrollView, and a
 * number of containers, images and text views. Both inflate overloads build the tree and pass its
 * root to bind, which resolves every child by id in a fixed order and builds the binding only when
 * all are found. The private constructor stores each reference in a final field, so no field is
 * ever null or reassigned. The first absent view ends binding with a NullPointerException naming
 * its resource, and layout_2 holds the root itself rather than a child.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.prironex.android.utils.RecordView;

public final class TalkBottomViewBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind stores the same object in layout_2, so both refer
   * to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final LinearLayout bottomReport;

  @NonNull
  public final RecordView bottomTimePlay;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView imgHand1;

  @NonNull
  public final ImageView imgKeyboard;

  /**
   * Unlike every other field it has a snake-case name, while the constructor parameter is layout2,
   * so code using this binding must refer to it as layout_2. It holds the root, not a child.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutSpeak;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView speakTime;

  @NonNull
  public final RelativeLayout speech;

  @NonNull
  public final ImageView speekCancel;

  @NonNull
  public final ImageView speekCancelContinue;

  @NonNull
  public final RelativeLayout speekEnsure;

  @NonNull
  public final TextView speekEnsureTxt;

  @NonNull
  public final LinearLayout speekEnsureTxtContainer;

  @NonNull
  public final RelativeLayout talkChange;

  @NonNull
  public final RelativeLayout talkChinese;

  @NonNull
  public final ImageView talkContinueTalk;

  @NonNull
  public final RelativeLayout talkHandPaper1;

  @NonNull
  public final RelativeLayout talkInspire;

  @NonNull
  public final LinearLayout talkInspireImgCotnainer;

  /**
   * Declared as a plain View, so it offers only View methods without a cast; the same holds for
   * talkSettingNotice1.
   */
  @NonNull
  public final View talkInspireNotice;

  @NonNull
  public final RelativeLayout talkSetting1;

  @NonNull
  public final ImageView talkSettingImg1;

  @NonNull
  public final LinearLayout talkSettingImgCotnainer1;

  @NonNull
  public final View talkSettingNotice1;

  @NonNull
  public final Button talkShowReport;

  @NonNull
  public final EditText talkTextInput;

  @NonNull
  public final ImageView talkTextSend;

  @NonNull
  public final ImageView talkToSpeech;

  /**
   * Private and called only by bind after every lookup has succeeded, so none of the arguments is
   * null. The parameter layout2 is stored in the field layout_2.
   */
  private TalkBottomViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull LinearLayout bottomBtn, @NonNull LinearLayout bottomReport,
      @NonNull RecordView bottomTimePlay, @NonNull LinearLayout container1,
      @NonNull ImageView imgHand1, @NonNull ImageView imgKeyboard, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutInput, @NonNull LinearLayout layoutSpeak,
      @NonNull LinearLayout layoutTip, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView speakTime, @NonNull RelativeLayout speech, @NonNull ImageView speekCancel,
      @NonNull ImageView speekCancelContinue, @NonNull RelativeLayout speekEnsure,
      @NonNull TextView speekEnsureTxt, @NonNull LinearLayout speekEnsureTxtContainer,
      @NonNull RelativeLayout talkChange, @NonNull RelativeLayout talkChinese,
      @NonNull ImageView talkContinueTalk, @NonNull RelativeLayout talkHandPaper1,
      @NonNull RelativeLayout talkInspire, @NonNull LinearLayout talkInspireImgCotnainer,
      @NonNull View talkInspireNotice, @NonNull RelativeLayout talkSetting1,
      @NonNull ImageView talkSettingImg1, @NonNull LinearLayout talkSettingImgCotnainer1,
      @NonNull View talkSettingNotice1, @NonNull Button talkShowReport,
      @NonNull EditText talkTextInput, @NonNull ImageView talkTextSend,
      @NonNull ImageView talkToSpeech) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomBtn = bottomBtn;
    this.bottomReport = bottomReport;
    this.bottomTimePlay = bottomTimePlay;
    this.container1 = container1;
    this.imgHand1 = imgHand1;
    this.imgKeyboard = imgKeyboard;
    this.layout_2 = layout2;
    this.layoutInput = layoutInput;
    this.layoutSpeak = layoutSpeak;
    this.layoutTip = layoutTip;
    this.scrollView = scrollView;
    this.speakTime = speakTime;
    this.speech = speech;
    this.speekCancel = speekCancel;
    this.speekCancelContinue = speekCancelContinue;
    this.speekEnsure = speekEnsure;
    this.speekEnsureTxt = speekEnsureTxt;
    this.speekEnsureTxtContainer = speekEnsureTxtContainer;
    this.talkChange = talkChange;
    this.talkChinese = talkChinese;
    this.talkContinueTalk = talkContinueTalk;
    this.talkHandPaper1 = talkHandPaper1;
    this.talkInspire = talkInspire;
    this.talkInspireImgCotnainer = talkInspireImgCotnainer;
    this.talkInspireNotice = talkInspireNotice;
    this.talkSetting1 = talkSetting1;
    this.talkSettingImg1 = talkSettingImg1;
    this.talkSettingImgCotnainer1 = talkSettingImgCotnainer1;
    this.talkSettingNotice1 = talkSettingNotice1;
    this.talkShowReport = talkShowReport;
    this.talkTextInput = talkTextInput;
    this.talkTextSend = talkTextSend;
    this.talkToSpeech = talkToSpeech;
  }

  /**
   * When the binding comes from inflate with attachToParent false, this root has no parent yet,
   * and the caller must add it before it is shown.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater cannot build the root's layout params, and the
    // caller has to supply params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attach stays false. With true,
    // LayoutInflater would return the parent, and bind would then look for the children in the
    // wrong tree, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.talk_bottom_view, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but it must be non-null whenever attachToParent is true, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkBottomViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Lookups run in the order below and stop at the first null. If bottom_report and
    // talk_to_speech are both absent, the break comes at bottom_report, and only that name reaches
    // the message.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      LinearLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottom_report;
      LinearLayout bottomReport = ViewBindings.findChildViewById(rootView, id);
      if (bottomReport == null) {
        break missingId;
      }

      id = R.id.bottom_time_play;
      // Each lookup takes its result type from the variable it is assigned to. A view with this id
      // that is not a RecordView fails here with ClassCastException, not with the missing-view
      // error.
      RecordView bottomTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimePlay == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.img_hand_1;
      ImageView imgHand1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHand1 == null) {
        break missingId;
      }

      id = R.id.img_keyboard;
      ImageView imgKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (imgKeyboard == null) {
        break missingId;
      }

      // Takes the root by cast, not by lookup, and a root that is not a LinearLayout throws
      // ClassCastException here. id still holds img_keyboard, which is harmless because the next
      // step sets it again before any break.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_speak;
      LinearLayout layoutSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeak == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speak_time;
      TextView speakTime = ViewBindings.findChildViewById(rootView, id);
      if (speakTime == null) {
        break missingId;
      }

      id = R.id.speech;
      RelativeLayout speech = ViewBindings.findChildViewById(rootView, id);
      if (speech == null) {
        break missingId;
      }

      id = R.id.speek_cancel;
      ImageView speekCancel = ViewBindings.findChildViewById(rootView, id);
      if (speekCancel == null) {
        break missingId;
      }

      id = R.id.speek_cancel_continue;
      ImageView speekCancelContinue = ViewBindings.findChildViewById(rootView, id);
      if (speekCancelContinue == null) {
        break missingId;
      }

      id = R.id.speek_ensure;
      RelativeLayout speekEnsure = ViewBindings.findChildViewById(rootView, id);
      if (speekEnsure == null) {
        break missingId;
      }

      id = R.id.speek_ensure_txt;
      TextView speekEnsureTxt = ViewBindings.findChildViewById(rootView, id);
      if (speekEnsureTxt == null) {
        break missingId;
      }

      id = R.id.speek_ensure_txt_container;
      LinearLayout speekEnsureTxtContainer = ViewBindings.findChildViewById(rootView, id);
      if (speekEnsureTxtContainer == null) {
        break missingId;
      }

      id = R.id.talk_change;
      RelativeLayout talkChange = ViewBindings.findChildViewById(rootView, id);
      if (talkChange == null) {
        break missingId;
      }

      id = R.id.talk_chinese;
      RelativeLayout talkChinese = ViewBindings.findChildViewById(rootView, id);
      if (talkChinese == null) {
        break missingId;
      }

      id = R.id.talk_continue_talk;
      ImageView talkContinueTalk = ViewBindings.findChildViewById(rootView, id);
      if (talkContinueTalk == null) {
        break missingId;
      }

      id = R.id.talk_hand_paper1;
      RelativeLayout talkHandPaper1 = ViewBindings.findChildViewById(rootView, id);
      if (talkHandPaper1 == null) {
        break missingId;
      }

      id = R.id.talk_inspire;
      RelativeLayout talkInspire = ViewBindings.findChildViewById(rootView, id);
      if (talkInspire == null) {
        break missingId;
      }

      id = R.id.talk_inspire_img_cotnainer;
      LinearLayout talkInspireImgCotnainer = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireImgCotnainer == null) {
        break missingId;
      }

      id = R.id.talk_inspire_notice;
      View talkInspireNotice = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireNotice == null) {
        break missingId;
      }

      id = R.id.talk_setting1;
      RelativeLayout talkSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSetting1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_img1;
      ImageView talkSettingImg1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingImg1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_img_cotnainer1;
      LinearLayout talkSettingImgCotnainer1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingImgCotnainer1 == null) {
        break missingId;
      }

      id = R.id.talk_setting_notice1;
      View talkSettingNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (talkSettingNotice1 == null) {
        break missingId;
      }

      id = R.id.talk_show_report;
      Button talkShowReport = ViewBindings.findChildViewById(rootView, id);
      if (talkShowReport == null) {
        break missingId;
      }

      id = R.id.talk_text_input;
      EditText talkTextInput = ViewBindings.findChildViewById(rootView, id);
      if (talkTextInput == null) {
        break missingId;
      }

      id = R.id.talk_text_send;
      ImageView talkTextSend = ViewBindings.findChildViewById(rootView, id);
      if (talkTextSend == null) {
        break missingId;
      }

      id = R.id.talk_to_speech;
      ImageView talkToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (talkToSpeech == null) {
        break missingId;
      }

      // The root is cast again for rootView, so this argument and layout2 are one object.
      return new TalkBottomViewBinding((LinearLayout) rootView, bottom, bottomBtn, bottomReport,
          bottomTimePlay, container1, imgHand1, imgKeyboard, layout2, layoutInput, layoutSpeak,
          layoutTip, scrollView, speakTime, speech, speekCancel, speekCancelContinue, speekEnsure,
          speekEnsureTxt, speekEnsureTxtContainer, talkChange, talkChinese, talkContinueTalk,
          talkHandPaper1, talkInspire, talkInspireImgCotnainer, talkInspireNotice, talkSetting1,
          talkSettingImg1, talkSettingImgCotnainer1, talkSettingNotice1, talkShowReport,
          talkTextInput, talkTextSend, talkToSpeech);
    }
    // This is reached only through a break, with id holding the first missing view.
    // getResourceName gives the full name, for example com.prironex.android:id/bottom, which the
    // message then quotes.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps bind and both inflate overloads non-null for
    // their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
