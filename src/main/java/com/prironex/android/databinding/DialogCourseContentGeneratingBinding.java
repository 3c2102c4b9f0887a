/*
 * Gives typed access to the views of the course-content-generating dialog: a full-size FrameLayout
 * holding a card with a loading view, close button, title and subtitle. inflate builds the tree
 * from R.layout.dialog_course_content_generating and passes it to bind. bind resolves each child
 * by id and either returns a complete binding or throws, naming the first missing id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.LoadingViewGreen;

public final class DialogCourseContentGeneratingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LoadingViewGreen loading;

  /**
   * The same object as rootView. The root itself carries the scrim id.
   */
  @NonNull
  public final FrameLayout scrim;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogCourseContentGeneratingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout card, @NonNull ImageView close, @NonNull LoadingViewGreen loading,
      @NonNull FrameLayout scrim, @NonNull TextView subtitle, @NonNull TextView title) {
    // Reached only from bind, after every lookup has succeeded.
    this.rootView = rootView;
    this.card = card;
    this.close = close;
    this.loading = loading;
    this.scrim = scrim;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseContentGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseContentGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutParams be built for it while bind still gets this
    // dialog's root.
    View root = inflater.inflate(R.layout.dialog_course_content_generating, parent, false);
    // A null parent with attachToParent true throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseContentGeneratingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, and the one that failed is the one whose id is reported
    // below.
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading;
      // LoadingViewGreen must be the class of, or a superclass of, the view with this id, or this
      // assignment throws ClassCastException.
      LoadingViewGreen loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because the child search skips rootView itself. A
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout scrim = (FrameLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // scrim and rootView are the same object.
      return new DialogCourseContentGeneratingBinding((FrameLayout) rootView, card, close, loading,
          scrim, subtitle, title);
    }
    // id is still set to the failed lookup's id when the block is left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
