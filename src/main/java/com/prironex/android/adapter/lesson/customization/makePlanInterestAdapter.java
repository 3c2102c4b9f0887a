/*
 * Shows a list of interest topics as selectable cards in MakePlanActivity, each with an icon, a
 * selected icon, a topic and a description. setInterests supplies three lists: the rows to show,
 * earlier interests matched by name, and already-selected interests matched with List.contains. On
 * bind, a row matching an earlier interest gets the selected style with its tick after a delay,
 * and is reported to the listener if it is not already selected. A row that is only in the
 * selected list gets the selected style without the tick, and any other row is reset to the
 * unselected style. Taps flip the card's look and report the row position, so the listener holds
 * the actual selection.
 */
package com.prironex.android.adapter.lesson.customization;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.plan.MakePlanActivity;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class makePlanInterestAdapter extends RecyclerView.Adapter<makePlanInterestAdapter.HolderLesson> {

    /**
     * Typed as MakePlanActivity because the delayed styling calls runOnUiThread; the constructor's
     * cast throws ClassCastException for any other Context.
     */
    private MakePlanActivity activity;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private List<View> viewList = new ArrayList<>();
    private Gson gson;
    /**
     * Earlier interests; a row whose name equals one of these is shown selected with its tick.
     */
    private List<planInterest> interestsPre;
    /**
     * Interests already counted as selected; contains compares with planInterest's equals, so
     * matching depends on how that class defines equality.
     */
    private List<planInterest> interestsPreSelect;
    /**
     * Rows in display order; null means the adapter shows no rows.
     */
    private List<planInterest> interests;

    public makePlanInterestAdapter(Context activity) {

        this.activity = (MakePlanActivity) activity;

        gson = new Gson();
    }

    /**
     * Keeps all three lists by reference and rebinds every row. Any list may be null: a null
     * interests gives zero rows, and the other two being null just skips their matching.
     */
    public void setInterests(List<planInterest> interests,List<planInterest> interestsPre,List<planInterest> interestsPreLect) {
        this.interests = interests;
        this.interestsPre = interestsPre;
        this.interestsPreSelect = interestsPreLect;
        notifyDataSetChanged();
    }

    /**
     * Despite the name, this listener receives both taps and the automatic report of earlier
     * interests, each as an adapter position.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent map) {
        this.mOnRecyclerViewItemEvent = map;
    }

    @Override
    public HolderLesson onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_make_plan_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderLesson holder, final int position) {

        // A null entry returns before any styling and before the click listener is set.
        planInterest currentData = interests.get(position);
        if (currentData == null) {
            return;
        }

        // Both icons are loaded on every bind, and visibility alone decides which one shows, so
        // toggling a card never reloads an image.
        Glide.with(activity)
                .load(currentData.getIconUrl())
                .into(holder.item_make_plan_icon);

        Glide.with(activity)
                .load(currentData.getSelectedIconUrl())
                .into(holder.item_make_plan_icon_select);

        holder.item_make_plan_title.setText(currentData.getTopic());
        holder.item_make_plan_description.setText(currentData.getDescription());


        // Earlier interests come from the plan, not from this list, so they are matched by name.
        boolean isPre = false;
        if (interestsPre != null) {
            for (planInterest pre : interestsPre) {
                // TextUtils.equals treats two null names as equal, so a row without a name matches
                // an earlier interest without a name.
                if (pre != null && TextUtils.equals(pre.getName(), currentData.getName())) {
                    isPre = true;
                }
            }
        }
        if(isPre){
            // After a 300 ms delay, this row gets the selected style with its tick shown. It is
            // also reported to the listener as if it had been tapped, unless it is already
            // selected, so the listener must be set before the first bind.
            holder.item_make_plan_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // During the 300 ms the holder may be recycled for another row; this position
                    // check drops the styling so it does not land on the wrong item.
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
                            holder.item_make_plan_description.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.item_make_plan_select.setVisibility(View.VISIBLE);
                            holder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_15));
                            // An interest that is both earlier and already selected is styled but
                            // not reported again.
                            if (interestsPreSelect == null || !interestsPreSelect.contains(currentData)) {
                                mOnRecyclerViewItemEvent.onClick(position);
                            }
                        }
                    });
                }
            },300);
        }else{
            // Selected but not earlier: the same delayed selected style and position check apply,
            // but the tick stays hidden and the listener is not called.
            if(interestsPreSelect != null && interestsPreSelect.contains(currentData)){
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
                                holder.item_make_plan_description.setTextColor(activity.getResources().getColor(R.color.white));
                                holder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_15));
                            }
                        });
                    }
                },300);
            }else{
                // The full unselected style is applied here, since a recycled view may still
                // carry another item's selected style.
                holder.item_make_plan_select.setVisibility(View.GONE);
                holder.item_make_plan_img.setVisibility(View.VISIBLE);
                holder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.color_666666));
                holder.item_make_plan_description.setTextColor(activity.getResources().getColor(R.color.color_999999));
                holder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_15));
                holder.item_make_plan_icon.setVisibility(View.VISIBLE);
                holder.item_make_plan_icon_select.setVisibility(View.GONE);
                holder.item_make_plan_icon_select.setVisibility(View.GONE);
            }
        }


        final HolderLesson finalHolder = holder;

        // The card's current look is its selection state: a visible item_make_plan_img means
        // unselected, so each tap reads that view to decide which style to switch to.
        finalHolder.item_make_plan_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil.FastClick rejects are ignored entirely, with no style change
                // and no report.
                if (ClickUtil.FastClick()) {
                    return;
                }

                if (finalHolder.item_make_plan_img.getVisibility() == View.VISIBLE) {
                    finalHolder.item_make_plan_img.setVisibility(View.GONE);
                    finalHolder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.white));
                    finalHolder.item_make_plan_icon.setVisibility(View.GONE);
                    finalHolder.item_make_plan_icon_select.setVisibility(View.VISIBLE);
                    finalHolder.item_make_plan_icon_select.setVisibility(View.VISIBLE);
                    finalHolder.item_make_plan_description.setTextColor(activity.getResources().getColor(R.color.white));
                    finalHolder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_15));
                } else {
                    finalHolder.item_make_plan_img.setVisibility(View.VISIBLE);
                    finalHolder.item_make_plan_title.setTextColor(activity.getResources().getColor(R.color.color_666666));
                    finalHolder.item_make_plan_description.setTextColor(activity.getResources().getColor(R.color.color_999999));
                    finalHolder.item_make_plan_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_15));
                    finalHolder.item_make_plan_icon.setVisibility(View.VISIBLE);
                    finalHolder.item_make_plan_icon_select.setVisibility(View.GONE);
                    finalHolder.item_make_plan_icon_select.setVisibility(View.GONE);
                }
                // Reports the position captured at bind time, after the style flip, for both
                // selecting and deselecting.
                mOnRecyclerViewItemEvent.onClick(position);

            }
        });

    }

    /**
     * Receives an adapter position; every call in this adapter passes the row position.
     */
    public interface OnRecyclerViewItemEvent {
        void onClick(int id);
    }

    /**
     * Every row uses the single item_make_plan_interest layout.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        if (interests != null && interests.size() > 0) {
            return interests.size();
        }
        return 0;
    }


    /**
     * Looks up the card's views once per inflated row; each created holder's root view is also
     * appended to viewList.
     */
    class HolderLesson extends RecyclerView.ViewHolder {

        RelativeLayout item_make_plan_container;
        TextView item_make_plan_title;
        ImageView item_make_plan_img;
        ImageView item_make_plan_icon;
        ImageView item_make_plan_icon_select;
        TextView item_make_plan_description;
        ImageView item_make_plan_select;

        public HolderLesson(View view) {
            super(view);

            viewList.add(view);

            item_make_plan_container = view.findViewById(R.id.item_make_plan_container);
            item_make_plan_title = view.findViewById(R.id.item_make_plan_title);
            item_make_plan_img = view.findViewById(R.id.item_make_plan_img);
            item_make_plan_icon = view.findViewById(R.id.item_make_plan_icon);
            item_make_plan_icon_select = view.findViewById(R.id.item_make_plan_icon_select);
            item_make_plan_description = view.findViewById(R.id.item_make_plan_description);
            item_make_plan_select = view.findViewById(R.id.item_make_plan_select);
        }
    }
}
