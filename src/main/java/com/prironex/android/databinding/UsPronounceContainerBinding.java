/*
 * Inflates the us_pronounce_container layout and binds a LinearLayout container, an ImageView and
 * a TextView found under its LinearLayout root. Callers get an instance either from an inflate
 * overload, which inflates detached and delegates to bind, or from bind on an existing view. bind
 * checks the three ids one at a time and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class UsPronounceContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout usPronounceContainer;

  @NonNull
  public final ImageView usPronouncePlay;

  @NonNull
  public final TextView usPronounceTxt;

  /**
   * Only bind reaches this constructor, after every lookup has succeeded, so none of the public
   * fields is ever null.
   */
  private UsPronounceContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout usPronounceContainer, @NonNull ImageView usPronouncePlay,
      @NonNull TextView usPronounceTxt) {
    this.rootView = rootView;
    this.usPronounceContainer = usPronounceContainer;
    this.usPronouncePlay = usPronouncePlay;
    this.usPronounceTxt = usPronounceTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsPronounceContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsPronounceContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false in the inflater call, the returned view is the layout root itself
    // rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.us_pronounce_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsPronounceContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies exactly the view that
    // was missing.
    missingId: {
      id = R.id.us_pronounce_container;
      LinearLayout usPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (usPronounceContainer == null) {
        break missingId;
      }

      id = R.id.us_pronounce_play;
      ImageView usPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (usPronouncePlay == null) {
        break missingId;
      }

      id = R.id.us_pronounce_txt;
      TextView usPronounceTxt = ViewBindings.findChildViewById(rootView, id);
      if (usPronounceTxt == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the view passed to bind has a
      // different root type.
      return new UsPronounceContainerBinding((LinearLayout) rootView, usPronounceContainer,
          usPronouncePlay, usPronounceTxt);
    }
    // The numeric id is turned into its resource name so the exception text shows a readable id
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
