/*
 * Gives typed access to the root and eight child views of the include_lesson layout. Both inflate
 * methods end in bind, and bind can also be called on a view tree already inflated from that
 * layout. bind looks up every child by its R.id value and either builds an instance from the
 * results or throws. Because of that, no public field of a constructed instance is null. An
 * instance only holds references: it sets no listeners and keeps no other state.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeLessonBinding implements ViewBinding {
  /**
   * Private; getRoot is its only accessor, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final TextView text1;

  @NonNull
  public final View view1;

  @NonNull
  public final RelativeLayout xinShouClose;

  @NonNull
  public final RelativeLayout xinShouClose2;

  @NonNull
  public final RelativeLayout xinShouContainer;

  @NonNull
  public final RelativeLayout xinShouContainer2;

  @NonNull
  public final LinearLayout xinShouContainerBlow;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private IncludeLessonBinding(@NonNull LinearLayout rootView, @NonNull TextView lessonTitle,
      @NonNull TextView text1, @NonNull View view1, @NonNull RelativeLayout xinShouClose,
      @NonNull RelativeLayout xinShouClose2, @NonNull RelativeLayout xinShouContainer,
      @NonNull RelativeLayout xinShouContainer2, @NonNull LinearLayout xinShouContainerBlow) {
    this.rootView = rootView;
    this.lessonTitle = lessonTitle;
    this.text1 = text1;
    this.view1 = view1;
    this.xinShouClose = xinShouClose;
    this.xinShouClose2 = xinShouClose2;
    this.xinShouContainer = xinShouContainer;
    this.xinShouContainer2 = xinShouContainer2;
    this.xinShouContainerBlow = xinShouContainerBlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater turns none of the root's layout_ attributes into LayoutParams and
   * attaches nothing. The caller must add getRoot() to a container later.
   */
  @NonNull
  public static IncludeLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; with true it would return
    // parent, and bind would search the wrong tree. Passing parent still lets the inflater build
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.include_lesson, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLessonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup skip the constructor call while id still holds the
    // ID being searched for.
    missingId: {
      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.xin_shou_close;
      RelativeLayout xinShouClose = ViewBindings.findChildViewById(rootView, id);
      if (xinShouClose == null) {
        break missingId;
      }

      id = R.id.xin_shou_close2;
      RelativeLayout xinShouClose2 = ViewBindings.findChildViewById(rootView, id);
      if (xinShouClose2 == null) {
        break missingId;
      }

      id = R.id.xin_shou_container;
      RelativeLayout xinShouContainer = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainer == null) {
        break missingId;
      }

      id = R.id.xin_shou_container2;
      RelativeLayout xinShouContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainer2 == null) {
        break missingId;
      }

      id = R.id.xin_shou_container_blow;
      LinearLayout xinShouContainerBlow = ViewBindings.findChildViewById(rootView, id);
      if (xinShouContainerBlow == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here, after all eight lookups have succeeded.
      return new IncludeLessonBinding((LinearLayout) rootView, lessonTitle, text1, view1,
          xinShouClose, xinShouClose2, xinShouContainer, xinShouContainer2, xinShouContainerBlow);
    }
    // id still holds the lookup that failed, so the message names it, e.g.
    // "com.prironex.android:id/view_1". Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
