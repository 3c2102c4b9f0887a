/*
 * Binds the include_exam_speak layout, rooted in a ConstraintLayout, to nineteen final fields of
 * typed child views. Several of these are custom view classes: RecordView and RecordLongClickView.
 * Either inflate overload inflates the layout and hands its root to bind, or a caller can bind a
 * root it already has. bind searches for each child in a fixed order and builds an instance only
 * if all are present. The first child not found is reported by resource name in a
 * NullPointerException.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.prironex.android.view.RecordLongClickView;

public final class IncludeExamSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RecordView, so the view found under bottom_time_play must be of that class or a
   * subclass of it.
   */
  @NonNull
  public final RecordView bottomTimePlay;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imgJiaojuan;

  @NonNull
  public final LinearLayout layoutJiaojuan;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSpeak;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTranslate;

  /**
   * Bound from the ID recordLongClick, which is written in camel case unlike the snake_case IDs
   * around it; the field name equals the ID.
   */
  @NonNull
  public final RecordLongClickView recordLongClick;

  @NonNull
  public final TextView speakTime;

  @NonNull
  public final RelativeLayout speech;

  @NonNull
  public final ImageView speekCancel;

  @NonNull
  public final RelativeLayout speekEnsure;

  @NonNull
  public final TextView speekEnsureTxt;

  @NonNull
  public final LinearLayout speekEnsureTxtContainer;

  @NonNull
  public final LinearLayout talkInspireImgCotnainer;

  @NonNull
  public final TextView tvJiaojuan;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so the only way to get an instance is bind, which supplies each view only after
   * finding it.
   */
  private IncludeExamSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecordView bottomTimePlay, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView imgJiaojuan, @NonNull LinearLayout layoutJiaojuan,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutSpeak,
      @NonNull LinearLayout layoutTime, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutTranslate, @NonNull RecordLongClickView recordLongClick,
      @NonNull TextView speakTime, @NonNull RelativeLayout speech, @NonNull ImageView speekCancel,
      @NonNull RelativeLayout speekEnsure, @NonNull TextView speekEnsureTxt,
      @NonNull LinearLayout speekEnsureTxtContainer,
      @NonNull LinearLayout talkInspireImgCotnainer, @NonNull TextView tvJiaojuan,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.bottomTimePlay = bottomTimePlay;
    this.horizontalScrollView = horizontalScrollView;
    this.imgJiaojuan = imgJiaojuan;
    this.layoutJiaojuan = layoutJiaojuan;
    this.layoutReport = layoutReport;
    this.layoutSpeak = layoutSpeak;
    this.layoutTime = layoutTime;
    this.layoutTop = layoutTop;
    this.layoutTranslate = layoutTranslate;
    this.recordLongClick = recordLongClick;
    this.speakTime = speakTime;
    this.speech = speech;
    this.speekCancel = speekCancel;
    this.speekEnsure = speekEnsure;
    this.speekEnsureTxt = speekEnsureTxt;
    this.speekEnsureTxtContainer = speekEnsureTxtContainer;
    this.talkInspireImgCotnainer = talkInspireImgCotnainer;
    this.tvJiaojuan = tvJiaojuan;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExamSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExamSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters. The root is attached explicitly below, and that step needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_exam_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExamSpeakBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is overwritten before each search, so a break leaves it holding the ID that failed. The
    // fixed order decides which missing view is reported: if speech and tv_start are both absent,
    // speech comes first and is named.
    missingId: {
      id = R.id.bottom_time_play;
      // The generic result is cast to RecordView on assignment; a view of another class under this
      // ID throws ClassCastException here instead of breaking.
      RecordView bottomTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimePlay == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.img_jiaojuan;
      ImageView imgJiaojuan = ViewBindings.findChildViewById(rootView, id);
      if (imgJiaojuan == null) {
        break missingId;
      }

      id = R.id.layout_jiaojuan;
      LinearLayout layoutJiaojuan = ViewBindings.findChildViewById(rootView, id);
      if (layoutJiaojuan == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_speak;
      LinearLayout layoutSpeak = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeak == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_translate;
      LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.recordLongClick;
      // Same rule for RecordLongClickView: a type mismatch under recordLongClick throws
      // ClassCastException at this assignment, while absence breaks out with this ID.
      RecordLongClickView recordLongClick = ViewBindings.findChildViewById(rootView, id);
      if (recordLongClick == null) {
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

      id = R.id.talk_inspire_img_cotnainer;
      LinearLayout talkInspireImgCotnainer = ViewBindings.findChildViewById(rootView, id);
      if (talkInspireImgCotnainer == null) {
        break missingId;
      }

      id = R.id.tv_jiaojuan;
      TextView tvJiaojuan = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaojuan == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new IncludeExamSpeakBinding((ConstraintLayout) rootView, bottomTimePlay,
          horizontalScrollView, imgJiaojuan, layoutJiaojuan, layoutReport, layoutSpeak, layoutTime,
          layoutTop, layoutTranslate, recordLongClick, speakTime, speech, speekCancel, speekEnsure,
          speekEnsureTxt, speekEnsureTxtContainer, talkInspireImgCotnainer, tvJiaojuan, tvStart);
    }
    // Maps the failing ID to its package:type/name string for the message. For example, a missing
    // tv_start view ends the message with id/tv_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
