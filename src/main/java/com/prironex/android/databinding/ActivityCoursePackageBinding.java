/*
 * Binds the course-package layout's twenty-eight required child views into public final fields,
 * including one of the app's own AIHumanView type. Each inflate overload creates the tree from
 * R.layout.activity_course_package and then defers to bind, which can also be called directly on
 * an existing tree. bind looks each child up by ID in a fixed order. It either hands all of them
 * to the private constructor or throws at the first one it cannot find, so a returned instance
 * never holds a null reference. getRoot exposes the top-level LinearLayout passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.player.AIHumanView;

/**
 * The constructor is private, so bind is the only way to obtain an instance; fields are final and
 * set once from one bound view tree.
 */
public final class ActivityCoursePackageBinding implements ViewBinding {
  /**
   * The view given to bind, kept after a cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coursePackageCourseList;

  @NonNull
  public final TextView coursePackageDescription;

  @NonNull
  public final TextView coursePackageGuide;

  @NonNull
  public final ImageView coursePackageSkipTts;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgRelease;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutRelease;

  /**
   * Declared as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView switchVoiceStatus;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  /**
   * Uses the app's AIHumanView type; the generic lookup in bind casts to it, so the layout must
   * place that class at talk_video_container.
   */
  @NonNull
  public final AIHumanView talkVideoContainer;

  @NonNull
  public final ImageView talkVideoContainerBg;

  @NonNull
  public final ImageView talkVideoContainerFront;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tip;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final ImageView titleClose;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final LinearLayout titleTool;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final ConstraintLayout vipIconContainer;

  @NonNull
  public final RelativeLayout xinShouClose;

  @NonNull
  public final RelativeLayout xinShouContainer;

  @NonNull
  public final LinearLayout xinShouContainerBlow;

