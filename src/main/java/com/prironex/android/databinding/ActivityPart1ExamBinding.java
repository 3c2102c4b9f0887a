/*
 * Gives typed access to the activity_part1_exam layout: a ConstraintLayout root and nine views
 * found by id, including instances of the app's PrepareExamBottomView, SpeakBottomView and
 * AIHumanView classes. inflate builds the tree and defers to bind. bind resolves the ids one after
 * another and either throws, naming the first one missing, or passes every view to the private
 * constructor, so no field of a returned binding is null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;
import com.prironex.android.view.PrepareExamBottomView;
import com.prironex.android.view.SpeakBottomView;

public final class ActivityPart1ExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final PrepareExamBottomView prepareExamBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpeakBottomView speakBottomView;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  @NonNull
  public final AIHumanView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  private ActivityPart1ExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottom, @NonNull PrepareExamBottomView prepareExamBottom,
      @NonNull RecyclerView recyclerView, @NonNull SpeakBottomView speakBottomView,
      @NonNull RelativeLayout talkVideoBgContainer, @NonNull AIHumanView talkVideoContainer,
      @NonNull ImageView talkVideoContainerBg, @NonNull ImageView talkVideoContainerFront) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.prepareExamBottom = prepareExamBottom;
    this.recyclerView = recyclerView;
    this.speakBottomView = speakBottomView;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // All fields are final, so each call returns the same ConstraintLayout captured at
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityPart1ExamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no ViewGroup from which to build layout params for
    // the root. The root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPart1ExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params. Adding to it is a
    // separate step so that root stays the layout's own top view.
    View root = inflater.inflate(R.layout.activity_part1_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPart1ExamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check jumps out of this block to the code after it, with id still naming the
    // lookup that failed. Later ids are not checked, so when several views are absent only the
    // earliest in this sequence is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.prepare_exam_bottom;
      PrepareExamBottomView prepareExamBottom = ViewBindings.findChildViewById(rootView, id);
      if (prepareExamBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speak_bottom_view;
      SpeakBottomView speakBottomView = ViewBindings.findChildViewById(rootView, id);
      if (speakBottomView == null) {
        break missingId;
      }

      id = R.id.talk_video_bg_container;
      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoBgContainer == null) {
        break missingId;
      }

      id = R.id.talk_video_container;
      // The result type is inferred from the declared AIHumanView. A view that has this id but
      // another class therefore fails at this assignment with ClassCastException, not with the
      // missing-view exception below.
      AIHumanView talkVideoContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all nine lookups succeeded; the root cast to ConstraintLayout comes
      // last.
      return new ActivityPart1ExamBinding((ConstraintLayout) rootView, back, bottom,
          prepareExamBottom, recyclerView, speakBottomView, talkVideoBgContainer, talkVideoContainer,
          talkVideoContainerBg, talkVideoContainerFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name, such as one
    // ending in id/talk_video_container, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
