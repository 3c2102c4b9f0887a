/*
 * Holds typed references to the views of the course preview layout so callers can reach them
 * without repeated id lookups. An instance comes from inflate, which inflates the layout and
 * passes it to bind, or from calling bind directly on a view that is already inflated. bind
 * resolves all twenty-two child views by id in a fixed order and throws as soon as one is missing,
 * so a finished instance has every field set. The fields are final, so the binding cannot change
 * after construction, and the root stays private behind getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.VideoGiftView;

public final class ActivityCoursePreviewBinding implements ViewBinding {
  /**
   * The inflated layout's top view, cast from the View given to bind; a root of any other type
   * makes bind fail with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityCoursePreviewBasic;

  @NonNull
  public final LinearLayout activityCoursePreviewDescription;

  @NonNull
  public final TextView activityCoursePreviewDescriptionText;

  @NonNull
  public final LinearLayout activityCoursePreviewHasRecord;

  @NonNull
  public final TextView activityCoursePreviewRecover;

  @NonNull
  public final TextView activityCoursePreviewRestart;

  @NonNull
  public final TextView activityCoursePreviewShizhan;

  /**
   * Resolved like the other views; this class only stores the reference, so setting an adapter or
   * layout manager is up to the caller.
   */
  @NonNull
  public final RecyclerView courseDetailRecord;

  @NonNull
  public final LinearLayout courseDetailRecordContainer;

  @NonNull
  public final TextView lessonSkip;

  @NonNull
  public final ImageView switchVoiceStatus;

  @NonNull
  public final ImageView talkTitlePortrait;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  /**
   * Typed as the project's own VideoGiftView, so the view declared under this id in the layout
   * must be that class or a subclass; otherwise the generic lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final VideoGiftView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final ImageView titleClose;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final LinearLayout titleTitleContainer;

  @NonNull
  public final LinearLayout titleTool;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references without checking them again.
   */
  private ActivityCoursePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCoursePreviewBasic,
      @NonNull LinearLayout activityCoursePreviewDescription,
      @NonNull TextView activityCoursePreviewDescriptionText,
      @NonNull LinearLayout activityCoursePreviewHasRecord,
      @NonNull TextView activityCoursePreviewRecover, @NonNull TextView activityCoursePreviewRestart,
      @NonNull TextView activityCoursePreviewShizhan, @NonNull RecyclerView courseDetailRecord,
      @NonNull LinearLayout courseDetailRecordContainer, @NonNull TextView lessonSkip,
      @NonNull ImageView switchVoiceStatus, @NonNull ImageView talkTitlePortrait,
      @NonNull RelativeLayout talkVideoBgContainer, @NonNull VideoGiftView talkVideoContainer,
      @NonNull ImageView talkVideoContainerBg, @NonNull ImageView talkVideoContainerFront,
      @NonNull RelativeLayout titleBack, @NonNull ImageView titleClose,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull LinearLayout titleTitleContainer, @NonNull LinearLayout titleTool) {
    this.rootView = rootView;
    this.activityCoursePreviewBasic = activityCoursePreviewBasic;
    this.activityCoursePreviewDescription = activityCoursePreviewDescription;
    this.activityCoursePreviewDescriptionText = activityCoursePreviewDescriptionText;
    this.activityCoursePreviewHasRecord = activityCoursePreviewHasRecord;
    this.activityCoursePreviewRecover = activityCoursePreviewRecover;
    this.activityCoursePreviewRestart = activityCoursePreviewRestart;
    this.activityCoursePreviewShizhan = activityCoursePreviewShizhan;
    this.courseDetailRecord = courseDetailRecord;
    this.courseDetailRecordContainer = courseDetailRecordContainer;
    this.lessonSkip = lessonSkip;
    this.switchVoiceStatus = switchVoiceStatus;
    this.talkTitlePortrait = talkTitlePortrait;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTitleContainer = titleTitleContainer;
    this.titleTool = titleTool;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the view to hand to a
   * container, for example through setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no container to turn the root's
   * layout_ attributes into layout parameters.
   */
  @NonNull
  public static ActivityCoursePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and passes parent only so the inflater can build
    // matching layout parameters; attaching by hand below keeps root as the inflated layout,
    // whereas an attaching inflate returns parent instead.
    View root = inflater.inflate(R.layout.activity_course_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the expected ids, so it can also bind a layout that
   * was inflated elsewhere, as long as the root is a LinearLayout.
   */
  @NonNull
  public static ActivityCoursePreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block acts as a goto: a successful run returns from inside it, so the code after
    // the block runs only after a break, when id still holds the id that failed.
    missingId: {
      // The lookups run in this order, so when several views are absent the error names the
      // earliest one; for example, if both lesson_skip and title_close are missing, id stops at
      // R.id.lesson_skip.
      id = R.id.activity_course_preview_basic;
      LinearLayout activityCoursePreviewBasic = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewBasic == null) {
        break missingId;
      }

      id = R.id.activity_course_preview_description;
      LinearLayout activityCoursePreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewDescription == null) {
        break missingId;
      }

      id = R.id.activity_course_preview_description_text;
      TextView activityCoursePreviewDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewDescriptionText == null) {
        break missingId;
      }

      id = R.id.activity_course_preview_has_record;
      LinearLayout activityCoursePreviewHasRecord = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewHasRecord == null) {
        break missingId;
      }

      id = R.id.activity_course_preview_recover;
      TextView activityCoursePreviewRecover = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewRecover == null) {
        break missingId;
      }

      id = R.id.activity_course_preview_restart;
      TextView activityCoursePreviewRestart = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewRestart == null) {
        break missingId;
      }

      id = R.id.activity_course_preview_shizhan;
      TextView activityCoursePreviewShizhan = ViewBindings.findChildViewById(rootView, id);
      if (activityCoursePreviewShizhan == null) {
        break missingId;
      }

      id = R.id.course_detail_record;
      RecyclerView courseDetailRecord = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailRecord == null) {
        break missingId;
      }

      id = R.id.course_detail_record_container;
      LinearLayout courseDetailRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailRecordContainer == null) {
        break missingId;
      }

      id = R.id.lesson_skip;
      TextView lessonSkip = ViewBindings.findChildViewById(rootView, id);
      if (lessonSkip == null) {
        break missingId;
      }

      id = R.id.switch_voice_status;
      ImageView switchVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceStatus == null) {
        break missingId;
      }

      id = R.id.talk_title_portrait;
      ImageView talkTitlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkTitlePortrait == null) {
        break missingId;
      }

      id = R.id.talk_video_bg_container;
      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoBgContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container;
      VideoGiftView talkVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container_bg;
      ImageView talkVideoContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainerBg == null) {
        break missingId;
      }

      id = R.id.talk_video_container_front;
      ImageView talkVideoContainerFront = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoContainerFront == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_close;
      ImageView titleClose = ViewBindings.findChildViewById(rootView, id);
      if (titleClose == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_title_container;
      LinearLayout titleTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_tool;
      LinearLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the arguments must follow the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new ActivityCoursePreviewBinding((LinearLayout) rootView, activityCoursePreviewBasic,
          activityCoursePreviewDescription, activityCoursePreviewDescriptionText,
          activityCoursePreviewHasRecord, activityCoursePreviewRecover, activityCoursePreviewRestart,
          activityCoursePreviewShizhan, courseDetailRecord, courseDetailRecordContainer, lessonSkip,
          switchVoiceStatus, talkTitlePortrait, talkVideoBgContainer, talkVideoContainer,
          talkVideoContainerBg, talkVideoContainerFront, titleBack, titleClose, titleContainer,
          titleTitle, titleTitleContainer, titleTool);
    }
    // getResourceName turns the int id into its package:type/entry form, so for the example above
    // the message ends with id/lesson_skip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract and gives callers
    // a readable resource name in place of a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
