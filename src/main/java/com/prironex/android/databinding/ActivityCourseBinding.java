/*
 * Binds the activity_course layout to eleven child views under a RelativeLayout root: three
 * RecyclerViews, a container, a next view, a close image and several title-named views. Unlike the
 * coupon bindings, the title-named views are held one by one instead of through a nested
 * TitleViewBinding. inflate creates the view tree and defers to bind. bind resolves all eleven ids
 * before building the instance and throws a NullPointerException naming the first absent id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RecyclerView simulationSceneSimulationList;

  @NonNull
  public final RecyclerView simulationSubTopicList;

  @NonNull
  public final LinearLayout simulationSubTopicListContainer;

  /**
   * Declared as a plain View, so bind accepts any view class at this id without a
   * ClassCastException.
   */
  @NonNull
  public final View simulationSubTopicListNext;

  @NonNull
  public final RecyclerView simulationTopicList;

  /**
   * The title_ views are looked up by id below the root just like the other children, with each
   * one a separate required field.
   */
  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final RelativeLayout titleTool;

  @NonNull
  public final ImageView titleToolImage;

  private ActivityCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView popupTitleClose,
      @NonNull RecyclerView simulationSceneSimulationList,
      @NonNull RecyclerView simulationSubTopicList,
      @NonNull LinearLayout simulationSubTopicListContainer,
      @NonNull View simulationSubTopicListNext, @NonNull RecyclerView simulationTopicList,
      @NonNull RelativeLayout titleBack, @NonNull RelativeLayout titleContainer,
      @NonNull TextView titleTitle, @NonNull RelativeLayout titleTool,
      @NonNull ImageView titleToolImage) {
    this.rootView = rootView;
    this.popupTitleClose = popupTitleClose;
    this.simulationSceneSimulationList = simulationSceneSimulationList;
    this.simulationSubTopicList = simulationSubTopicList;
    this.simulationSubTopicListContainer = simulationSubTopicListContainer;
    this.simulationSubTopicListNext = simulationSubTopicListNext;
    this.simulationTopicList = simulationTopicList;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.titleTool = titleTool;
    this.titleToolImage = titleToolImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    // Attachment happens through addView rather than through the inflater, so inflate always
    // returns the layout root for bind; a true attachToParent with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this fixed sequence, so when several ids are missing only the first one
      // in the sequence is reported.
      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.simulation_SceneSimulation_list;
      RecyclerView simulationSceneSimulationList = ViewBindings.findChildViewById(rootView, id);
      if (simulationSceneSimulationList == null) {
        break missingId;
      }

      id = R.id.simulation_sub_topic_list;
      RecyclerView simulationSubTopicList = ViewBindings.findChildViewById(rootView, id);
      if (simulationSubTopicList == null) {
        break missingId;
      }

      id = R.id.simulation_sub_topic_list_container;
      LinearLayout simulationSubTopicListContainer = ViewBindings.findChildViewById(rootView, id);
      if (simulationSubTopicListContainer == null) {
        break missingId;
      }

      id = R.id.simulation_sub_topic_list_next;
      View simulationSubTopicListNext = ViewBindings.findChildViewById(rootView, id);
      if (simulationSubTopicListNext == null) {
        break missingId;
      }

      id = R.id.simulation_topic_list;
      RecyclerView simulationTopicList = ViewBindings.findChildViewById(rootView, id);
      if (simulationTopicList == null) {
        break missingId;
      }

      id = R.id.title_back;
      RelativeLayout titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.title_tool;
      RelativeLayout titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      id = R.id.title_tool_image;
      ImageView titleToolImage = ViewBindings.findChildViewById(rootView, id);
      if (titleToolImage == null) {
        break missingId;
      }

      // Reached only after every lookup passes; the rootView cast is the last step, so a root of
      // the wrong class is detected only once every child has been found.
      return new ActivityCourseBinding((RelativeLayout) rootView, popupTitleClose,
          simulationSceneSimulationList, simulationSubTopicList, simulationSubTopicListContainer,
          simulationSubTopicListNext, simulationTopicList, titleBack, titleContainer, titleTitle,
          titleTool, titleToolImage);
    }
    // Example: a layout missing both title_tool and title_tool_image reports only title_tool,
    // because its lookup breaks out first and id never advances to R.id.title_tool_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
