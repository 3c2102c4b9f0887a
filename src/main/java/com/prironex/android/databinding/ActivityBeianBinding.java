/*
 * Gives typed access to the two text views of the activity_beian layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and then call bind. bind can also wrap an
 * already inflated view, and builds the holder only once both text views are found. A missing view
 * raises a NullPointerException naming its resource.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityBeianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beianTxt1;

  @NonNull
  public final TextView beianTxt2;

  /**
   * Private, so instances only come from bind, with both text views already checked non-null.
   */
  private ActivityBeianBinding(@NonNull LinearLayout rootView, @NonNull TextView beianTxt1,
      @NonNull TextView beianTxt2) {
    this.rootView = rootView;
    this.beianTxt1 = beianTxt1;
    this.beianTxt2 = beianTxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beian, parent, false);
    // parent must be non-null when attachToParent is true, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first null. If beian_txt1 is missing, beian_txt2 is never searched and
      // only beian_txt1 is named.
      id = R.id.beian_txt1;
      TextView beianTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (beianTxt1 == null) {
        break missingId;
      }

      id = R.id.beian_txt2;
      TextView beianTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (beianTxt2 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type throws ClassCastException here.
      return new ActivityBeianBinding((LinearLayout) rootView, beianTxt1, beianTxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
