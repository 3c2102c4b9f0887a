/*
 * Binds the view_snowball_challenge_info layout to typed fields: eight LinearLayout sections, five
 * TextViews, a ViewPager2 with a SegmentedIndicatorView, and two nested
 * ItemSelectTargetChallengeBinding objects. Either inflate overload inflates the layout and hands
 * its root to bind. bind performs all seventeen lookups in a fixed order, and builds each nested
 * binding right after its view is found. If every view is present it returns a binding over the
 * root cast to LinearLayout. The first absent id ends the search with a NullPointerException
 * naming that id.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prironex.android.R;
import com.prironex.android.view.snowball.SegmentedIndicatorView;

public final class ViewSnowballChallengeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * card3Days and card7Days are not views. Each is what ItemSelectTargetChallengeBinding.bind
   * returned for the view found under card_3_days or card_7_days, and the view itself is kept in
   * no field.
   */
  @NonNull
  public final ItemSelectTargetChallengeBinding card3Days;

  @NonNull
  public final ItemSelectTargetChallengeBinding card7Days;

  @NonNull
  public final LinearLayout llChallengeInProgress;

  @NonNull
  public final LinearLayout llDailyContainer;

  @NonNull
  public final LinearLayout llFailedHeader;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSelectTarget;

  @NonNull
  public final LinearLayout llSuccessHeader;

  @NonNull
  public final LinearLayout llTargetHeader;

  @NonNull
  public final TextView tvFailedTitle;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvSelectedTargetFooter;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTargetDays;

  @NonNull
  public final ViewPager2 vpWeekPager;

  @NonNull
  public final SegmentedIndicatorView weekIndicator;

  /**
   * The constructor only stores references and checks nothing, so the non-null guarantee on every
   * field comes from bind having found each view before calling it.
   */
  private ViewSnowballChallengeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSelectTargetChallengeBinding card3Days,
      @NonNull ItemSelectTargetChallengeBinding card7Days,
      @NonNull LinearLayout llChallengeInProgress, @NonNull LinearLayout llDailyContainer,
      @NonNull LinearLayout llFailedHeader, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llSelectTarget,
      @NonNull LinearLayout llSuccessHeader, @NonNull LinearLayout llTargetHeader,
      @NonNull TextView tvFailedTitle, @NonNull TextView tvProgressText,
      @NonNull TextView tvSelectedTargetFooter, @NonNull TextView tvSuccessTitle,
      @NonNull TextView tvTargetDays, @NonNull ViewPager2 vpWeekPager,
      @NonNull SegmentedIndicatorView weekIndicator) {
    this.rootView = rootView;
    this.card3Days = card3Days;
    this.card7Days = card7Days;
    this.llChallengeInProgress = llChallengeInProgress;
    this.llDailyContainer = llDailyContainer;
    this.llFailedHeader = llFailedHeader;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.llSelectTarget = llSelectTarget;
    this.llSuccessHeader = llSuccessHeader;
    this.llTargetHeader = llTargetHeader;
    this.tvFailedTitle = tvFailedTitle;
    this.tvProgressText = tvProgressText;
    this.tvSelectedTargetFooter = tvSelectedTargetFooter;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTargetDays = tvTargetDays;
    this.vpWeekPager = vpWeekPager;
    this.weekIndicator = weekIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnowballChallengeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes from XML take no effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnowballChallengeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by the addView call below, so attachToParent set
    // to true requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_snowball_challenge_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnowballChallengeInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw with id holding the failed lookup. For example,
    // if ll_footer is absent, both cards and the three earlier LinearLayouts have already been
    // found and bound. ll_header and the ten lookups after it are skipped, and the message ends in
    // id/ll_footer.
    missingId: {
      id = R.id.card_3_days;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View card3Days = ViewBindings.findChildViewById(rootView, id);
      if (card3Days == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws leaves this method at
      // once. The later ids are then not checked and the missing-view message here is not
      // produced.
      ItemSelectTargetChallengeBinding binding_card3Days = ItemSelectTargetChallengeBinding.bind(card3Days);

      id = R.id.card_7_days;
      View card7Days = ViewBindings.findChildViewById(rootView, id);
      if (card7Days == null) {
        break missingId;
      }
      ItemSelectTargetChallengeBinding binding_card7Days = ItemSelectTargetChallengeBinding.bind(card7Days);

      // From here on, fifteen plain lookups follow, each required. Removing any of these ids from
      // the layout makes every bind of it fail.
      id = R.id.ll_challenge_in_progress;
      LinearLayout llChallengeInProgress = ViewBindings.findChildViewById(rootView, id);
      if (llChallengeInProgress == null) {
        break missingId;
      }

      id = R.id.ll_daily_container;
      LinearLayout llDailyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDailyContainer == null) {
        break missingId;
      }

      id = R.id.ll_failed_header;
      LinearLayout llFailedHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFailedHeader == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_select_target;
      LinearLayout llSelectTarget = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTarget == null) {
        break missingId;
      }

      id = R.id.ll_success_header;
      LinearLayout llSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessHeader == null) {
        break missingId;
      }

      id = R.id.ll_target_header;
      LinearLayout llTargetHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTargetHeader == null) {
        break missingId;
      }

      id = R.id.tv_failed_title;
      TextView tvFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_selected_target_footer;
      TextView tvSelectedTargetFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTargetFooter == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_target_days;
      TextView tvTargetDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDays == null) {
        break missingId;
      }

      // The pager and its indicator come back as two separate fields; nothing in this class
      // connects them, so keeping the indicator in step with page changes is left to the caller.
      id = R.id.vp_week_pager;
      ViewPager2 vpWeekPager = ViewBindings.findChildViewById(rootView, id);
      if (vpWeekPager == null) {
        break missingId;
      }

      id = R.id.week_indicator;
      SegmentedIndicatorView weekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weekIndicator == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups and both nested binds succeed, and it
      // throws a ClassCastException if the root is not a LinearLayout.
      return new ViewSnowballChallengeInfoBinding((LinearLayout) rootView, binding_card3Days,
          binding_card7Days, llChallengeInProgress, llDailyContainer, llFailedHeader, llFooter,
          llHeader, llSelectTarget, llSuccessHeader, llTargetHeader, tvFailedTitle, tvProgressText,
          tvSelectedTargetFooter, tvSuccessTitle, tvTargetDays, vpWeekPager, weekIndicator);
    }
    // getResourceName turns the integer id into package:type/entry text and throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
