/*
 * Shows a list of area entries, each with its name and its dialling code prefixed by a plus sign,
 * and passes the tapped entry's position and code to a listener. The data comes from the
 * constructor or setChooseAreaBeans. onCreateViewHolder inflates item_choose_area rows, and
 * onBindViewHolder fills them and wires each row container's click to the listener stored by
 * setOnRecyclerViewItemLongClick.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.chooseAreaItem.chooseAreaBean;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class chooseAreaAdapter extends RecyclerView.Adapter<chooseAreaAdapter.HolderInspire> {
    private Context activity;
    private List<chooseAreaBean> chooseAreaBeans;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Holds the root view of every holder this adapter creates; the holder constructor adds each
     * one and nothing here removes them.
     */
    private List<View> viewList = new ArrayList();

    public class HolderInspire extends RecyclerView.ViewHolder {
        TextView item_choose_area_area;
        private LinearLayout item_choose_area_area_container;
        TextView item_choose_area_number;
        View item_choose_area_view;

        public HolderInspire(View view) {
            super(view);
            chooseAreaAdapter.this.viewList.add(view);
            this.item_choose_area_area = (TextView) view.findViewById(R.id.item_choose_area_area);
            this.item_choose_area_number = (TextView) view.findViewById(R.id.item_choose_area_number);
            this.item_choose_area_view = view.findViewById(R.id.item_choose_area_view);
            this.item_choose_area_area_container = (LinearLayout) view.findViewById(R.id.item_choose_area_area_container);
        }
    }

    public chooseAreaAdapter(Context context, List<chooseAreaBean> list) {
        this.activity = context;
        this.chooseAreaBeans = list;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so rows already on screen
     * keep their old content until a refresh is requested.
     */
    public void setChooseAreaBeans(List<chooseAreaBean> list) {
        this.chooseAreaBeans = list;
    }

    @Override
    public HolderInspire onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderInspire(LayoutInflater.from(this.activity).inflate(R.layout.item_choose_area, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderInspire holderInspire, final int position) {
        List<chooseAreaBean> list = this.chooseAreaBeans;
        // Leaves the row untouched when the list is null or the position is past its end, e.g.
        // position 5 on a 5-item list.
        if (list == null || list.size() <= position) {
            return;
        }
        final chooseAreaBean bean = this.chooseAreaBeans.get(position);
        if (bean != null) {
            holderInspire.item_choose_area_area.setText(bean.getName());
            holderInspire.item_choose_area_number.setText("+" + bean.getTel());
            // the divider is hidden below the last item
            if (position == this.chooseAreaBeans.size() - 1) {
                holderInspire.item_choose_area_view.setVisibility(View.GONE);
            } else {
                holderInspire.item_choose_area_view.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, replacing the one from the holder's earlier
            // position; it captures this bind's position and bean.
            holderInspire.item_choose_area_area_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks for which ClickUtil.FastClick() returns true are dropped before they
                    // reach the listener.
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    chooseAreaAdapter.this.mOnRecyclerViewItemEvent.onItemSingleClick(position, bean.getTel());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        List<chooseAreaBean> list = this.chooseAreaBeans;
        // A null or empty list gives zero rows, so onBindViewHolder is never asked to bind.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.chooseAreaBeans.size();
    }

    public interface OnRecyclerViewItemEvent {
        void onItemSingleClick(int position, String tel);
    }

    /**
     * Despite its name, this stores the listener that receives single clicks. It must be set
     * before any row is tapped, because the click handler calls it directly.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }
}
