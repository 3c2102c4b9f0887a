/*
 * Holds typed references to the fourteen views of the dialog_chat_task_info_alert layout under a
 * LinearLayout root: images, text views and four LinearLayout containers. The constructor is
 * private, so the only way to get an instance is bind, either directly or through one of the
 * inflate methods. bind looks up every view by id, and the first one it cannot find ends the
 * lookup with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogChatTaskInfoAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView celebrationConfetti;

  @NonNull
  public final ImageView celebrationStar;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView congratsDescription;

  @NonNull
  public final TextView congratsTitle;

  @NonNull
  public final LinearLayout congratsView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView headerCloseBtn;

  @NonNull
  public final TextView headerCountdownBtn;

  @NonNull
  public final LinearLayout progressBarsContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout taskListContainer;

  @NonNull
  public final ImageView trophyCup;

  /**
   * Takes every view already looked up and non-null; bind makes sure of this before calling it.
   */
  private DialogChatTaskInfoAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView celebrationConfetti, @NonNull ImageView celebrationStar,
      @NonNull TextView closeBtn, @NonNull TextView confirmBtn,
      @NonNull TextView congratsDescription, @NonNull TextView congratsTitle,
      @NonNull LinearLayout congratsView, @NonNull LinearLayout footer,
      @NonNull ImageView headerCloseBtn, @NonNull TextView headerCountdownBtn,
      @NonNull LinearLayout progressBarsContainer, @NonNull TextView progressText,
      @NonNull LinearLayout taskListContainer, @NonNull ImageView trophyCup) {
    this.rootView = rootView;
    this.celebrationConfetti = celebrationConfetti;
    this.celebrationStar = celebrationStar;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.congratsDescription = congratsDescription;
    this.congratsTitle = congratsTitle;
    this.congratsView = congratsView;
    this.footer = footer;
    this.headerCloseBtn = headerCloseBtn;
    this.headerCountdownBtn = headerCountdownBtn;
    this.progressBarsContainer = progressBarsContainer;
    this.progressText = progressText;
    this.taskListContainer = taskListContainer;
    this.trophyCup = trophyCup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static DialogChatTaskInfoAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to build params from,
    // so the code that shows the dialog has to size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatTaskInfoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives this layout's root. Inflating with attach set to true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_chat_task_info_alert, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatTaskInfoAlertBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    // A break from this block skips the return and reaches the throw below.
    missingId: {
      // Lookups run in alphabetical order of the id names, not in layout order. When several views
      // are missing, the error names the alphabetically first one.
      id = R.id.celebration_confetti;
      // findChildViewById searches the root's descendants only, so a root that is not a ViewGroup
      // finds nothing and throws at this first lookup.
      ImageView celebrationConfetti = ViewBindings.findChildViewById(rootView, id);
      if (celebrationConfetti == null) {
        break missingId;
      }

      id = R.id.celebration_star;
      ImageView celebrationStar = ViewBindings.findChildViewById(rootView, id);
      if (celebrationStar == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.congrats_description;
      TextView congratsDescription = ViewBindings.findChildViewById(rootView, id);
      if (congratsDescription == null) {
        break missingId;
      }

      id = R.id.congrats_title;
      TextView congratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (congratsTitle == null) {
        break missingId;
      }

      id = R.id.congrats_view;
      // A view under this id that is not a LinearLayout fails the cast here with a
      // ClassCastException rather than the missing-view error.
      LinearLayout congratsView = ViewBindings.findChildViewById(rootView, id);
      if (congratsView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_close_btn;
      ImageView headerCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseBtn == null) {
        break missingId;
      }

      id = R.id.header_countdown_btn;
      // The id names a button, but the code requires only a TextView, which includes Button and
      // its subclasses.
      TextView headerCountdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerCountdownBtn == null) {
        break missingId;
      }

      id = R.id.progress_bars_container;
      LinearLayout progressBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarsContainer == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.task_list_container;
      LinearLayout taskListContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskListContainer == null) {
        break missingId;
      }

      id = R.id.trophy_cup;
      ImageView trophyCup = ViewBindings.findChildViewById(rootView, id);
      if (trophyCup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another class throws
      // ClassCastException.
      return new DialogChatTaskInfoAlertBinding((LinearLayout) rootView, celebrationConfetti,
          celebrationStar, closeBtn, confirmBtn, congratsDescription, congratsTitle, congratsView,
          footer, headerCloseBtn, headerCountdownBtn, progressBarsContainer, progressText,
          taskListContainer, trophyCup);
    }
    // For example, if only trophy_cup is missing, id still holds R.id.trophy_cup, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
