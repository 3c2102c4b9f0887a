/*
 * Draws the report's tab titles and keeps the selected tab marked with an underline and black
 * text. A tap restyles all rows through clickRefresh and then asks ReportActivity to show that
 * page, so the title and the pager change together.
 */
package com.prironex.android.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.model.courseReportBean;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class courseReportTitleAdapter extends RecyclerView.Adapter<courseReportTitleAdapter.Holder> {

    private List<View> viewList;//页卡视图集合
    private ReportActivity activity;
    private List<courseReportBean> pages;


    public courseReportTitleAdapter(Context context, List<courseReportBean> pageList) {
        // The context must be a ReportActivity; any other context throws ClassCastException here.
        this.activity=  (ReportActivity) context;
        this.pages=pageList;
        viewList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_course_report_title, parent, false);
        return new Holder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        courseReportBean courseReportBean=pages.get(position);

        holder.course_report_title.setText(courseReportBean.getTitle());

        // Only position 0 is styled here, so the first tab starts selected; other rows keep their
        // layout's default look.
        if (position==0){
            holder.course_report_under_line.setVisibility(View.VISIBLE);
            holder.course_report_title.setTextColor(activity.getResources().getColor(R.color.black));
        }

        holder.course_report_title_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A too-fast repeat tap is ignored.
                if(ClickUtil.FastClick()){
                    return;
                }
                clickRefresh(position);
                // Called after restyling, so the shown page matches the highlighted tab.
                activity.PageSelectd(position);
            }
        });
    }

    //刷新选中状态
    public void clickRefresh(int position){
        // viewList holds each created row in creation order, and index i is treated as tab i; this
        // matches while every tab has its own holder, created in position order.
        for (int i=0;i<viewList.size();i++){
            TextView course_report_title=viewList.get(i).findViewById(R.id.course_report_title);
            if (i==position){
                viewList.get(i).findViewById(R.id.course_report_under_line).setVisibility(View.VISIBLE);
                course_report_title.setTextColor(activity.getResources().getColor(R.color.black));
            }else{
                // INVISIBLE, not GONE, keeps the underline's space, so titles don't shift when the
                // selection moves.
                viewList.get(i).findViewById(R.id.course_report_under_line).setVisibility(View.INVISIBLE);
                course_report_title.setTextColor(activity.getResources().getColor(R.color.color_30000000));
            }
        }
    }

    @Override
    public int getItemCount() {
        // pages must be non-null.
        return pages.size();
    }

    // 定义接口
    public interface OnMakeItemEvent {
        void onItemClick(int position);

    }

    /**
     * holder
     */
    class Holder extends RecyclerView.ViewHolder{
        LinearLayout course_report_title_container;
        TextView course_report_title;
        ImageView course_report_under_line;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // Registers the row for clickRefresh, which reaches rows only through this list.
            viewList.add(itemView);

            course_report_title_container=itemView.findViewById(R.id.course_report_title_container);
            course_report_title=itemView.findViewById(R.id.course_report_title);
            course_report_under_line=itemView.findViewById(R.id.course_report_under_line);
        }
    }
}
