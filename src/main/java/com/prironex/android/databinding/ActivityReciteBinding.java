/*
 * Binds the views of the activity_recite layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_recite and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up twenty-eight child ids in a fixed order and calls the private
 * constructor only when all of them are found. The first missing id aborts with an exception that
 * names it. The binding stores references to views in that one tree.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.AutoNextLineLinearLayout;

public final class ActivityReciteBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot as a RelativeLayout rather than a plain View. bind
   * casts the inflated root to that type, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is final and set once by the constructor. Only bind calls
   * the constructor, and only after a non-null lookup for each view, so none of these fields is
   * ever null.
   */
  @NonNull
  public final FrameLayout bottomTool;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout reciteClickArea;

  @NonNull
  public final TextView reciteCount1;

  @NonNull
  public final TextView reciteCount2;

  @NonNull
  public final TextView reciteExplainTxt;

  @NonNull
  public final TextView reciteFree;

  @NonNull
  public final LinearLayout reciteMarkButtonContainer;

  @NonNull
  public final LinearLayout reciteMarkFamiliar;

  @NonNull
  public final LinearLayout reciteMarkUnFamiliar;

  @NonNull
  public final LinearLayout reciteMarkUncertain;

  @NonNull
  public final LinearLayout reciteNext;

  @NonNull
  public final LinearLayout reciteNextContainer;

  @NonNull
  public final LinearLayout reciteNoticeContainer;

  @NonNull
  public final SeekBar reciteProgress;

  @NonNull
  public final RelativeLayout reciteSentenceContainer;

  @NonNull
  public final RecyclerView reciteSentenceList;

  @NonNull
  public final TextView reciteSentenceTxt;

  @NonNull
  public final RelativeLayout reciteWordContainer;

  @NonNull
  public final RecyclerView reciteWordExplainList;

  @NonNull
  public final TextView reciteWordName;

  @NonNull
  public final ImageView reciteWordPronounce;

  @NonNull
  public final RelativeLayout titleBack;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final TextView txt2;

  /**
   * Typed as the app's own AutoNextLineLinearLayout, so the layout must declare that class at
   * word_pronounce_container. Otherwise the typed lookup in bind fails with a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final AutoNextLineLinearLayout wordPronounceContainer;

  /**
   * Private, so instances come only from bind, where every argument was found under the same
   * rootView. The constructor stores its arguments without checking them.
   */
  private ActivityReciteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomTool, @NonNull LinearLayout container1,
      @NonNull ImageView popupTitleClose, @NonNull RelativeLayout reciteClickArea,
      @NonNull TextView reciteCount1, @NonNull TextView reciteCount2,
      @NonNull TextView reciteExplainTxt, @NonNull TextView reciteFree,
      @NonNull LinearLayout reciteMarkButtonContainer, @NonNull LinearLayout reciteMarkFamiliar,
      @NonNull LinearLayout reciteMarkUnFamiliar, @NonNull LinearLayout reciteMarkUncertain,
      @NonNull LinearLayout reciteNext, @NonNull LinearLayout reciteNextContainer,
      @NonNull LinearLayout reciteNoticeContainer, @NonNull SeekBar reciteProgress,
      @NonNull RelativeLayout reciteSentenceContainer, @NonNull RecyclerView reciteSentenceList,
      @NonNull TextView reciteSentenceTxt, @NonNull RelativeLayout reciteWordContainer,
      @NonNull RecyclerView reciteWordExplainList, @NonNull TextView reciteWordName,
      @NonNull ImageView reciteWordPronounce, @NonNull RelativeLayout titleBack,
      @NonNull RelativeLayout titleContainer, @NonNull TextView titleTitle, @NonNull TextView txt2,
      @NonNull AutoNextLineLinearLayout wordPronounceContainer) {
    this.rootView = rootView;
    this.bottomTool = bottomTool;
    this.container1 = container1;
    this.popupTitleClose = popupTitleClose;
    this.reciteClickArea = reciteClickArea;
    this.reciteCount1 = reciteCount1;
    this.reciteCount2 = reciteCount2;
    this.reciteExplainTxt = reciteExplainTxt;
    this.reciteFree = reciteFree;
    this.reciteMarkButtonContainer = reciteMarkButtonContainer;
    this.reciteMarkFamiliar = reciteMarkFamiliar;
    this.reciteMarkUnFamiliar = reciteMarkUnFamiliar;
    this.reciteMarkUncertain = reciteMarkUncertain;
    this.reciteNext = reciteNext;
    this.reciteNextContainer = reciteNextContainer;
    this.reciteNoticeContainer = reciteNoticeContainer;
    this.reciteProgress = reciteProgress;
    this.reciteSentenceContainer = reciteSentenceContainer;
    this.reciteSentenceList = reciteSentenceList;
    this.reciteSentenceTxt = reciteSentenceTxt;
    this.reciteWordContainer = reciteWordContainer;
    this.reciteWordExplainList = reciteWordExplainList;
    this.reciteWordName = reciteWordName;
    this.reciteWordPronounce = reciteWordPronounce;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleTitle = titleTitle;
    this.txt2 = txt2;
    this.wordPronounceContainer = wordPronounceContainer;
  }

  /**
   * Satisfies ViewBinding with a covariant RelativeLayout return type, so callers can use
   * RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Without a parent, the inflater has no
   * container to build the root's layout parameters from, so layout_* attributes on the root
   * element take no effect until the view is added somewhere.
   */
  @NonNull
  public static ActivityReciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself. This way bind gets the
   * layout's own root rather than parent, which the inflater would return when attaching. A
   * non-null parent still lets the inflater create layout parameters for the root. Passing true
   * with a null parent reaches parent.addView on null and throws a NullPointerException.
   */
  @NonNull
  public static ActivityReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree: each id is searched among rootView's descendants, and the
   * generic result is assigned to the declared field type. A view of another class therefore
   * throws a ClassCastException at that step. Lookups run top to bottom; for example, if both
   * recite_free and title_back were absent, the exception would name recite_free because it is
   * checked first.
   */
  @NonNull
  public static ActivityReciteBinding bind(@NonNull View rootView) {
    // A missing view leaves this block with its id still set, for the error below.
    int id;
    // The labelled block lets every failed lookup jump to the single error path with one break,
    // while the success path leaves the method from inside the block through return.
    missingId: {
      id = R.id.bottom_tool;
      FrameLayout bottomTool = ViewBindings.findChildViewById(rootView, id);
      if (bottomTool == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.recite_click_area;
      RelativeLayout reciteClickArea = ViewBindings.findChildViewById(rootView, id);
      if (reciteClickArea == null) {
        break missingId;
      }

      id = R.id.recite_count1;
      TextView reciteCount1 = ViewBindings.findChildViewById(rootView, id);
      if (reciteCount1 == null) {
        break missingId;
      }

      id = R.id.recite_count2;
      TextView reciteCount2 = ViewBindings.findChildViewById(rootView, id);
      if (reciteCount2 == null) {
        break missingId;
      }

      id = R.id.recite_explain_txt;
      TextView reciteExplainTxt = ViewBindings.findChildViewById(rootView, id);
      if (reciteExplainTxt == null) {
        break missingId;
      }

      id = R.id.recite_free;
      TextView reciteFree = ViewBindings.findChildViewById(rootView, id);
      if (reciteFree == null) {
        break missingId;
      }

      id = R.id.recite_mark_button_container;
      LinearLayout reciteMarkButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reciteMarkButtonContainer == null) {
        break missingId;
      }

      id = R.id.recite_mark_familiar;
      LinearLayout reciteMarkFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (reciteMarkFamiliar == null) {
        break missingId;
      }

      id = R.id.recite_mark_unFamiliar;
      LinearLayout reciteMarkUnFamiliar = ViewBindings.findChildViewById(rootView, id);
      if (reciteMarkUnFamiliar == null) {
        break missingId;
      }

      id = R.id.recite_mark_uncertain;
      LinearLayout reciteMarkUncertain = ViewBindings.findChildViewById(rootView, id);
      if (reciteMarkUncertain == null) {
        break missingId;
      }

      id = R.id.recite_next;
      LinearLayout reciteNext = ViewBindings.findChildViewById(rootView, id);
      if (reciteNext == null) {
        break missingId;
      }

      id = R.id.recite_next_container;
      LinearLayout reciteNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (reciteNextContainer == null) {
        break missingId;
      }

      id = R.id.recite_notice_container;
      LinearLayout reciteNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (reciteNoticeContainer == null) {
        break missingId;
      }

      id = R.id.recite_progress;
      SeekBar reciteProgress = ViewBindings.findChildViewById(rootView, id);
      if (reciteProgress == null) {
        break missingId;
      }

      id = R.id.recite_sentence_container;
      RelativeLayout reciteSentenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (reciteSentenceContainer == null) {
        break missingId;
      }

      id = R.id.recite_sentence_list;
      RecyclerView reciteSentenceList = ViewBindings.findChildViewById(rootView, id);
      if (reciteSentenceList == null) {
        break missingId;
      }

      id = R.id.recite_sentence_txt;
      TextView reciteSentenceTxt = ViewBindings.findChildViewById(rootView, id);
      if (reciteSentenceTxt == null) {
        break missingId;
      }

      id = R.id.recite_word_container;
      RelativeLayout reciteWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (reciteWordContainer == null) {
        break missingId;
      }

      id = R.id.recite_word_explain_list;
      RecyclerView reciteWordExplainList = ViewBindings.findChildViewById(rootView, id);
      if (reciteWordExplainList == null) {
        break missingId;
      }

      id = R.id.recite_word_name;
      TextView reciteWordName = ViewBindings.findChildViewById(rootView, id);
      if (reciteWordName == null) {
        break missingId;
      }

      id = R.id.recite_word_pronounce;
      ImageView reciteWordPronounce = ViewBindings.findChildViewById(rootView, id);
      if (reciteWordPronounce == null) {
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

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.word_pronounce_container;
      AutoNextLineLinearLayout wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView to RelativeLayout happens
      // only here, so a differently typed root fails with a ClassCastException after every child
      // was found.
      return new ActivityReciteBinding((RelativeLayout) rootView, bottomTool, container1,
          popupTitleClose, reciteClickArea, reciteCount1, reciteCount2, reciteExplainTxt,
          reciteFree, reciteMarkButtonContainer, reciteMarkFamiliar, reciteMarkUnFamiliar,
          reciteMarkUncertain, reciteNext, reciteNextContainer, reciteNoticeContainer,
          reciteProgress, reciteSentenceContainer, reciteSentenceList, reciteSentenceTxt,
          reciteWordContainer, reciteWordExplainList, reciteWordName, reciteWordPronounce,
          titleBack, titleContainer, titleTitle, txt2, wordPronounceContainer);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, for example
    // com.prironex.android:id/recite_next, so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partially bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
