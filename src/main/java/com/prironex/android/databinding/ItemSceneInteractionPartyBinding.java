/*
 * Wraps the item_scene_interaction_party layout, whose root is a single TextView, so no child
 * lookup occurs: bind checks the view for null and uses it both as the root and as tvParty.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironex.android.R;

public final class ItemSceneInteractionPartyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvParty;

  private ItemSceneInteractionPartyBinding(@NonNull TextView rootView, @NonNull TextView tvParty) {
    this.rootView = rootView;
    this.tvParty = tvParty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneInteractionPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneInteractionPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_interaction_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneInteractionPartyBinding bind(@NonNull View rootView) {
    // Explicit null check, because there is no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; getRoot and tvParty return
    // the same object.
    TextView tvParty = (TextView) rootView;

    return new ItemSceneInteractionPartyBinding((TextView) rootView, tvParty);
  }
}
