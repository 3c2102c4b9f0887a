/*
 * Lists selectable accents and highlights the chosen one. When a row is bound, it is highlighted
 * and reported to the AccentAdapterClick listener if its voice equals the voice stored in
 * DataCenter, or, when no voice is stored, if it is the first row. A tap clears the highlight on
 * every row created so far, highlights the tapped row and reports its accent to the listener. The
 * constructor casts its context to ChooseAccentActivity.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.accent.ChooseAccentActivity;
import com.prironex.android.listener.AccentAdapterClick;
import com.prironex.android.model.AccentBean;
import com.prironex.android.model.DataCenter;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class talkSettingAccentAdapter extends RecyclerView.Adapter<talkSettingAccentAdapter.HolderAccent> {

    private List<AccentBean> accentBeans;
    /**
     * Root view of every holder that is created; reset walks this list to remove the highlight
     * from rows, including rows currently off screen.
     */
    private List<View> viewList = new ArrayList<>();
    private ChooseAccentActivity mContext;
    private Gson gson;
    private AccentAdapterClick accentAdapterClick;

    public talkSettingAccentAdapter(Context context, List<AccentBean> accentBeans) {
        this.accentBeans = accentBeans;
        // Throws ClassCastException unless the adapter is hosted by ChooseAccentActivity.
        this.mContext = (ChooseAccentActivity) context;
        this.gson = new Gson();
    }

    public void setData(List<AccentBean> accentBeans) {
        this.accentBeans = accentBeans;
        notifyDataSetChanged();
    }

    /**
     * Needs to be set before the list binds, because binding a selected row calls this listener
     * directly.
     */
    public void setAccentAdapterClick(AccentAdapterClick accentAdapterClick) {
        this.accentAdapterClick = accentAdapterClick;
    }

    @Override
    public HolderAccent onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderAccent(LayoutInflater.from(mContext).inflate(R.layout.item_talk_accent, parent, false));
    }


    /**
     * Restores the plain background on every created row, so the tap handler can then mark just
     * one row.
     */
    private void reset() {
        for (View view : viewList) {
            ((RelativeLayout) view.findViewById(R.id.item_accent_container)).setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_15));
        }
    }

    @Override
    public void onBindViewHolder(HolderAccent holder, int position) {

        if (accentBeans == null || accentBeans.size() <= position) {
            return;
        }

        AccentBean accentBean = accentBeans.get(position);

        if (accentBean == null) {
            return;
        }

        // The plain background is set first, because a recycled holder may still carry the
        // highlight from a previous row.
        holder.item_accent_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f8f8f8_15));
        // With no stored voice the first row counts as selected, e.g. an empty stored voice
        // highlights position 0 and reports its accent each time position 0 is bound.
        if (TextUtils.isEmpty(DataCenter.getInstance().getVoice())) {
            if (position == 0) {
                holder.item_accent_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_border_15_solid_white));
                accentAdapterClick.onAccentClick(accentBean);
            }
        } else {
            // Otherwise the row whose voice equals the stored voice is selected; if no row
            // matches, no row is highlighted.
            if (DataCenter.getInstance().getVoice().equals(accentBean.getVoice())) {
                holder.item_accent_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_border_15_solid_white));
                accentAdapterClick.onAccentClick(accentBean);
            }
        }

        holder.item_accent_title.setText(accentBean.getName());
        holder.item_accent_description.setText(accentBean.getDescription());
        holder.item_accent_is_vip.setVisibility(accentBean.isVip() ? View.VISIBLE : View.GONE);
        // A sex value of 0 shows the famale icon; any other value shows the male icon.
        holder.item_accent_sex.setBackground(accentBean.getSex() == 0 ? mContext.getResources().getDrawable(R.mipmap.famale) : mContext.getResources().getDrawable(R.mipmap.male));
        holder.item_accent_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // The highlight set by a tap exists only in the views; a later rebind sets it
                // again from the stored voice.
                reset();

                holder.item_accent_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_border_15_solid_white));

                if (accentAdapterClick != null) {
                    accentAdapterClick.onAccentClick(accentBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return accentBeans == null || accentBeans.size() <= 0 ? 0 : accentBeans.size();
    }

    class HolderAccent extends RecyclerView.ViewHolder {

        RelativeLayout item_accent_container;

        TextView item_accent_title;

        ImageView item_accent_sex;

        TextView item_accent_description;

        LinearLayout item_accent_is_vip;

        public HolderAccent(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_accent_container = itemView.findViewById(R.id.item_accent_container);
            item_accent_title = itemView.findViewById(R.id.item_accent_title);
            item_accent_sex = itemView.findViewById(R.id.item_accent_sex);
            item_accent_description = itemView.findViewById(R.id.item_accent_description);
            item_accent_is_vip = itemView.findViewById(R.id.item_accent_is_vip);
        }
    }


}
