/*
 * Inflates the dialog_share_image_card_report layout and holds typed references to its
 * LinearLayout root and seven descendant views, among them a RadarView and a CardView. inflate
 * always delegates to bind. bind checks the ids in a fixed order and either returns a holder with
 * every field set or throws for the first id it cannot find. The holder has only final fields, so
 * one instance stays tied to one inflated view tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.RadarView;

public final class DialogShareImageCardReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root LinearLayout, filled by casting rootView in bind, not by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView score;

  @NonNull
  public final RadarView scoreRadar;

  @NonNull
  public final ImageView shareHeaderImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private DialogShareImageCardReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CardView layoutContent,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView score,
      @NonNull RadarView scoreRadar, @NonNull ImageView shareHeaderImage,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.container = container;
    this.layoutContent = layoutContent;
    this.layoutInfo = layoutInfo;
    this.score = score;
    this.scoreRadar = scoreRadar;
    this.shareHeaderImage = shareHeaderImage;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageCardReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards builds the same tree as attaching
   * directly, but still returns the layout root rather than the parent; a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static DialogShareImageCardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_image_card_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout runs before any lookup, so a root of another type fails
   * with a ClassCastException even when every child exists.
   */
  @NonNull
  public static DialogShareImageCardReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Lookups run in field order, and the first null jumps past the return to the throw; with both
    // score and title missing, only score is reported.
    missingId: {
      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_radar;
      RadarView scoreRadar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRadar == null) {
        break missingId;
      }

      id = R.id.share_header_image;
      ImageView shareHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // rootView is cast again here, although it is the same object already held in container.
      return new DialogShareImageCardReportBinding((LinearLayout) rootView, container, layoutContent,
          layoutInfo, score, scoreRadar, shareHeaderImage, title, titleContainer);
    }
    // getResourceName gives the full name, for example "com.prironex.android:id/score", so the
    // message reads "Missing required view with ID: com.prironex.android:id/score".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
