/*
 * Binds the include_more_menu layout to final fields: a ConstraintLayout root holding the
 * layout_grammar, layout_translate, talk_user_tool_collect and talk_user_tool_copy containers,
 * plus three views typed only as View. Inflation runs through inflate into bind, or bind is called
 * directly on an existing tree. bind fetches the nine views in declaration order, stopping at the
 * first absent one to throw with its resource name. On success the private constructor stores
 * them, so no field of a built instance is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class IncludeMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutGrammar;

  @NonNull
  public final LinearLayout layoutTranslate;

  /**
   * line, line1 and line2 are typed as plain View, so a widget of any class with those IDs
   * satisfies the lookup; only absence fails.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout talkUserToolCollect;

  /**
   * talkUserToolCollectImg and tvCollect are looked up separately from talkUserToolCollect. They
   * are therefore found even if they are not its children, as long as they sit under the root.
   */
  @NonNull
  public final ImageView talkUserToolCollectImg;

  @NonNull
  public final LinearLayout talkUserToolCopy;

  @NonNull
  public final TextView tvCollect;

  /**
   * Private; bind is the sole caller and passes it only non-null views.
   */
  private IncludeMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutGrammar, @NonNull LinearLayout layoutTranslate,
      @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout talkUserToolCollect, @NonNull ImageView talkUserToolCollectImg,
      @NonNull LinearLayout talkUserToolCopy, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.layoutGrammar = layoutGrammar;
    this.layoutTranslate = layoutTranslate;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.talkUserToolCollect = talkUserToolCollect;
    this.talkUserToolCollectImg = talkUserToolCollectImg;
    this.talkUserToolCopy = talkUserToolCopy;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent LayoutParams; adding it to a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the root itself instead of parent, which is the view bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.include_more_menu, parent, false);
    // Attaching with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMoreMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup, so at any break it names the view that was not found.
    missingId: {
      id = R.id.layout_grammar;
      LinearLayout layoutGrammar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammar == null) {
        break missingId;
      }

      id = R.id.layout_translate;
      LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslate == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_collect;
      LinearLayout talkUserToolCollect = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCollect == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_collect_img;
      ImageView talkUserToolCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCollectImg == null) {
        break missingId;
      }

      id = R.id.talk_user_tool_copy;
      LinearLayout talkUserToolCopy = ViewBindings.findChildViewById(rootView, id);
      if (talkUserToolCopy == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only at this point, after all nine views were found.
      return new IncludeMoreMenuBinding((ConstraintLayout) rootView, layoutGrammar, layoutTranslate,
          line, line1, line2, talkUserToolCollect, talkUserToolCollectImg, talkUserToolCopy,
          tvCollect);
    }
    // If tv_collect alone is missing, every earlier lookup succeeded and the message reads
    // "Missing required view with ID: com.prironex.android:id/tv_collect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