  /**
   * Just copies the references; bind has already checked every one against null before calling
   * this.
   */
  private ActivityCoursePackageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coursePackageCourseList,
      @NonNull TextView coursePackageDescription, @NonNull TextView coursePackageGuide,
      @NonNull ImageView coursePackageSkipTts, @NonNull ImageView imgHelp, @NonNull ImageView imgLike,
      @NonNull ImageView imgRelease, @NonNull ImageView imgShare, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutRelease, @NonNull View line,
      @NonNull ImageView switchVoiceStatus, @NonNull RelativeLayout talkVideoBgContainer,
      @NonNull AIHumanView talkVideoContainer, @NonNull ImageView talkVideoContainerBg,
      @NonNull ImageView talkVideoContainerFront, @NonNull TextView text1, @NonNull TextView tip,
      @NonNull RelativeLayout titleBack, @NonNull ImageView titleClose,
      @NonNull ConstraintLayout titleContainer, @NonNull LinearLayout titleTool,
      @NonNull TextView tvLike, @NonNull TextView tvRelease,
      @NonNull ConstraintLayout vipIconContainer, @NonNull RelativeLayout xinShouClose,
      @NonNull RelativeLayout xinShouContainer, @NonNull LinearLayout xinShouContainerBlow) {
    // Assignment order does not matter here, because no field is read during construction.
    this.rootView = rootView;
    this.coursePackageCourseList = coursePackageCourseList;
    this.coursePackageDescription = coursePackageDescription;
    this.coursePackageGuide = coursePackageGuide;
    this.coursePackageSkipTts = coursePackageSkipTts;
    this.imgHelp = imgHelp;
    this.imgLike = imgLike;
    this.imgRelease = imgRelease;
    this.imgShare = imgShare;
    this.layoutLike = layoutLike;
    this.layoutRelease = layoutRelease;
    this.line = line;
    this.switchVoiceStatus = switchVoiceStatus;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.text1 = text1;
    this.tip = tip;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleContainer = titleContainer;
    this.titleTool = titleTool;
    this.tvLike = tvLike;
    this.tvRelease = tvRelease;
    this.vipIconContainer = vipIconContainer;
    this.xinShouClose = xinShouClose;
    this.xinShouContainer = xinShouContainer;
    this.xinShouContainerBlow = xinShouContainerBlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which bind
    // requires. Passing parent still lets the root's layout parameters be generated for that
    // parent.
    View root = inflater.inflate(R.layout.activity_course_package, parent, false);
    // The root is attached manually afterwards; this needs a non-null parent whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePackageBinding bind(@NonNull View rootView) {
    // On the first missing view, its ID is kept and the block is left to report it.
    int id;
    // The block is left at the first null lookup. For example, if tip and tv_like were both
    // absent, tip is checked first and is the one reported; tv_like is never looked up.
    missingId: {
      // The generic result is cast to RecyclerView at this assignment; a view of another class at
      // this ID raises ClassCastException instead of the missing-view error.
      RecyclerView coursePackageCourseList = ViewBindings.findChildViewById(rootView, R.id.course_package_course_list);
      if (coursePackageCourseList == null) {
        id = R.id.course_package_course_list;
        break missingId;
      }

      TextView coursePackageDescription = ViewBindings.findChildViewById(rootView, R.id.course_package_description);
      if (coursePackageDescription == null) {
        id = R.id.course_package_description;
        break missingId;
      }

      TextView coursePackageGuide = ViewBindings.findChildViewById(rootView, R.id.course_package_guide);
      if (coursePackageGuide == null) {
        id = R.id.course_package_guide;
        break missingId;
      }

      ImageView coursePackageSkipTts = ViewBindings.findChildViewById(rootView, R.id.course_package_skip_tts);
      if (coursePackageSkipTts == null) {
        id = R.id.course_package_skip_tts;
        break missingId;
      }

      ImageView imgHelp = ViewBindings.findChildViewById(rootView, R.id.img_help);
      if (imgHelp == null) {
        id = R.id.img_help;
        break missingId;
      }

      ImageView imgLike = ViewBindings.findChildViewById(rootView, R.id.img_like);
      if (imgLike == null) {
        id = R.id.img_like;
        break missingId;
      }

      ImageView imgRelease = ViewBindings.findChildViewById(rootView, R.id.img_release);
      if (imgRelease == null) {
        id = R.id.img_release;
        break missingId;
      }

      ImageView imgShare = ViewBindings.findChildViewById(rootView, R.id.img_share);
      if (imgShare == null) {
        id = R.id.img_share;
        break missingId;
      }

      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, R.id.layout_like);
      if (layoutLike == null) {
        id = R.id.layout_like;
        break missingId;
      }

      LinearLayout layoutRelease = ViewBindings.findChildViewById(rootView, R.id.layout_release);
      if (layoutRelease == null) {
        id = R.id.layout_release;
        break missingId;
      }

      // No narrower type is requested, so any view at this ID satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      ImageView switchVoiceStatus = ViewBindings.findChildViewById(rootView, R.id.switch_voice_status);
      if (switchVoiceStatus == null) {
        id = R.id.switch_voice_status;
        break missingId;
      }

      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, R.id.talk_video_bg_container);
      if (talkVideoBgContainer == null) {
        id = R.id.talk_video_bg_container;
        break missingId;
      }

      // If a different view class sits at this ID, the failure is a ClassCastException here, not
      // the missing-view message below.
      AIHumanView talkVideoContainer = ViewBindings.findChildViewById(rootView, R.id.talk_video_container);
      if (talkVideoContainer == null) {
        id = R.id.talk_video_container;
        break missingId;
      }

      ImageView talkVideoContainerBg = ViewBindings.findChildViewById(rootView, R.id.talk_video_container_bg);
      if (talkVideoContainerBg == null) {
        id = R.id.talk_video_container_bg;
        break missingId;
      }

      ImageView talkVideoContainerFront = ViewBindings.findChildViewById(rootView, R.id.talk_video_container_front);
      if (talkVideoContainerFront == null) {
        id = R.id.talk_video_container_front;
        break missingId;
      }

      TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
      if (text1 == null) {
        id = R.id.text1;
        break missingId;
      }

      TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
      if (tip == null) {
        id = R.id.tip;
        break missingId;
      }

      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, R.id.title_back);
      if (titleBack == null) {
        id = R.id.title_back;
        break missingId;
      }

      ImageView titleClose = ViewBindings.findChildViewById(rootView, R.id.title_close);
      if (titleClose == null) {
        id = R.id.title_close;
        break missingId;
      }

      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      LinearLayout titleTool = ViewBindings.findChildViewById(rootView, R.id.title_tool);
      if (titleTool == null) {
        id = R.id.title_tool;
        break missingId;
      }

      TextView tvLike = ViewBindings.findChildViewById(rootView, R.id.tv_like);
      if (tvLike == null) {
        id = R.id.tv_like;
        break missingId;
      }

      TextView tvRelease = ViewBindings.findChildViewById(rootView, R.id.tv_release);
      if (tvRelease == null) {
        id = R.id.tv_release;
        break missingId;
      }

      ConstraintLayout vipIconContainer = ViewBindings.findChildViewById(rootView, R.id.vip_icon_container);
      if (vipIconContainer == null) {
        id = R.id.vip_icon_container;
        break missingId;
      }

      RelativeLayout xinShouClose = ViewBindings.findChildViewById(rootView, R.id.xin_shou_close);
      if (xinShouClose == null) {
        id = R.id.xin_shou_close;
        break missingId;
      }

      RelativeLayout xinShouContainer = ViewBindings.findChildViewById(rootView, R.id.xin_shou_container);
      if (xinShouContainer == null) {
        id = R.id.xin_shou_container;
        break missingId;
      }

      // Last required lookup; passing it means all twenty-eight fields have non-null views.
      LinearLayout xinShouContainerBlow = ViewBindings.findChildViewById(rootView, R.id.xin_shou_container_blow);
      if (xinShouContainerBlow == null) {
        id = R.id.xin_shou_container_blow;
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or ClassCastException is
      // thrown here after every lookup succeeded.
      return new ActivityCoursePackageBinding((LinearLayout) rootView, coursePackageCourseList,
          coursePackageDescription, coursePackageGuide, coursePackageSkipTts, imgHelp, imgLike,
          imgRelease, imgShare, layoutLike, layoutRelease, line, switchVoiceStatus,
          talkVideoBgContainer, talkVideoContainer, talkVideoContainerBg, talkVideoContainerFront,
          text1, tip, titleBack, titleClose, titleContainer, titleTool, tvLike, tvRelease,
          vipIconContainer, xinShouClose, xinShouContainer, xinShouContainerBlow);
    }
    // Converts the stored numeric ID into its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, and no binding
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
