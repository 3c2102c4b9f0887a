/*
 * Builds and binds the speak_show_vip layout. Its RelativeLayout root holds a single required
 * child, speakShowVipEnsure. inflate creates the tree, and bind either stores that child with the
 * root or throws a NullPointerException naming its ID.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class SpeakShowVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView speakShowVipEnsure;

  private SpeakShowVipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView speakShowVipEnsure) {
    this.rootView = rootView;
    this.speakShowVipEnsure = speakShowVipEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakShowVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakShowVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here, and addView does the attaching afterwards. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.speak_show_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakShowVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // With only one lookup, any break reports speak_show_vip_ensure.
    missingId: {
      id = R.id.speak_show_vip_ensure;
      TextView speakShowVipEnsure = ViewBindings.findChildViewById(rootView, id);
      if (speakShowVipEnsure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new SpeakShowVipBinding((RelativeLayout) rootView, speakShowVipEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
