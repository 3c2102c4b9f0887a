/*
 * Shows interest tiles that the user toggles on and off, and reports each change to an
 * OnRecyclerViewItemEvent listener by position. The adapter keeps no selected set of its own. A
 * row's state is read back from whether its item_make_plan_img is visible, so the listener must
 * track choices itself. Items in interestsPre are styled as selected, with the select image, 300
 * ms after binding, and are reported once through interestsPreReported. Items in
 * interestsPreSelect get the same styling without the select image and without a report.
 */
package com.prironex.android.adapter.preSelect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.select.PreSelectActivity;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class preSelectInterestAdapter extends RecyclerView.Adapter<preSelectInterestAdapter.HolderLesson> {
    private PreSelectActivity activity;
    private List<planInterest> interests;
    private List<planInterest> interestsPre;
    private List<planInterest> interestsPreSelect;
    private List<View> viewList = new ArrayList<>();
    /**
     * Holds items already auto-reported, so rebinding a row from interestsPre does not call the
     * listener again. Membership uses planInterest.equals.
     */
    private List<planInterest> interestsPreReported = new ArrayList<>();
    private Gson gson;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public preSelectInterestAdapter(Context context) {
        // The Context must be a PreSelectActivity or this cast throws.
        activity = (PreSelectActivity) context;
        this.gson = new Gson();
    }

    /**
     * Keeps the caller's list objects themselves and rebinds every row. Either pre list may be
     * null, which the bind treats as empty.
     */
    public void setInterests(List<planInterest> interests,List<planInterest> interestPres,List<planInterest> interestsPreSelect) {
        this.interests = interests;
        this.interestsPre = interestPres;
        this.interestsPreSelect = interestsPreSelect;
        notifyDataSetChanged();
    }

    /**
     * The listener is called on taps and on the delayed auto-select, not on a long press. It must
     * be set before either, because neither call site checks for null.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @Override
    public HolderLesson onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_pre_select_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(final HolderLesson holder, final int position) {
        final planInterest planInterest = this.interests.get(position);
        if (planInterest == null) {
            return;
        }
        // getName() must be non-null. Four fixed names each pick a selected and an unselected
        // icon, and any other name leaves both icon backgrounds from the row's previous bind.
        if (planInterest.getName().equals("日常交流")) {
            holder.item_make_plan_icon_select.setBackground(activity.getResources().getDrawable(R.mipmap.shenghuo1));
            holder.item_make_plan_icon.setBackground(activity.getResources().getDrawable(R.mipmap.shenghuo2));
        } else  if (planInterest.getName().equals("职场商务")) {
            holder.item_make_plan_icon_select.setBackground(activity.getResources().getDrawable(R.mipmap.zhichang1));
            holder.item_make_plan_icon.setBackground(activity.getResources().getDrawable(R.mipmap.zhichang2));
        } else  if (planInterest.getName().equals("考雅思")) {
            holder.item_make_plan_icon_select.setBackground(activity.getResources().getDrawable(R.mipmap.yasi1));
            holder.item_make_plan_icon.setBackground(activity.getResources().getDrawable(R.mipmap.yasi2));

        } else  if (planInterest.getName().equals("零基础入门")) {
            holder.item_make_plan_icon_select.setBackground(activity.getResources().getDrawable(R.mipmap.jichu1));
            holder.item_make_plan_icon.setBackground(activity.getResources().getDrawable(R.mipmap.jichu2));

        }
        holder.item_make_plan_title.setText(planInterest.getName());

        // An item listed in both pre lists takes this first branch. Until the 300 ms post runs,
        // the row keeps whatever styling its view had before.
        if (interestsPre!=null &&interestsPre.contains(planInterest)){
            holder.item_make_plan_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the styling if the holder has since been rebound to another position
                    // or detached, where getAdapterPosition returns NO_POSITION (-1).
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.item_make_plan_img.setVisibility(View.GONE);
                            holder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.item_make_plan_icon.setVisibility(View.GONE);
                            holder.item_make_plan_icon_select.setVisibility(View.VISIBLE);
                            holder.item_make_plan_select.setVisibility(View.VISIBLE);
                            holder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                            // The auto-select counts as a selection for the caller, so the
                            // listener receives this position once, just as it would from a tap.
                            if (!interestsPreReported.contains(planInterest)) {
                                interestsPreReported.add(planInterest);
                                mOnRecyclerViewItemEvent.onClick(position);
                            }
                        }
                    });

                }
            },300);

        }else  if (interestsPreSelect!=null &&interestsPreSelect.contains(planInterest)){
            // The same delayed, position-checked styling as above, but the select image stays
            // hidden and the listener is not called.
            holder.item_make_plan_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.item_make_plan_img.setVisibility(View.GONE);
                            holder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.item_make_plan_icon.setVisibility(View.GONE);
                            holder.item_make_plan_icon_select.setVisibility(View.VISIBLE);
                            holder.item_make_plan_select.setVisibility(View.GONE);
                            holder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                        }
                    });

                }
            },300);

        } else {
            // This resets the row to its unselected styling.
            holder.item_make_plan_img.setVisibility(View.VISIBLE);
            holder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.color_999999));
            holder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_8));
            holder.item_make_plan_select.setVisibility(View.GONE);
            holder.item_make_plan_icon.setVisibility(View.VISIBLE);
            holder.item_make_plan_icon_select.setVisibility(View.GONE);
            holder.item_make_plan_icon_select.setVisibility(View.GONE);
        }

        holder.item_make_plan_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early, changing nothing and notifying no one, when ClickUtil.FastClick()
                // reports true.
                if (ClickUtil.FastClick()){
                    return;
                }
                // This toggles the row's selection. Deselecting also hides the check mark;
                // selecting leaves it as it is.
                if (holder.item_make_plan_img.getVisibility() == View.VISIBLE) {
                    holder.item_make_plan_img.setVisibility(View.GONE);
                    holder. item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.item_make_plan_icon.setVisibility(View.GONE);
                    holder.item_make_plan_icon_select.setVisibility(View.VISIBLE);
                    holder.item_make_plan_icon_select.setVisibility(View.VISIBLE);
                    holder. item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                } else {
                    holder.item_make_plan_img.setVisibility(View.VISIBLE);
                    holder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.color_999999));
                    holder. item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_8));
                    holder.item_make_plan_icon.setVisibility(View.VISIBLE);
                    holder.item_make_plan_icon_select.setVisibility(View.GONE);
                    holder.item_make_plan_icon_select.setVisibility(View.GONE);
                    holder.item_make_plan_select.setVisibility(View.GONE);
                }
                 // Called for both selecting and deselecting with the same position, so the
                 // listener must flip its own record. An auto-selected item that is tapped once is
                 // reported a second time, this time as a deselect.
                 mOnRecyclerViewItemEvent.onClick(position);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default of 0, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield 0, so nothing is bound before setInterests
        // supplies a list.
        return this.interests != null && this.interests.size() > 0 ? this.interests.size() : 0;
    }

    /**
     * Receives the position of a toggled item, or of an item auto-selected from interestsPre.
     */
    public interface OnRecyclerViewItemEvent {
        void onClick(int position);
    }

    /**
     * Caches the row's views once. item_make_plan_img being VISIBLE marks the row as unselected
     * for the click toggle.
     */
    class HolderLesson extends RecyclerView.ViewHolder {

        TextView item_make_plan_title;
        ImageView item_make_plan_img;
        ImageView item_make_plan_icon;
        ImageView item_make_plan_icon_select;
        ImageView item_make_plan_select;
        RelativeLayout item_make_plan_container;

        public HolderLesson(View view) {
            super(view);
            viewList.add(view);
            item_make_plan_container=(RelativeLayout) view.findViewById(R.id.item_make_plan_container);
            item_make_plan_title = (TextView) view.findViewById(R.id.item_make_plan_title);
            item_make_plan_img = (ImageView)view. findViewById(R.id.item_make_plan_img);
            item_make_plan_icon = (ImageView)view. findViewById(R.id.item_make_plan_icon);
            item_make_plan_icon_select = (ImageView) view.findViewById(R.id.item_make_plan_icon_select);
            item_make_plan_select = (ImageView) view.findViewById(R.id.item_make_plan_select);
        }
    }
}
