/*
 * Binds the customization result layout: a banner, a plan card with cover, title and intro text,
 * an outline section with list and divider, and a related-content section. inflate attaches the
 * layout's views to a required parent and then binds that parent, so getRoot returns the caller's
 * container. bind resolves twelve views in a fixed order and either returns them all or throws for
 * the first absent id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ViewStudyPlanCustomizationResultBinding implements ViewBinding {
  /**
   * Holds the container that was bound, typed as View, so no cast to a layout class is ever made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout banner;

  /**
   * Declared as plain View, so any view type carrying outline_divider satisfies the lookup.
   */
  @NonNull
  public final View outlineDivider;

  @NonNull
  public final LinearLayout outlineList;

  @NonNull
  public final LinearLayout outlineSection;

  @NonNull
  public final LinearLayout planCard;

  @NonNull
  public final ImageView planCover;

  @NonNull
  public final FrameLayout planCoverFrame;

  @NonNull
  public final TextView planIntro;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final FrameLayout relatedContainer;

  @NonNull
  public final LinearLayout relatedSection;

  @NonNull
  public final TextView toggleIntro;

  /**
   * The constructor is private, so a binding exists only after bind has found all twelve views.
   */
  private ViewStudyPlanCustomizationResultBinding(@NonNull View rootView,
      @NonNull LinearLayout banner, @NonNull View outlineDivider,
      @NonNull LinearLayout outlineList, @NonNull LinearLayout outlineSection,
      @NonNull LinearLayout planCard, @NonNull ImageView planCover,
      @NonNull FrameLayout planCoverFrame, @NonNull TextView planIntro,
      @NonNull TextView planTitle, @NonNull FrameLayout relatedContainer,
      @NonNull LinearLayout relatedSection, @NonNull TextView toggleIntro) {
    this.rootView = rootView;
    this.banner = banner;
    this.outlineDivider = outlineDivider;
    this.outlineList = outlineList;
    this.outlineSection = outlineSection;
    this.planCard = planCard;
    this.planCover = planCover;
    this.planCoverFrame = planCoverFrame;
    this.planIntro = planIntro;
    this.planTitle = planTitle;
    this.relatedContainer = relatedContainer;
    this.relatedSection = relatedSection;
    this.toggleIntro = toggleIntro;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudyPlanCustomizationResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must exist because the layout is attached to it and then searched through it; null
    // fails here with a message naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to a non-null parent, so the new views become parent's children and
    // the returned view is ignored.
    inflater.inflate(R.layout.view_study_plan_customization_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStudyPlanCustomizationResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: with banner present and outline_divider missing, the second check breaks out with
    // id equal to R.id.outline_divider, and the ten later lookups never run.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.outline_divider;
      View outlineDivider = ViewBindings.findChildViewById(rootView, id);
      if (outlineDivider == null) {
        break missingId;
      }

      id = R.id.outline_list;
      LinearLayout outlineList = ViewBindings.findChildViewById(rootView, id);
      if (outlineList == null) {
        break missingId;
      }

      id = R.id.outline_section;
      LinearLayout outlineSection = ViewBindings.findChildViewById(rootView, id);
      if (outlineSection == null) {
        break missingId;
      }

      id = R.id.plan_card;
      LinearLayout planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.plan_cover;
      ImageView planCover = ViewBindings.findChildViewById(rootView, id);
      if (planCover == null) {
        break missingId;
      }

      id = R.id.plan_cover_frame;
      FrameLayout planCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (planCoverFrame == null) {
        break missingId;
      }

      id = R.id.plan_intro;
      TextView planIntro = ViewBindings.findChildViewById(rootView, id);
      if (planIntro == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.related_container;
      FrameLayout relatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedContainer == null) {
        break missingId;
      }

      id = R.id.related_section;
      LinearLayout relatedSection = ViewBindings.findChildViewById(rootView, id);
      if (relatedSection == null) {
        break missingId;
      }

      id = R.id.toggle_intro;
      TextView toggleIntro = ViewBindings.findChildViewById(rootView, id);
      if (toggleIntro == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View that contains the twelve ids can be bound.
      return new ViewStudyPlanCustomizationResultBinding(rootView, banner, outlineDivider,
          outlineList, outlineSection, planCard, planCover, planCoverFrame, planIntro, planTitle,
          relatedContainer, relatedSection, toggleIntro);
    }
    // id still holds the value from the failed check, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
