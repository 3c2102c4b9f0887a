/*
 * Shows scene-simulation subtopics as a vertical list. The row at selectedPosition is expanded
 * with its image, shadow and stroked caption, and the other rows show only the title on a
 * color_f8f8f8 background, with rounded ends on the rows next to the selection. Binding draws this
 * from selectedPosition. A click instead restyles the already created rows in place through
 * viewList, resetView, setTop and setBottom, then moves selectedPosition and calls the
 * OnPolishItemEvent listener. Each position has its own view type, so each holder serves a single
 * position and viewList is indexed by position in the click handler.
 */
package com.prironex.android.adapter.SceneSimulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prironex.android.R;
import com.prironex.android.model.simulation.SceneSimulationSubtopic;
import com.prironex.android.utils.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class subTopicAdapter extends RecyclerView.Adapter<subTopicAdapter.Holder> {
    private Context context;
    private List<SceneSimulationSubtopic> subtopics;
    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Position of the expanded row. It starts at 0 and setSubTopics resets it to 0 whenever the
     * list is replaced.
     */
    private int selectedPosition = 0;
    /**
     * Item view of every holder created. The click handler's index lookups rely on holders having
     * been created in position order.
     */
    private List<View> viewList;

    public subTopicAdapter(Context context, List<SceneSimulationSubtopic> subtopics) {
        this.context = context;
        this.subtopics = subtopics;

        viewList = new ArrayList<>();

    }

    /**
     * The selection is reset before notifyDataSetChanged so that the redraw expands the first row
     * of the new list.
     */
    public void setSubTopics(List<SceneSimulationSubtopic> subtopics) {
        this.subtopics = subtopics;
        selectedPosition = 0;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_topic, parent, false);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        SceneSimulationSubtopic subtopic = subtopics.get(position);
        // A null subtopic leaves the holder untouched, with no text, image or click handler bound.
        if (subtopic == null) return;

        holder.sub_topic_title.setText(subtopic.getSubtopic());
        holder.sub_topic_img_txt.setText(subtopic.getSubtopic());

        if (position == selectedPosition) {

            //选中项显示图片样式
            holder.sub_topic_title.setVisibility(View.GONE);
            holder.sub_topic_img.setVisibility(View.VISIBLE);
            holder.sub_topic_img_shadow.setVisibility(View.VISIBLE);
            holder.sub_topic_img_txt.setVisibility(View.VISIBLE);

            holder.sub_topic_container.setBackground(null);

            // Each time the selected row is bound, the subtopic at index 0 is marked checked.
            subtopics.get(0).setChecked(true);
        } else {

            // The row below the selection gets the top-rounded background and the row above it the
            // bottom-rounded one. Other unselected rows get flat color_f8f8f8.
            if (position == selectedPosition + 1)
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
            else if (position == selectedPosition - 1)
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
            else
                holder.sub_topic_container.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));

            // Unselected rows show the plain title, and the image, shadow and caption are hidden.
            holder.sub_topic_title.setVisibility(View.VISIBLE);
            holder.sub_topic_img.setVisibility(View.GONE);
            holder.sub_topic_img_shadow.setVisibility(View.GONE);
            holder.sub_topic_img_txt.setVisibility(View.GONE);
        }

        // The image is loaded for every row, even while hidden, with corners rounded by
        // R.dimen.m12, so a row selected by a click shows it without a rebind.
        Glide.with(context)
                .load(subtopic.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen.m12))))
                .into(holder.sub_topic_img);

        // The listener captures the position from this bind, and it is compared with
        // selectedPosition when tapped.
        holder.sub_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断当点击的是当前的item?
                if (selectedPosition == position) {
                    return;
                }
                //调整相邻item的背景
                try {
                    //先清除所有的--变成原来的样式
                    resetView();

                    // Example with four rows and a click on position 2: resetView flattens rows 0
                    // to 2 and gives row 3, the last collected view, the bottom-rounded
                    // background. Then row 1 gets bottom-rounded and row 3 is switched to
                    // top-rounded. If an index is missing from viewList, the exception is caught
                    // silently and the rest of the restyling is skipped.
                    if (position - 1 >= 0) {
                        View inflate = viewList.get(position - 1);
                        setBottom(inflate);

                    }

                    // Both branches give the next row the top-rounded background whenever it
                    // exists, that is when position + 1 is at most size − 1. A click on the last
                    // row changes nothing below it.
                    if (position + 1 == subtopics.size() - 1) {

                        View inflate = viewList.get(position + 1);
                        setTop(inflate);
                    } else if (position + 1 < subtopics.size() - 1) {
                        View inflate = viewList.get(position + 1);
                        setTop(inflate);
                    }
                } catch (Exception e) {
                }
                // The subtopic being left is marked checked before selectedPosition moves, so a
                // row stays checked once it has been selected and left.
                if (!subtopics.get(selectedPosition).isChecked())
                    subtopics.get(selectedPosition).setChecked(true);

                // selectedPosition is updated here and not by a rebind, so a later bind of any row
                // draws the new selection.
                selectedPosition = position;

                //选中项显示图片样式
                holder.sub_topic_title.setVisibility(View.GONE);
                holder.sub_topic_container.setBackground(null);
                holder.sub_topic_img.setVisibility(View.VISIBLE);
                holder.sub_topic_img_shadow.setVisibility(View.VISIBLE);
                holder.sub_topic_img_txt.setVisibility(View.VISIBLE);

                // setOnClickListener must have been called before the first click, because the
                // listener is called without a null check.
                onPolishItemEvent.onItemClick(position);
            }
        });

    }

    /**
     * Sets the flat color_f8f8f8 background used for rows not next to the selection.
     */
    private void setFull(View inflate) {
        inflate.findViewById(R.id.sub_topic_container).setBackground(null);
        inflate.findViewById(R.id.sub_topic_container).setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));

    }


    /**
     * Sets the top-rounded background that marks the row just below the selection.
     */
    private void setTop(View inflate) {
        inflate.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
    }

    /**
     * Sets the bottom-rounded background that marks the row just above the selection or the end of
     * the list.
     */
    private void setBottom(View inflate) {
        inflate.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
    }

    /**
     * Sets the background that is rounded at both ends.
     */
    private void setBoth(View inflate) {
        inflate.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_top_22));
    }

    /**
     * Returns every collected row, attached or not, to the unselected title-only style. The click
     * handler then puts the rounded backgrounds on the neighbours of the new selection.
     */
    private void resetView() {
        //设置所有的item的背景--最后一个设置bottom
        for (int i = 0; i < viewList.size(); i++) {

            View inflate = viewList.get(i);

            // The last entry of viewList is treated as the end of the list, which holds only while
            // viewList has exactly one view per position.
            if (i == viewList.size() - 1) {
                inflate.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
            } else {
                inflate.findViewById(R.id.sub_topic_container).setBackground(null);
                inflate.findViewById(R.id.sub_topic_container).setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
            }

            //设置可见的效果
            inflate.findViewById(R.id.sub_topic_title).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.sub_topic_img).setVisibility(View.GONE);
            inflate.findViewById(R.id.sub_topic_img_shadow).setVisibility(View.GONE);
            inflate.findViewById(R.id.sub_topic_img_txt).setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // subtopics must be non-null, since its size is read directly.
        return subtopics.size();
    }


    class Holder extends RecyclerView.ViewHolder {
        StrokeTextView sub_topic_img_txt;

        TextView sub_topic_title;
        ImageView sub_topic_img;

        View sub_topic_img_shadow;

        RelativeLayout sub_topic_img_container;
        RelativeLayout sub_topic_container;

        public Holder(@NonNull View itemView) {
            super(itemView);

            viewList.add(itemView);

            sub_topic_container = itemView.findViewById(R.id.sub_topic_container);
            sub_topic_title = itemView.findViewById(R.id.sub_topic_title);
            sub_topic_img = itemView.findViewById(R.id.sub_topic_img);
            sub_topic_img_shadow = itemView.findViewById(R.id.sub_topic_img_shadow);
            sub_topic_img_container = itemView.findViewById(R.id.sub_topic_img_container);
            sub_topic_img_txt = itemView.findViewById(R.id.sub_topic_img_txt);
        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    // 每个位置单独的view类型，使viewList的下标与位置一一对应
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }
}
