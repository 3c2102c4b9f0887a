/*
 * Lists mock-test labels, showing each label's title in a single text view per row. Data arrives
 * through the constructor or setData and keeps the list's own order. No click handling is attached
 * to rows.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.ielts.IeltsMockTest_Label;

import java.util.ArrayList;
import java.util.List;

public class ieltsTimeAdapter extends RecyclerView.Adapter<ieltsTimeAdapter.HolderIeltsExamTime> {
    private Context context;
    private List<IeltsMockTest_Label> ieltsMockTest_labels;
    private List<View> viewList;


    public ieltsTimeAdapter(Context context, List<IeltsMockTest_Label> ieltsMockTest_labels) {
        this.context=context;
        this.ieltsMockTest_labels=ieltsMockTest_labels;
        viewList=new ArrayList<>();
    }

    //设置新数据
    public void setData(List<IeltsMockTest_Label> ieltsMockTest_labels){
        // The list is taken by reference and not sorted, so rows follow the caller's order.
        this.ieltsMockTest_labels=ieltsMockTest_labels;
        notifyDataSetChanged();
    }

    @Override
    public HolderIeltsExamTime onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ielts_test_time, parent, false);
        return new HolderIeltsExamTime(view);
    }

    @Override
    public void onBindViewHolder(ieltsTimeAdapter.HolderIeltsExamTime holder, final int position) {
        // The position stays within the list because getItemCount returns its size.
        IeltsMockTest_Label ieltsMockTest_label=ieltsMockTest_labels.get(position);

        holder.item_ielts_test_time.setText(ieltsMockTest_label.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if (ieltsMockTest_labels == null) {
            return 0;
        }
        return ieltsMockTest_labels.size();
    }

    class HolderIeltsExamTime extends RecyclerView.ViewHolder {
        TextView item_ielts_test_time;
        LinearLayout item_ielts_test_time_container;
        public HolderIeltsExamTime(View itemView) {
            super(itemView);
            // The row view is also kept in viewList for as long as the adapter lives.
            viewList.add(itemView);
            item_ielts_test_time_container=itemView.findViewById(R.id.item_ielts_test_time_container);
            item_ielts_test_time=itemView.findViewById(R.id.item_ielts_test_time);
        }
    }
}
