/*
 * Binds the activity_times layout: a LinearLayout root under which a RelativeLayout, two Buttons
 * and a title view are found, with the title wrapped in its own nested binding. Both inflate
 * methods end in bind, which looks up each id in order and throws with the first missing id's
 * resource name; otherwise it builds the binding.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final Button timesExchangeBtn;

  @NonNull
  public final Button timesVipBtn;

  /**
   * Holds a nested binding rather than a View: bind wraps the view found under the title id with
   * TitleViewBinding.bind, and callers reach the title's children through this object.
   */
  @NonNull
  public final TitleViewBinding title;

  private ActivityTimesBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container1,
      @NonNull Button timesExchangeBtn, @NonNull Button timesVipBtn, @NonNull TitleViewBinding title) {
    this.rootView = rootView;
    this.container1 = container1;
    this.timesExchangeBtn = timesExchangeBtn;
    this.timesVipBtn = timesVipBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters. Attaching happens below, so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_times, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimesBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.times_exchange_btn;
      Button timesExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (timesExchangeBtn == null) {
        break missingId;
      }

      id = R.id.times_vip_btn;
      Button timesVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (timesVipBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View, since only the nested bind call uses it. A missing title takes
      // the same error path as the other ids.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view is found, so TitleViewBinding.bind is never handed null.
      // Any exception from that call leaves this method unchanged.
      TitleViewBinding binding_title = TitleViewBinding.bind(title);

      // The cast to LinearLayout fails with ClassCastException if the root is of any other type.
      return new ActivityTimesBinding((LinearLayout) rootView, container1, timesExchangeBtn,
          timesVipBtn, binding_title);
    }
    // The id still holds the lookup that broke out, so for example a missing times_vip_btn is
    // named here by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
