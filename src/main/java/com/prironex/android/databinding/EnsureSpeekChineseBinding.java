/*
 * Holds direct references to the views of the ensure_speek_chinese layout, so callers can reach
 * its edit field, button, recycler list, tab layout, image views and text views without repeated
 * lookups. Both inflate overloads end in bind. bind looks up every required child by ID in a fixed
 * order and builds the object only when all of them are present. Otherwise it throws, naming the
 * first missing ID. The root is a ConstraintLayout, which getRoot returns.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.utils.ShadowLoadingView;

public final class EnsureSpeekChineseBinding implements ViewBinding {
  /**
   * Private root of the hierarchy, returned by getRoot. bind fills it by casting the view it is
   * given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText chineseContent;

  @NonNull
  public final Button chineseTranslate;

  @NonNull
  public final RecyclerView chineseTranslateContentList;

  @NonNull
  public final ImageView close;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so layout and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final ConstraintLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutTime;

  /**
   * Typed as the app's ShadowLoadingView, so the view registered under R.id.loading in the layout
   * must be of that class, or bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final ShadowLoadingView loading;

  @NonNull
  public final ImageView playBg;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView recordStatus;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private EnsureSpeekChineseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText chineseContent, @NonNull Button chineseTranslate,
      @NonNull RecyclerView chineseTranslateContentList, @NonNull ImageView close,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutInput, @NonNull ConstraintLayout layoutRecord,
      @NonNull LinearLayout layoutTime, @NonNull ShadowLoadingView loading,
      @NonNull ImageView playBg, @NonNull ImageView playBtn, @NonNull TextView recordStatus,
      @NonNull TabLayout tablayout, @NonNull TextView title, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chineseContent = chineseContent;
    this.chineseTranslate = chineseTranslate;
    this.chineseTranslateContentList = chineseTranslateContentList;
    this.close = close;
    this.layout = layout;
    this.layoutContent = layoutContent;
    this.layoutInput = layoutInput;
    this.layoutRecord = layoutRecord;
    this.layoutTime = layoutTime;
    this.loading = loading;
    this.playBg = playBg;
    this.playBtn = playBtn;
    this.recordStatus = recordStatus;
    this.tablayout = tablayout;
    this.title = title;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static EnsureSpeekChineseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params suit that container;
   * attaching happens separately below.
   */
  @NonNull
  public static EnsureSpeekChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ensure_speek_chinese, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root becomes its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout lacking any required ID fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Expects the root of an already inflated ensure_speek_chinese hierarchy. Lookups stop at the
   * first miss, so only that ID is reported. A view found under an ID but of another class fails
   * its assignment with ClassCastException instead.
   */
  @NonNull
  public static EnsureSpeekChineseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block with id still holding the failed lookup's ID; only the
    // return inside it avoids the throw below.
    missingId: {
      id = R.id.chinese_content;
      EditText chineseContent = ViewBindings.findChildViewById(rootView, id);
      if (chineseContent == null) {
        break missingId;
      }

      id = R.id.chinese_translate;
      Button chineseTranslate = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslate == null) {
        break missingId;
      }

      id = R.id.chinese_translate_content_list;
      RecyclerView chineseTranslateContentList = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslateContentList == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_record;
      ConstraintLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.loading;
      ShadowLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_bg;
      ImageView playBg = ViewBindings.findChildViewById(rootView, id);
      if (playBg == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.record_status;
      TextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // rootView field.
      return new EnsureSpeekChineseBinding((ConstraintLayout) rootView, chineseContent,
          chineseTranslate, chineseTranslateContentList, close, layout, layoutContent, layoutInput,
          layoutRecord, layoutTime, loading, playBg, playBtn, recordStatus, tablayout, title,
          tvStatus, tvTime);
    }
    // For example, if tv_time is absent, id ends as R.id.tv_time and getResourceName turns it into
    // a name of the form package:id/tv_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
