/*
 * Builds an expandable two-level list for one category. Each row is a topic name taken from
 * bean.getCategorys() under the category key, and tapping it shows or hides a nested list of that
 * topic's questions from bean.getTopics(). Every bind resets the row to collapsed and builds a new
 * ieltstitleAdapter for the nested RecyclerView, so expanded state is lost when rows are rebound
 * after scrolling. setData replaces both the bean and the category and recomputes topics before
 * redrawing.
 */
package com.prironex.android.adapter.ielts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.Question;
import com.prironex.android.model.ielts.partBean;
import com.prironex.android.utils.ClickUtil;

import java.util.List;

public class ieltsTopicAdapter extends RecyclerView.Adapter<ieltsTopicAdapter.ViewHolderCategory> {
    private Context mContext;
    private partBean bean;
    private String category;
    private List<String> topics;

    public ieltsTopicAdapter(Context mContext, partBean bean,String category) {
        this.mContext = mContext;
        this.bean=bean;
        this.category=category;
        // topics must end up non-null, because getItemCount and onBindViewHolder dereference it.
        // Map.get returns null for a key that is absent, so the category must be a key of
        // getCategorys().
        topics=bean.getCategorys().get(category);
    }

    public void setData(partBean bean,String category){
        this.bean=bean;
        this.category=category;
        // Recomputed here so that topics always matches the new bean and category before the
        // redraw.
        topics=bean.getCategorys().get(category);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderCategory onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderCategory(LayoutInflater.from(mContext).inflate(R.layout.item_ielts_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderCategory holder, final int position) {
        holder.item_ielts_topic_name.setText(topics.get(position));
        ImageView item_ielts_topic_arrow=holder.item_ielts_topic_arrow;
        RelativeLayout item_ielts_topic_container=holder.item_ielts_topic_container;
        RecyclerView item_ielts_topic_list=holder.item_ielts_topic_list;
        // A recycled holder may still show an expanded list or a rotated arrow from an earlier
        // position. Both are reset, and any running rotation is cancelled first so it cannot
        // finish after the reset.
        item_ielts_topic_list.setVisibility(View.GONE);
        item_ielts_topic_arrow.animate().cancel();
        item_ielts_topic_arrow.setRotation(0f);
        // The topic name doubles as the key into getTopics() for that topic's questions.
        List<Question> list = bean.getTopics().get((topics.get(position)));
        item_ielts_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()){
                    return;
                }
                // The nested list's visibility is the toggle state. If visible, the list collapses
                // and the arrow turns back to 0 degrees. Otherwise the list expands and the arrow
                // turns to -90 degrees, each over 300 ms.
                if (item_ielts_topic_list.getVisibility()==View.VISIBLE) {
                    item_ielts_topic_list.setVisibility(View.GONE);
                    item_ielts_topic_arrow.animate().setDuration(300).rotation(0f) .start();
                } else {
                    item_ielts_topic_list.setVisibility(View.VISIBLE);
                    item_ielts_topic_arrow.animate().setDuration(300).rotation(-90f) .start();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        item_ielts_topic_list.setLayoutManager(manager);
        // A new adapter is created on every bind. Its constructor casts mContext to IELTSActivity,
        // so this adapter must also receive that activity as its context.
        ieltstitleAdapter ieltstitleAdapter = new ieltstitleAdapter(mContext);
        item_ielts_topic_list.setAdapter(ieltstitleAdapter);
        ieltstitleAdapter.setData(list);
        ieltstitleAdapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return topics.size();
    }

    class ViewHolderCategory extends RecyclerView.ViewHolder {
        TextView item_ielts_topic_name;
        MotionEvent event;
        RelativeLayout item_ielts_topic_container;
        RecyclerView item_ielts_topic_list;
        ImageView item_ielts_topic_arrow;
        public ViewHolderCategory(View itemView) {
            super(itemView);
            item_ielts_topic_container = itemView.findViewById(R.id.item_ielts_topic_container);
            item_ielts_topic_name = itemView.findViewById(R.id.item_ielts_topic_name);
            item_ielts_topic_arrow=itemView.findViewById(R.id.item_ielts_topic_arrow);
            item_ielts_topic_list=itemView.findViewById(R.id.item_ielts_topic_list);
        }
    }
}
