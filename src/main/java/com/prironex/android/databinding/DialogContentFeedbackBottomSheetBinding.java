/*
 * Gives typed access to the views of the content-feedback bottom sheet, whose top view is a
 * LinearLayout. inflate builds the tree from R.layout.dialog_content_feedback_bottom_sheet and
 * passes it to bind. bind finds the close button, description field, problem-type FlowLayout,
 * scroll view and submit button by id. It takes the root itself by casting, and throws naming the
 * first missing id. After a successful bind, every public field is non-null.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.view.FlowLayout;

public final class DialogContentFeedbackBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackClose;

  @NonNull
  public final EditText feedbackDescription;

  @NonNull
  public final FlowLayout feedbackProblemTypes;

  /**
   * The same object as rootView. It is exposed because the top view of the layout has its own id.
   */
  @NonNull
  public final LinearLayout feedbackRoot;

  @NonNull
  public final NestedScrollView feedbackScroll;

  @NonNull
  public final TextView feedbackSubmit;

  private DialogContentFeedbackBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedbackClose, @NonNull EditText feedbackDescription,
      @NonNull FlowLayout feedbackProblemTypes, @NonNull LinearLayout feedbackRoot,
      @NonNull NestedScrollView feedbackScroll, @NonNull TextView feedbackSubmit) {
    // Only bind reaches this constructor, after all lookups have returned views.
    this.rootView = rootView;
    this.feedbackClose = feedbackClose;
    this.feedbackDescription = feedbackDescription;
    this.feedbackProblemTypes = feedbackProblemTypes;
    this.feedbackRoot = feedbackRoot;
    this.feedbackScroll = feedbackScroll;
    this.feedbackSubmit = feedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentFeedbackBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentFeedbackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps bind working on the sheet's own root while still giving
    // it LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_content_feedback_bottom_sheet, parent, false);
    // parent must not be null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentFeedbackBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps to the throw after this block, with id set to that lookup's id.
    missingId: {
      id = R.id.feedback_close;
      ImageView feedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClose == null) {
        break missingId;
      }

      id = R.id.feedback_description;
      EditText feedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescription == null) {
        break missingId;
      }

      id = R.id.feedback_problem_types;
      // A custom view class, so the view with this id in the layout must be this exact type or a
      // subclass, or the assignment fails with ClassCastException.
      FlowLayout feedbackProblemTypes = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProblemTypes == null) {
        break missingId;
      }

      // A cast, not a lookup, because findChildViewById does not match the root itself. Here id
      // still holds feedback_problem_types, so a wrong root type surfaces as ClassCastException,
      // not as the missing-view message.
      LinearLayout feedbackRoot = (LinearLayout) rootView;

      id = R.id.feedback_scroll;
      NestedScrollView feedbackScroll = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScroll == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      TextView feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      // rootView is passed twice, as rootView and as feedbackRoot.
      return new DialogContentFeedbackBottomSheetBinding((LinearLayout) rootView, feedbackClose,
          feedbackDescription, feedbackProblemTypes, feedbackRoot, feedbackScroll, feedbackSubmit);
    }
    // For example, if feedback_submit is absent, the message names "<package>:id/feedback_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
