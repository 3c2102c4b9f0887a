/*
 * Binds the create-course screen's layout into an object that exposes its required views as typed
 * fields. inflate builds the tree from R.layout.activity_create_course, may add it to a parent,
 * and then calls bind. bind resolves each view by id in a fixed order and passes them all to the
 * private constructor. One entry, talkContainer, is not looked up but is taken from the root view
 * itself, so it and getRoot refer to the same object. If any lookup returns null, bind stops and
 * throws an exception naming the first missing id, so no partly filled binding is ever returned.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RecordView;
import com.prironex.android.utils.player.AIHumanView;

public final class ActivityCreateCourseBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It must be a RelativeLayout because bind casts to that type, and it
   * is the same object as talkContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a successful lookup in bind, so
   * it is never null once the binding exists.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final LinearLayout bottomText;

  @NonNull
  public final RelativeLayout bottomTime;

  @NonNull
  public final LinearLayout bottomTimeContainer1;

  /**
   * Declared with the app's RecordView type. The lookup result is cast to that type when bind
   * assigns it, so a view of another type under bottom_time_play fails with ClassCastException
   * rather than being reported as missing.
   */
  @NonNull
  public final RecordView bottomTimePlay;

  @NonNull
  public final RecyclerView recyclerviewMessages;

  @NonNull
  public final RelativeLayout speech;

  @NonNull
  public final TextView speechTimeLimit;

  @NonNull
  public final TextView speechTimeText;

  @NonNull
  public final ImageView speekCancel;

  @NonNull
  public final RelativeLayout speekEnsure;

  @NonNull
  public final ImageView switchVoiceStatus;

  @NonNull
  public final LinearLayout talkBottom;

  /**
   * Refers to the same object as rootView, not to a separate child, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final RelativeLayout talkContainer;

  @NonNull
  public final ImageView talkKeyboard;

  @NonNull
  public final ImageView talkRandom;

  @NonNull
  public final SwipeRefreshLayout talkRefresh;

  @NonNull
  public final EditText talkTextInput;

  @NonNull
  public final ImageView talkTextRandom;

  @NonNull
  public final ImageView talkTextSend;

  @NonNull
  public final ImageView talkTitlePortrait;

  @NonNull
  public final ImageView talkToSpeech;

  @NonNull
  public final RelativeLayout talkVideoBgContainer;

  /**
   * Declared with AIHumanView, and the type is checked in bind in the same way as bottomTimePlay.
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

  @NonNull
  public final TextView txt1;

  @NonNull
  public final RelativeLayout xinShouClose;

  @NonNull
  public final RelativeLayout xinShouContainer;

  @NonNull
  public final LinearLayout xinShouContainerBlow;

  /**
   * Many parameters share a type (RelativeLayout, ImageView, LinearLayout, TextView). Swapping two
   * of them here or in the call from bind would still compile but would bind views to the wrong
   * fields, so the order must match the call exactly.
   */
  private ActivityCreateCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout bottomBtn,
      @NonNull LinearLayout bottomText, @NonNull RelativeLayout bottomTime,
      @NonNull LinearLayout bottomTimeContainer1, @NonNull RecordView bottomTimePlay,
      @NonNull RecyclerView recyclerviewMessages, @NonNull RelativeLayout speech,
      @NonNull TextView speechTimeLimit, @NonNull TextView speechTimeText,
      @NonNull ImageView speekCancel, @NonNull RelativeLayout speekEnsure,
      @NonNull ImageView switchVoiceStatus, @NonNull LinearLayout talkBottom,
      @NonNull RelativeLayout talkContainer, @NonNull ImageView talkKeyboard,
      @NonNull ImageView talkRandom, @NonNull SwipeRefreshLayout talkRefresh,
      @NonNull EditText talkTextInput, @NonNull ImageView talkTextRandom,
      @NonNull ImageView talkTextSend, @NonNull ImageView talkTitlePortrait,
      @NonNull ImageView talkToSpeech, @NonNull RelativeLayout talkVideoBgContainer,
      @NonNull AIHumanView talkVideoContainer, @NonNull ImageView talkVideoContainerBg,
      @NonNull ImageView talkVideoContainerFront, @NonNull TextView text1,
      @NonNull RelativeLayout titleBack, @NonNull ImageView titleClose,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle,
      @NonNull LinearLayout titleTitleContainer, @NonNull LinearLayout titleTool,
      @NonNull TextView txt1, @NonNull RelativeLayout xinShouClose,
      @NonNull RelativeLayout xinShouContainer, @NonNull LinearLayout xinShouContainerBlow) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomBtn = bottomBtn;
    this.bottomText = bottomText;
    this.bottomTime = bottomTime;
    this.bottomTimeContainer1 = bottomTimeContainer1;
    this.bottomTimePlay = bottomTimePlay;
    this.recyclerviewMessages = recyclerviewMessages;
    this.speech = speech;
    this.speechTimeLimit = speechTimeLimit;
    this.speechTimeText = speechTimeText;
    this.speekCancel = speekCancel;
    this.speekEnsure = speekEnsure;
    this.switchVoiceStatus = switchVoiceStatus;
    this.talkBottom = talkBottom;
    this.talkContainer = talkContainer;
    this.talkKeyboard = talkKeyboard;
    this.talkRandom = talkRandom;
    this.talkRefresh = talkRefresh;
    this.talkTextInput = talkTextInput;
    this.talkTextRandom = talkTextRandom;
    this.talkTextSend = talkTextSend;
    this.talkTitlePortrait = talkTitlePortrait;
    this.talkToSpeech = talkToSpeech;
    this.talkVideoBgContainer = talkVideoBgContainer;
    this.talkVideoContainer = talkVideoContainer;
    this.talkVideoContainerBg = talkVideoContainerBg;
    this.talkVideoContainerFront = talkVideoContainerFront;
    this.text1 = text1;
    this.titleBack = titleBack;
    this.titleClose = titleClose;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTitleContainer = titleTitleContainer;
    this.titleTool = titleTool;
    this.txt1 = txt1;
    this.xinShouClose = xinShouClose;
    this.xinShouContainer = xinShouContainer;
    this.xinShouContainerBlow = xinShouContainerBlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance held in talkContainer.
    return rootView;
  }

  @NonNull
  public static ActivityCreateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here, because attach is false. Attaching
    // happens below, so bind always works on the returned root.
    View root = inflater.inflate(R.layout.activity_create_course, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCourseBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so that the code after the labeled block can name
    // whichever view was not found.
    int id;
    // Any break leaves this block early and skips the return, so control reaches the throw below.
    // Lookups run strictly in order, and the first failure ends the search.
    missingId: {
      id = R.id.bottom;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A wrong type fails there with ClassCastException, while a missing view returns
      // null and breaks out.
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      LinearLayout bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      LinearLayout bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottom_time;
      RelativeLayout bottomTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomTime == null) {
        break missingId;
      }

      id = R.id.bottom_time_container1;
      LinearLayout bottomTimeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimeContainer1 == null) {
        break missingId;
      }

      id = R.id.bottom_time_play;
      RecordView bottomTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimePlay == null) {
        break missingId;
      }

      id = R.id.recyclerview_messages;
      RecyclerView recyclerviewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMessages == null) {
        break missingId;
      }

      // From here the views are found one at a time in the same pattern. Each one is checked for
      // null before the next lookup, so a missing speech view stops the search before
      // speech_time_limit is ever looked up.
      id = R.id.speech;
      RelativeLayout speech = ViewBindings.findChildViewById(rootView, id);
      if (speech == null) {
        break missingId;
      }

      id = R.id.speech_time_limit;
      TextView speechTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (speechTimeLimit == null) {
        break missingId;
      }

      id = R.id.speech_time_text;
      TextView speechTimeText = ViewBindings.findChildViewById(rootView, id);
      if (speechTimeText == null) {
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

      id = R.id.switch_voice_status;
      ImageView switchVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceStatus == null) {
        break missingId;
      }

      // talk_bottom is the last lookup before the root is reused as talkContainer, so
      // R.id.talk_bottom is the value id keeps through that step.
      id = R.id.talk_bottom;
      LinearLayout talkBottom = ViewBindings.findChildViewById(rootView, id);
      if (talkBottom == null) {
        break missingId;
      }

      // talk_container is the layout's root view itself
      RelativeLayout talkContainer = (RelativeLayout) rootView;

      // findChildViewById searches only below the root, so the root's own id could not be found
      // that way; that is why talk_container is taken directly above. id is reassigned here before
      // the next search, so a failure from this point on is still reported under its own id.
      id = R.id.talk_keyboard;
      ImageView talkKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (talkKeyboard == null) {
        break missingId;
      }

      id = R.id.talk_random;
      ImageView talkRandom = ViewBindings.findChildViewById(rootView, id);
      if (talkRandom == null) {
        break missingId;
      }

      id = R.id.talk_refresh;
      SwipeRefreshLayout talkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (talkRefresh == null) {
        break missingId;
      }

      id = R.id.talk_text_input;
      // An EditText found under talk_text_input; like the others, it must exist in the layout or
      // bind throws.
      EditText talkTextInput = ViewBindings.findChildViewById(rootView, id);
      if (talkTextInput == null) {
        break missingId;
      }

      id = R.id.talk_text_random;
      ImageView talkTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (talkTextRandom == null) {
        break missingId;
      }

      id = R.id.talk_text_send;
      ImageView talkTextSend = ViewBindings.findChildViewById(rootView, id);
      if (talkTextSend == null) {
        break missingId;
      }

      id = R.id.talk_title_portrait;
      ImageView talkTitlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (talkTitlePortrait == null) {
        break missingId;
      }

      id = R.id.talk_to_speech;
      ImageView talkToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (talkToSpeech == null) {
        break missingId;
      }

      id = R.id.talk_video_bg_container;
      RelativeLayout talkVideoBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (talkVideoBgContainer == null) {
        break missingId;
      }

      // The AIHumanView lookup works like the others. A null result breaks out with id set to
      // R.id.talk_video_container.
      id = R.id.talk_video_container;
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

      // text1 and txt1 are separate ids with separate lookups and fields; finding one says nothing
      // about the other.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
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

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The last three lookups cover the xin_shou views and follow the same pattern of checking
      // for null before moving on.
      id = R.id.xin_shou_close;
      RelativeLayout xinShouClose = ViewBindings.findChildViewById(rootView, id);
      if (xinShouClose == null) {
        break missingId;
      }

      id = R.id.xin_shou_container;
      RelativeLayout xinShouContainer = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainer == null) {
        break missingId;
      }

      // Last lookup. If only xin_shou_container_blow is missing, every earlier step succeeds, id
      // ends as R.id.xin_shou_container_blow, and the exception names it.
      id = R.id.xin_shou_container_blow;
      LinearLayout xinShouContainerBlow = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainerBlow == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's parameter order. talkContainer is passed
      // alongside the cast rootView, so both constructor slots receive the same view.
      return new ActivityCreateCourseBinding((RelativeLayout) rootView, bottom, bottomBtn,
          bottomText, bottomTime, bottomTimeContainer1, bottomTimePlay, recyclerviewMessages,
          speech, speechTimeLimit, speechTimeText, speekCancel, speekEnsure, switchVoiceStatus,
          talkBottom, talkContainer, talkKeyboard, talkRandom, talkRefresh, talkTextInput,
          talkTextRandom, talkTextSend, talkTitlePortrait, talkToSpeech, talkVideoBgContainer,
          talkVideoContainer, talkVideoContainerBg, talkVideoContainerFront, text1, titleBack,
          titleClose, titleContainer, titleTitle, titleTitleContainer, titleTool, txt1,
          xinShouClose, xinShouContainer, xinShouContainerBlow);
    }
    // getResourceName converts the numeric id into its full resource name, so the message names
    // the view that is missing instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind is declared to return a non-null binding, so a missing view ends in this unchecked
    // exception rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
