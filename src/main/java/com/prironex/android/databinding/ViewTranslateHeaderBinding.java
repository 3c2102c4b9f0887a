/*
 * Binds view_translate_header: a LinearLayout root, also exposed as translateHeader, holding an
 * icon image, a language container, an arrow and a label. bind checks the four child IDs in a
 * fixed order and reports the first one that is absent. It then reuses the root for
 * translateHeader, so getRoot and translateHeader return the same view.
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

public final class ViewTranslateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView langArrow;

  @NonNull
  public final LinearLayout langContainer;

  @NonNull
  public final TextView langLabel;

  /**
   * Same object as rootView, so changes made through this field apply to the whole header root.
   */
  @NonNull
  public final LinearLayout translateHeader;

  private ViewTranslateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull ImageView langArrow,
      @NonNull LinearLayout langContainer, @NonNull TextView langLabel,
      @NonNull LinearLayout translateHeader) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.langArrow = langArrow;
    this.langContainer = langContainer;
    this.langLabel = langLabel;
    this.translateHeader = translateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTranslateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTranslateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding controls whether the view joins the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_translate_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTranslateHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters for the error: if both langArrow and langLabel are missing, the exception
      // names langArrow because it is checked first.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.langArrow;
      ImageView langArrow = ViewBindings.findChildViewById(rootView, id);
      if (langArrow == null) {
        break missingId;
      }

      id = R.id.langContainer;
      LinearLayout langContainer = ViewBindings.findChildViewById(rootView, id);
      if (langContainer == null) {
        break missingId;
      }

      id = R.id.langLabel;
      TextView langLabel = ViewBindings.findChildViewById(rootView, id);
      if (langLabel == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left at langLabel. Only a root of
      // the wrong type fails here, with ClassCastException.
      LinearLayout translateHeader = (LinearLayout) rootView;

      return new ViewTranslateHeaderBinding((LinearLayout) rootView, iconView, langArrow,
          langContainer, langLabel, translateHeader);
    }
    // The message joins the fixed prefix with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
