/*
 * Shows practice report summaries in a list. Each row shows the average score and the creation
 * time, and tapping a row opens ReportActivity with that summary. Data comes from the constructor
 * or from setData. Only setData sorts it, so a list passed to the constructor is shown in the
 * order given. Each bind reads the summary at its position and attaches a new click listener that
 * captures it.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ieltsRecordAdapter extends RecyclerView.Adapter<ieltsRecordAdapter.HolderieltsRecord> {
    private Context context;
    /**
     * Held by reference as passed, so setData sorts the caller's own list in place.
     */
    private List<PracticeReportSummary> ieltsRecordBeanList;
    private List<View> viewList;

    public ieltsRecordAdapter(Context context, List<PracticeReportSummary> ieltsRecordBeanList) {
        this.context=context;
        this.ieltsRecordBeanList=ieltsRecordBeanList;
        viewList=new ArrayList<>();
    }

    //设置新数据
    public void setData(List<PracticeReportSummary> ieltsRecordBeanList){
        this.ieltsRecordBeanList=ieltsRecordBeanList;
        //降序排序数据
        Collections.sort(ieltsRecordBeanList,(o1, o2)->Long.compare(Long.parseLong(o2.getCreatedAt()),Long.parseLong(o1.getCreatedAt())));
        notifyDataSetChanged();
    }

    @Override
    public HolderieltsRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_ielts_record, parent, false);
        return new HolderieltsRecord(view);
    }

    @Override
    public void onBindViewHolder(ieltsRecordAdapter.HolderieltsRecord holder, final int position) {
        PracticeReportSummary practiceReportSummary=ieltsRecordBeanList.get(position);
        holder.ielts_item_record_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped when ClickUtil.FastClick() returns true, so quick repeated taps
                // do not open several report screens.
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra("is_ielts",  true);
                // The whole summary object travels as the report_summary extra, so
                // PracticeReportSummary must be storable in an Intent.
                intent.putExtra("report_summary", practiceReportSummary);
                context.startActivity(intent);
            }
        });

        holder.ielts_item_record_score.setText(String.valueOf(practiceReportSummary.getAverageScore()));
        // createdAt is parsed and multiplied by 1000 as a long before formatting, so "5" becomes
        // 5000.
        holder.ielts_item_record_time.setText(TimeUtils.getDateToString(Long.valueOf(practiceReportSummary.getCreatedAt())*1000));

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        if (ieltsRecordBeanList == null) {
            return 0;
        }
        return ieltsRecordBeanList.size();
    }

    class HolderieltsRecord extends RecyclerView.ViewHolder {
        TextView ielts_item_record_time,ielts_item_record_score;
        LinearLayout ielts_item_record_container;
        public HolderieltsRecord(View itemView) {
            super(itemView);
            // Every row view that is created is also added to viewList, which keeps growing for
            // the adapter's lifetime.
            viewList.add(itemView);
            ielts_item_record_time=itemView.findViewById(R.id.ielts_item_record_time);
            ielts_item_record_container=itemView.findViewById(R.id.ielts_item_record_container);
            ielts_item_record_score=itemView.findViewById(R.id.ielts_item_record_score);
        }
    }
}
