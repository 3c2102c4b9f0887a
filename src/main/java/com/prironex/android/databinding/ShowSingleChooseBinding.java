/*
 * Binds the show_single_choose layout to typed references for 46 of its child views, so callers
 * reach each child through a field. Either inflate overload builds the view tree, optionally adds
 * it to a parent, and passes the layout root to bind. bind looks up every required child by
 * resource id in a fixed order. If all lookups succeed, it hands the root and the children to the
 * private constructor, which stores them in final fields. The first missing id stops binding with
 * an exception that names that id, and no instance is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.utils.MaxHeightNestedScrollView;
import com.prironex.android.utils.ShadowLoadingView;

public final class ShowSingleChooseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as ConstraintLayout because bind
   * casts the layout root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final RecyclerView examSentenceList;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgDiff;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final RelativeLayout layoutDiffValue;

  @NonNull
  public final ConstraintLayout layoutFollow;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutWord;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers must cast
   * before using widget-specific methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView popupTitleClose;

  @NonNull
  public final RelativeLayout popupTitleCloseContainer;

  /**
   * The field type must match the class the layout declares for this id, because bind assigns the
   * lookup result straight to this type.
   */
  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final TextView shadowTip;

  @NonNull
  public final TextView tip;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final ImageView wordCollectStatus;

  @NonNull
  public final RecyclerView wordExamTypesList;

  @NonNull
  public final RecyclerView wordExplainList;

  @NonNull
  public final ConstraintLayout wordExplainListContainer;

  @NonNull
  public final RecyclerView wordFormList;

  @NonNull
  public final TextView wordName;

  @NonNull
  public final AutoNextLineLinearLayout wordPronounceContainer;

  @NonNull
  public final LinearLayout wordShadowHistory;

  @NonNull
  public final TextView wordShadowHistoryScore;

  @NonNull
  public final ImageView wordShadowHuangguan;

  @NonNull
  public final ImageView wordShadowMyPronounceBtn;

  @NonNull
  public final LinearLayout wordShadowMyPronounceContainer;

  @NonNull
  public final TextView wordShadowMyPronounceStatus;

  @NonNull
  public final ImageView wordShadowRecordBtn;

  @NonNull
  public final LinearLayout wordShadowRecordBtnContainer;

  @NonNull
  public final TextView wordShadowRecordBtnStatus;

  @NonNull
  public final ShadowLoadingView wordShadowRecordLoading;

  @NonNull
  public final TextView wordShadowRecordScore;

  @NonNull
  public final TextView wordShadowRecordStatus;

  @NonNull
  public final LinearLayout wordShadowRecordStatusContainer;

  @NonNull
  public final TextView wordShadowRecordTime;

  @NonNull
  public final ConstraintLayout wordShadowResult;

  @NonNull
  public final TextView wordShadowResultTxt;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type (TextView,
   * ImageView, ConstraintLayout, RecyclerView), so arguments passed in the wrong order still
   * compile but put views in the wrong fields. Keep this parameter list and the call in bind in
   * the same order.
   */
  private ShowSingleChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull RecyclerView examSentenceList,
      @NonNull ImageView imgBg, @NonNull ImageView imgDiff, @NonNull ImageView imgMore,
      @NonNull ImageView imgVip, @NonNull ConstraintLayout layoutDefault,
      @NonNull RelativeLayout layoutDiffValue, @NonNull ConstraintLayout layoutFollow,
      @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutWord,
      @NonNull View line, @NonNull ImageView popupTitleClose,
      @NonNull RelativeLayout popupTitleCloseContainer, @NonNull MaxHeightNestedScrollView scrollView,
      @NonNull TextView shadowTip, @NonNull TextView tip, @NonNull ConstraintLayout top,
      @NonNull TextView tvDiffValue, @NonNull TextView tvLast, @NonNull TextView tvLeft,
      @NonNull TextView tvSentence, @NonNull TextView tvVipTip, @NonNull ImageView wordCollectStatus,
      @NonNull RecyclerView wordExamTypesList, @NonNull RecyclerView wordExplainList,
      @NonNull ConstraintLayout wordExplainListContainer, @NonNull RecyclerView wordFormList,
      @NonNull TextView wordName, @NonNull AutoNextLineLinearLayout wordPronounceContainer,
      @NonNull LinearLayout wordShadowHistory, @NonNull TextView wordShadowHistoryScore,
      @NonNull ImageView wordShadowHuangguan, @NonNull ImageView wordShadowMyPronounceBtn,
      @NonNull LinearLayout wordShadowMyPronounceContainer,
      @NonNull TextView wordShadowMyPronounceStatus, @NonNull ImageView wordShadowRecordBtn,
      @NonNull LinearLayout wordShadowRecordBtnContainer,
      @NonNull TextView wordShadowRecordBtnStatus, @NonNull ShadowLoadingView wordShadowRecordLoading,
      @NonNull TextView wordShadowRecordScore, @NonNull TextView wordShadowRecordStatus,
      @NonNull LinearLayout wordShadowRecordStatusContainer,
      @NonNull TextView wordShadowRecordTime, @NonNull ConstraintLayout wordShadowResult,
      @NonNull TextView wordShadowResultTxt) {
    // Only stores the references and checks nothing. The non-null guarantee on every field comes
    // from the lookups in bind that run before this constructor.
    this.rootView = rootView;
    this.bottom = bottom;
    this.examSentenceList = examSentenceList;
    this.imgBg = imgBg;
    this.imgDiff = imgDiff;
    this.imgMore = imgMore;
    this.imgVip = imgVip;
    this.layoutDefault = layoutDefault;
    this.layoutDiffValue = layoutDiffValue;
    this.layoutFollow = layoutFollow;
    this.layoutStatus = layoutStatus;
    this.layoutWord = layoutWord;
    this.line = line;
    this.popupTitleClose = popupTitleClose;
    this.popupTitleCloseContainer = popupTitleCloseContainer;
    this.scrollView = scrollView;
    this.shadowTip = shadowTip;
    this.tip = tip;
    this.top = top;
    this.tvDiffValue = tvDiffValue;
    this.tvLast = tvLast;
    this.tvLeft = tvLeft;
    this.tvSentence = tvSentence;
    this.tvVipTip = tvVipTip;
    this.wordCollectStatus = wordCollectStatus;
    this.wordExamTypesList = wordExamTypesList;
    this.wordExplainList = wordExplainList;
    this.wordExplainListContainer = wordExplainListContainer;
    this.wordFormList = wordFormList;
    this.wordName = wordName;
    this.wordPronounceContainer = wordPronounceContainer;
    this.wordShadowHistory = wordShadowHistory;
    this.wordShadowHistoryScore = wordShadowHistoryScore;
    this.wordShadowHuangguan = wordShadowHuangguan;
    this.wordShadowMyPronounceBtn = wordShadowMyPronounceBtn;
    this.wordShadowMyPronounceContainer = wordShadowMyPronounceContainer;
    this.wordShadowMyPronounceStatus = wordShadowMyPronounceStatus;
    this.wordShadowRecordBtn = wordShadowRecordBtn;
    this.wordShadowRecordBtnContainer = wordShadowRecordBtnContainer;
    this.wordShadowRecordBtnStatus = wordShadowRecordBtnStatus;
    this.wordShadowRecordLoading = wordShadowRecordLoading;
    this.wordShadowRecordScore = wordShadowRecordScore;
    this.wordShadowRecordStatus = wordShadowRecordStatus;
    this.wordShadowRecordStatusContainer = wordShadowRecordStatusContainer;
    this.wordShadowRecordTime = wordShadowRecordTime;
    this.wordShadowResult = wordShadowResult;
    this.wordShadowResultTxt = wordShadowResultTxt;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * concrete root class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot build layout params for the root, and the view is
   * attached nowhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ShowSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for that
    // parent. attachToRoot stays false so inflate returns the layout root itself; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.show_single_choose, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so every lookup and the missing-id exception in bind
    // also apply to freshly inflated views.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree contains every id below. It can come from
   * inflate or from a view the caller already has, such as an inflated include.
   */
  @NonNull
  public static ShowSingleChooseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block and skips the return inside it. The statements after the
    // block therefore run only on failure, with id still holding the id of the lookup that
    // returned null.
    missingId: {
      // Lookups run in field order, and the first null wins. For example, if both img_bg and tip
      // are absent, only img_bg is reported, because the break at img_bg stops the lookups before
      // tip is reached.
      id = R.id.bottom;
      // findChildViewById is generic, so its result is cast to ConstraintLayout at this
      // assignment. A view with this id but a different class throws ClassCastException here
      // instead of giving null, and the missing-id message is never built.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.exam_sentence_list;
      RecyclerView examSentenceList = ViewBindings.findChildViewById(rootView, id);
      if (examSentenceList == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_diff;
      ImageView imgDiff = ViewBindings.findChildViewById(rootView, id);
      if (imgDiff == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layout_default;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_diff_value;
      RelativeLayout layoutDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiffValue == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      ConstraintLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_word;
      ConstraintLayout layoutWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutWord == null) {
        break missingId;
      }

      // The plain View type means any view class with id line is accepted, so this lookup cannot
      // fail on a class mismatch.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.popup_title_close;
      ImageView popupTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleClose == null) {
        break missingId;
      }

      id = R.id.popup_title_close_container;
      RelativeLayout popupTitleCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleCloseContainer == null) {
        break missingId;
      }

      // Field names follow the resource ids turned into camel case. This id is already camel case,
      // so it maps unchanged to scrollView, while snake_case ids such as shadow_tip become
      // shadowTip.
      id = R.id.scrollView;
      MaxHeightNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_tip;
      TextView shadowTip = ViewBindings.findChildViewById(rootView, id);
      if (shadowTip == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_diff_value;
      TextView tvDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffValue == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.word_collect_status;
      ImageView wordCollectStatus = ViewBindings.findChildViewById(rootView, id);
      if (wordCollectStatus == null) {
        break missingId;
      }

      // Mixed-case ids convert the same way: word_examTypes_list becomes wordExamTypesList.
      // Renaming the id in the layout changes both the R.id constant and the field name, so all
      // three must move together.
      id = R.id.word_examTypes_list;
      RecyclerView wordExamTypesList = ViewBindings.findChildViewById(rootView, id);
      if (wordExamTypesList == null) {
        break missingId;
      }

      id = R.id.word_explain_list;
      RecyclerView wordExplainList = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainList == null) {
        break missingId;
      }

      id = R.id.word_explain_list_container;
      ConstraintLayout wordExplainListContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainListContainer == null) {
        break missingId;
      }

      id = R.id.word_form_list;
      RecyclerView wordFormList = ViewBindings.findChildViewById(rootView, id);
      if (wordFormList == null) {
        break missingId;
      }

      id = R.id.word_name;
      TextView wordName = ViewBindings.findChildViewById(rootView, id);
      if (wordName == null) {
        break missingId;
      }

      // The class of this view in the layout must be AutoNextLineLinearLayout (or a subclass), or
      // the assignment here throws ClassCastException.
      id = R.id.word_pronounce_container;
      AutoNextLineLinearLayout wordPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPronounceContainer == null) {
        break missingId;
      }

      id = R.id.word_shadow_history;
      LinearLayout wordShadowHistory = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowHistory == null) {
        break missingId;
      }

      id = R.id.word_shadow_history_score;
      TextView wordShadowHistoryScore = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowHistoryScore == null) {
        break missingId;
      }

      id = R.id.word_shadow_huangguan;
      ImageView wordShadowHuangguan = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowHuangguan == null) {
        break missingId;
      }

      id = R.id.word_shadow_my_pronounce_btn;
      ImageView wordShadowMyPronounceBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowMyPronounceBtn == null) {
        break missingId;
      }

      id = R.id.word_shadow_my_pronounce_container;
      LinearLayout wordShadowMyPronounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowMyPronounceContainer == null) {
        break missingId;
      }

      id = R.id.word_shadow_my_pronounce_status;
      TextView wordShadowMyPronounceStatus = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowMyPronounceStatus == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_btn;
      ImageView wordShadowRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordBtn == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_btn_container;
      LinearLayout wordShadowRecordBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordBtnContainer == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_btn_status;
      TextView wordShadowRecordBtnStatus = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordBtnStatus == null) {
        break missingId;
      }

      // Same type rule as above, for the ShadowLoadingView under this id.
      id = R.id.word_shadow_record_loading;
      ShadowLoadingView wordShadowRecordLoading = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordLoading == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_score;
      TextView wordShadowRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordScore == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_status;
      TextView wordShadowRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordStatus == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_status_container;
      LinearLayout wordShadowRecordStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordStatusContainer == null) {
        break missingId;
      }

      id = R.id.word_shadow_record_time;
      TextView wordShadowRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowRecordTime == null) {
        break missingId;
      }

      id = R.id.word_shadow_result;
      ConstraintLayout wordShadowResult = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowResult == null) {
        break missingId;
      }

      // This is the last lookup. If it returns null, id is left at word_shadow_result_txt, and the
      // message below names that id.
      id = R.id.word_shadow_result_txt;
      TextView wordShadowResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (wordShadowResultTxt == null) {
        break missingId;
      }

      // Reached only after all 46 lookups found a view. The cast requires the root itself to be a
      // ConstraintLayout; any other root class throws ClassCastException here even though every
      // child was found.
      return new ShowSingleChooseBinding((ConstraintLayout) rootView, bottom, examSentenceList,
          imgBg, imgDiff, imgMore, imgVip, layoutDefault, layoutDiffValue, layoutFollow,
          layoutStatus, layoutWord, line, popupTitleClose, popupTitleCloseContainer, scrollView,
          shadowTip, tip, top, tvDiffValue, tvLast, tvLeft, tvSentence, tvVipTip, wordCollectStatus,
          wordExamTypesList, wordExplainList, wordExplainListContainer, wordFormList, wordName,
          wordPronounceContainer, wordShadowHistory, wordShadowHistoryScore, wordShadowHuangguan,
          wordShadowMyPronounceBtn, wordShadowMyPronounceContainer, wordShadowMyPronounceStatus,
          wordShadowRecordBtn, wordShadowRecordBtnContainer, wordShadowRecordBtnStatus,
          wordShadowRecordLoading, wordShadowRecordScore, wordShadowRecordStatus,
          wordShadowRecordStatusContainer, wordShadowRecordTime, wordShadowResult,
          wordShadowResultTxt);
    }
    // getResourceName gives the full package:type/entry form, so a missing word_name yields a name
    // ending in :id/word_name. This makes the failing id readable without decoding the integer
    // constant.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails with an unchecked NullPointerException instead of returning null. Callers that
    // need to survive a layout without one of these ids must catch it or use findViewById
    // themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
