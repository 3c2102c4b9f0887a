/*
 * Inflates the dialog_share_image_card_sign_in layout and exposes its LinearLayout root plus nine
 * descendant views as public final fields, among them separate day, month and year text views and
 * a total-days text view. Each inflate overload passes the new root to bind. bind resolves every
 * id in turn and only then calls the private constructor, so a returned holder never has a null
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class DialogShareImageCardSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout dateBlock;

  @NonNull
  public final TextView day;

  /**
   * Uses the same R.id.layout_content constant as the report card binding; the constant is per id
   * name, so each binding resolves it within its own layout.
   */
  @NonNull
  public final CardView layoutContent;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView totalDays;

  @NonNull
  public final TextView year;

  private DialogShareImageCardSignInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView coverImage,
      @NonNull LinearLayout dateBlock, @NonNull TextView day, @NonNull CardView layoutContent,
      @NonNull TextView month, @NonNull TextView title, @NonNull ImageView titleImg,
      @NonNull TextView totalDays, @NonNull TextView year) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.dateBlock = dateBlock;
    this.day = day;
    this.layoutContent = layoutContent;
    this.month = month;
    this.title = title;
    this.titleImg = titleImg;
    this.totalDays = totalDays;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static DialogShareImageCardSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is carried out by addView after inflation. parent is still passed so the root's
   * layout attributes are resolved against it, and it must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static DialogShareImageCardSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_image_card_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageCardSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout container = (LinearLayout) rootView;

    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // The nine lookups run in the order cover_image, date_block, day, layout_content, month,
    // title, title_img, total_days, year; for example, if only month is absent, the first four
    // succeed and the fifth breaks out with id set to R.id.month.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date_block;
      LinearLayout dateBlock = ViewBindings.findChildViewById(rootView, id);
      if (dateBlock == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.total_days;
      TextView totalDays = ViewBindings.findChildViewById(rootView, id);
      if (totalDays == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new DialogShareImageCardSignInBinding((LinearLayout) rootView, container, coverImage,
          dateBlock, day, layoutContent, month, title, titleImg, totalDays, year);
    }
    // The resource name of the failed id becomes the exception message, which lets a crash point
    // to the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
