/*
 * Displays each string of a list in its own row's text view; the list is set only in the
 * constructor and must be non-null.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;

import java.util.List;

public class vipPowerAdapter extends RecyclerView.Adapter<vipPowerAdapter.Holder> {

    private List<String> powerList;
    private Context mContext;

    public vipPowerAdapter(Context context, List<String> powerList) {
        mContext = context;
        this.powerList = powerList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from item_vip_power without attaching them to the parent, so
        // RecyclerView adds them itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_power, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Row n shows element n of powerList unchanged.
        String s = powerList.get(position);
        holder.item_vip_content.setText(s);
    }


    @Override
    public int getItemCount() {
        // The row count is the list's size, so an empty list shows no rows.
        return powerList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView item_vip_content;

        public Holder(View itemView) {
            super(itemView);
            item_vip_content = (TextView) itemView.findViewById(R.id.item_vip_content);
        }
    }

    public interface OnMakeItemEvent {
        void onItemClick(int index);
    }


}
