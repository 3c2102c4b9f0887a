/*
 * Binds the record long click view, whose layout is inflated straight into a given parent rather
 * than into a root of its own. inflate adds the layout's views to the parent and then binds the
 * parent itself, so getRoot returns that parent. bind looks up btn, img, time, title and title2
 * beneath it and throws, naming the first one missing.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class RecordLongClickViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was supplied, not an element of the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private RecordLongClickViewBinding(@NonNull View rootView, @NonNull LinearLayout btn,
      @NonNull ImageView img, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.btn = btn;
    this.img = img;
    this.time = time;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLongClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, since Java callers can still pass null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated content to parent, which is
    // why there is no attachToParent flag and bind receives parent.
    inflater.inflate(R.layout.record_long_click_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordLongClickViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View works as long as the five children are found
      // under it.
      return new RecordLongClickViewBinding(rootView, btn, img, time, title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
