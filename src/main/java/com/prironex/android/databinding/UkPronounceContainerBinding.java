/*
 * Inflates the uk_pronounce_container layout and holds typed references to three views inside it:
 * a LinearLayout container, an ImageView and a TextView. Both inflate overloads inflate detached
 * and then call bind, which looks each id up in a fixed order. The first id that is absent aborts
 * the lookup and is reported by name in a NullPointerException. No binding is returned with a null
 * field.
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

public final class UkPronounceContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ukPronounceContainer;

  @NonNull
  public final ImageView ukPronouncePlay;

  @NonNull
  public final TextView ukPronounceTxt;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only non-null views.
   */
  private UkPronounceContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ukPronounceContainer, @NonNull ImageView ukPronouncePlay,
      @NonNull TextView ukPronounceTxt) {
    this.rootView = rootView;
    this.ukPronounceContainer = ukPronounceContainer;
    this.ukPronouncePlay = ukPronouncePlay;
    this.ukPronounceTxt = ukPronounceTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UkPronounceContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UkPronounceContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView afterwards is what places the root,
    // so a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.uk_pronounce_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UkPronounceContainerBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both the play icon and the text are missing, the
    // exception names uk_pronounce_play, because it is checked first.
    missingId: {
      id = R.id.uk_pronounce_container;
      LinearLayout ukPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (ukPronounceContainer == null) {
        break missingId;
      }

      id = R.id.uk_pronounce_play;
      ImageView ukPronouncePlay = ViewBindings.findChildViewById(rootView, id);
      if (ukPronouncePlay == null) {
        break missingId;
      }

      id = R.id.uk_pronounce_txt;
      TextView ukPronounceTxt = ViewBindings.findChildViewById(rootView, id);
      if (ukPronounceTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outermost element must have that type.
      return new UkPronounceContainerBinding((LinearLayout) rootView, ukPronounceContainer,
          ukPronouncePlay, ukPronounceTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/uk_pronounce_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
