/*
 * Shows a practice report as a list: an optional header row followed by one row per summary
 * description. Each description row shows the description's title and content, plus a score when a
 * score entry has the same title. All header views are stacked inside one vertical LinearLayout
 * that fills adapter position 0, so when headers are present every description row shifts down by
 * one. Descriptions and scores are read directly from the PracticeReportDetail given to the
 * constructor.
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
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportDetail_SummaryDescription;
import com.prironex.android.model.report.PracticeReportScoreInfo;

import java.util.ArrayList;
import java.util.List;

public class reportDescriptionAdapter extends RecyclerView.Adapter<reportDescriptionAdapter.HolderCourseRecord> {
    /**
     * Collects the root view of every holder that is created, header holders included.
     */
    private List<View> viewList;
    private Context context;
    private List<PracticeReportDetail_SummaryDescription> reportDetail_summaryDescriptions;
    /**
     * Created on the first addHeaderView call; it holds every header view as a child and is itself
     * the single header row.
     */
    private LinearLayout mHeaderLayout;
    private PracticeReportDetail reportDetail;
    private static final int TYPE_HEADER = 1;

    public reportDescriptionAdapter(Context context, PracticeReportDetail reportDetail) {
        this.context = context;
        // The description list may be null, and getItemCount counts that as zero rows;
        // reportDetail must be non-null because it is dereferenced here.
        reportDetail_summaryDescriptions = reportDetail.getSummaryDescriptions();
        this.reportDetail = reportDetail;
        viewList=new ArrayList<>();
    }


    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The current child count is both the insert index (so headers are appended) and the
        // returned index of the new header, e.g. adding a second header returns 1.
        final int childCount = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header, childCount);
        // Only the first header creates a new adapter row at position 0; later headers go inside
        // that existing row, so no insert is signalled for them.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return childCount;
    }

    private int getHeaderCount() {
        // Zero or one, because all headers share a single row however many were added.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }


    @Override
    public HolderCourseRecord onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // This view type is produced only when the header layout has children, so
            // mHeaderLayout is non-null here.
            return new HolderCourseRecord(mHeaderLayout);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_course_description, parent, false);
        return new HolderCourseRecord(view);
    }

    @Override
    public void onBindViewHolder(final HolderCourseRecord holder, final int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            return;
        }
        // Subtracts the header row, so with a header present position 1 maps to description 0.
        PracticeReportDetail_SummaryDescription description = reportDetail_summaryDescriptions.get(position - getHeaderCount());
        if (description == null) {
            return;
        }
        holder.score_fluency_txt.setText(description.getTitle());
        List<PracticeReportScoreInfo> scoreInfos = reportDetail.getPracticeReportScoreInfos();
        // Hidden first because a recycled holder may still show an earlier row's score; it is
        // shown again only on a title match, and if several entries match, the last one's score
        // stays.
        holder.score_fluency_score.setVisibility(View.GONE);
        for (PracticeReportScoreInfo scoreInfo : scoreInfos) {
            String title = scoreInfo.getTitle();
            if (title.equals(description.getTitle())) {
                holder.score_fluency_score.setVisibility(View.VISIBLE);
                holder.score_fluency_score.setText(scoreInfo.getScore() + "分");
            }
        }
        holder.course_item_description_content.setText(description.getContent());
    }

    @Override
    public int getItemCount() {
        return (reportDetail_summaryDescriptions == null ? 0 : reportDetail_summaryDescriptions.size()) + getHeaderCount();
    }

    class HolderCourseRecord extends RecyclerView.ViewHolder {
        LinearLayout course_item_description_container;
        TextView course_item_description_content;
        TextView score_fluency_score;
        TextView score_fluency_txt;

        public HolderCourseRecord(View itemView) {
            super(itemView);
            viewList.add(itemView);
            course_item_description_container = (LinearLayout) itemView.findViewById(R.id.course_item_description_container);
            course_item_description_content = (TextView) itemView.findViewById(R.id.course_item_description_content);
            score_fluency_score = (TextView) itemView.findViewById(R.id.score_fluency_score);
            score_fluency_txt = (TextView) itemView.findViewById(R.id.score_fluency_txt);
        }
    }


}
