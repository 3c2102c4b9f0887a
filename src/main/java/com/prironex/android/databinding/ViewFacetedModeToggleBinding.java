/*
 * Binds the faceted mode toggle: an industry group and a job group, each with a LinearLayout, a
 * dot view and a label, plus an options row and a thumb view. Unlike the detached bindings here,
 * inflate adds the layout's views straight into the caller's container and then binds against that
 * container. As a result getRoot returns the caller's ViewGroup rather than a view from the
 * layout. bind fetches all eight children in a fixed order and fails on the first absent one.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

/**
 * Faceted mode toggle view binding.
 * Inflated directly into the parent container, which becomes the root view.
 */
public final class ViewFacetedModeToggleBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, which may also
   * hold unrelated views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout facetedModeIndustry;

  /**
   * Declared as plain View, as are the job dot and the thumb, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View facetedModeIndustryDot;

  @NonNull
  public final TextView facetedModeIndustryLabel;

  @NonNull
  public final LinearLayout facetedModeJob;

  @NonNull
  public final View facetedModeJobDot;

  @NonNull
  public final TextView facetedModeJobLabel;

  @NonNull
  public final LinearLayout facetedModeOptions;

  @NonNull
  public final View facetedModeThumb;

  private ViewFacetedModeToggleBinding(@NonNull View rootView,
      @NonNull LinearLayout facetedModeIndustry, @NonNull View facetedModeIndustryDot,
      @NonNull TextView facetedModeIndustryLabel, @NonNull LinearLayout facetedModeJob,
      @NonNull View facetedModeJobDot, @NonNull TextView facetedModeJobLabel,
      @NonNull LinearLayout facetedModeOptions, @NonNull View facetedModeThumb) {
    this.rootView = rootView;
    this.facetedModeIndustry = facetedModeIndustry;
    this.facetedModeIndustryDot = facetedModeIndustryDot;
    this.facetedModeIndustryLabel = facetedModeIndustryLabel;
    this.facetedModeJob = facetedModeJob;
    this.facetedModeJobDot = facetedModeJobDot;
    this.facetedModeJobLabel = facetedModeJobLabel;
    this.facetedModeOptions = facetedModeOptions;
    this.facetedModeThumb = facetedModeThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacetedModeToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both where the views land and the root passed to bind, so none of the later
    // steps can work without it; this fails early with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Inflate the layout into the provided parent container
    inflater.inflate(R.layout.view_faceted_mode_toggle, parent);

    // Bind to the parent (which is now the root view)
    return bind(parent);
  }

  @NonNull
  public static ViewFacetedModeToggleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run against the whole parent. If the parent already contains views with these IDs,
    // for example from an earlier inflate into the same container, one of those may be matched
    // instead of the newly added copy.
    missingId: {
      id = R.id.faceted_mode_industry;
      LinearLayout facetedModeIndustry = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeIndustry == null) {
        break missingId;
      }

      id = R.id.faceted_mode_industry_dot;
      View facetedModeIndustryDot = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeIndustryDot == null) {
        break missingId;
      }

      id = R.id.faceted_mode_industry_label;
      TextView facetedModeIndustryLabel = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeIndustryLabel == null) {
        break missingId;
      }

      id = R.id.faceted_mode_job;
      LinearLayout facetedModeJob = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeJob == null) {
        break missingId;
      }

      id = R.id.faceted_mode_job_dot;
      View facetedModeJobDot = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeJobDot == null) {
        break missingId;
      }

      id = R.id.faceted_mode_job_label;
      TextView facetedModeJobLabel = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeJobLabel == null) {
        break missingId;
      }

      id = R.id.faceted_mode_options;
      LinearLayout facetedModeOptions = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeOptions == null) {
        break missingId;
      }

      id = R.id.faceted_mode_thumb;
      View facetedModeThumb = ViewBindings.findChildViewById(rootView, id);
      if (facetedModeThumb == null) {
        break missingId;
      }

      return new ViewFacetedModeToggleBinding(rootView, facetedModeIndustry, facetedModeIndustryDot,
          facetedModeIndustryLabel, facetedModeJob, facetedModeJobDot, facetedModeJobLabel,
          facetedModeOptions, facetedModeThumb);
    }
    // id still holds the last ID tried, so the message names exactly the first child that was
    // missing. getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
