/*
 * Lists sortBean names as tappable rows and reports the tapped position through OnPolishItemEvent.
 * The list can be swapped with setData, which rebinds all rows, and onBindViewHolder skips a null
 * entry without setting its text or click handler. Each holder adds its item view to viewList. A
 * listener has to be set before the first tap, because onClick calls it directly.
 */
package com.prironex.android.adapter.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.vocabulary.sortBean;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class wordSpinnerAdapter extends RecyclerView.Adapter<wordSpinnerAdapter.Holder> {

    private Context context;

    private List<sortBean> sortBeans;

    /**
     * Collects every row view created by a holder; nothing in this class reads it.
     */
    private List<View> viewList;

    class Holder extends RecyclerView.ViewHolder {

        LinearLayout word_spinner_item_container;

        TextView word_spinner_item_name;

        public Holder(View itemView) {
            super(itemView);
            viewList.add(itemView);
            word_spinner_item_container = itemView.findViewById(R.id.word_spinner_item_container);
            word_spinner_item_name = itemView.findViewById(R.id.word_spinner_item_name);
        }
    }

    public wordSpinnerAdapter(Context context, List<sortBean> sortBeans) {
        this.context = context;
        this.sortBeans = sortBeans;
        viewList = new ArrayList<>();
    }

    /**
     * Replaces the list reference and redraws every row. It needs a non-null list because
     * getItemCount calls size() on it.
     */
    public void setData(List<sortBean> sortBeans) {
        this.sortBeans = sortBeans;
        notifyDataSetChanged();
    }

    @Override
    public wordSpinnerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.word_spinner_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        sortBean sortBean = sortBeans.get(position);

        // A null entry returns early, so a recycled holder keeps the text and click handler of the
        // item it showed before.
        if (sortBean == null) {
            return;
        }

        holder.word_spinner_item_name.setText(sortBean.getSortName());


        // The handler captures the bind-time position; when ClickUtil.FastClick() returns true,
        // the tap is ignored.
        holder.word_spinner_item_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    onPolishItemEvent.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return sortBeans.size();
    }

    private OnPolishItemEvent onPolishItemEvent;

    public interface OnPolishItemEvent {
        void onItemClick(int index);
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

}
