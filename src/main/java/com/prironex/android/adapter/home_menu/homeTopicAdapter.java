/*
 * Shows a list of topics in which one entry is highlighted as selected and the rows on either side
 * of it get rounded backgrounds. Entries with an empty title use a blank layout and are never
 * styled or clickable. The selected index lives in selectedPosition, which onBindViewHolder reads
 * to style each title row. A tap restyles the kept item views directly, marks the previously
 * selected topic as checked, moves the selection, rebinds every row and reports the new position
 * to the listener. Each Holder adds its item view to viewList, which resetView walks and the click
 * handler reads by adapter position.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.homemenu.Topic;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;

import java.util.ArrayList;
import java.util.List;

public class homeTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, since getItemCount and getItemViewType read its size without a check.
     */
    private List<Topic> topics;    //主题词汇对象
    /**
     * Starts at index 4, and setTopics(List) resets it to 4.
     */
    private int selectedPosition = 4;   //当前选中的位置

    /**
     * Filled in creation order by the Holder constructor only, so it holds title-layout views and
     * never blank ones.
     */
    private List<View> viewList;
    private Context context;
    /**
     * Set through setOnClickListener and called after every change of selection, so it must be set
     * before a row can be tapped.
     */
    private OnPolishItemEvent onPolishItemEvent;  //item的点击

    public homeTopicAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.viewList = new ArrayList<>();
        this.topics = topics;
    }

    /**
     * Changes the index without notifying, so visible rows keep their old styling until they are
     * bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
        selectedPosition=4;
        notifyDataSetChanged();
    }

    /**
     * No range check is made: an index that matches no row leaves every title grey.
     */
    public void setTopics(List<Topic> topics,int selectedPosition) {
        this.topics = topics;
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means the blank layout and type 1 the title layout. For example, a topic titled
        // "" gives 0, and so does any position past the end of the list.
        if(position>=topics.size()){
            return 0;
        }else {
            if(TextUtils.isEmpty(topics.get(position).getTitle())){
                return 0;
            }else {
                return 1;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout and the matching holder class.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_empty, parent, false);
            return new HolderEmpty(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_topic, parent, false);
            return new Holder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Topic topic = topics.get(position);
        if (topic == null) {
            return;
        }
        if (topic != null) {
            L.i("当前点击的位置是：" + position);
            //判断主题下面的item类型
            if (getItemViewType(position) == 1) {
                Holder holder_txt = (Holder) holder;
                if (TextUtils.isEmpty(topic.getTitle())) {
                    holder_txt.sub_topic_title.setVisibility(View.GONE);
                } else {
                    holder_txt.sub_topic_title.setVisibility(View.VISIBLE);
                }
                holder_txt.sub_topic_title.setText(topic.getTitle());
                // With selectedPosition 4, row 4 gets green text and no background, row 3 the
                // bottom-rounded drawable, row 5 the top-rounded one, and every other row the flat
                // f8f8f8 colour.
                if (position == selectedPosition) {
                    holder_txt.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                    holder_txt.sub_topic_container.setBackground(null);
                } else {
                    holder_txt.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
                    if (position == selectedPosition - 1) {
                        holder_txt.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
                    } else if (position == selectedPosition + 1) {
                        holder_txt.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
                    } else {
                        holder_txt.sub_topic_container.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
                    }
                }
                holder_txt.sub_topic_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap is dropped whenever ClickUtil.FastClick() returns true.
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        // Tapping the row that is already selected does nothing.
                        if (selectedPosition != position) {
                            // Views are restyled in place, and the adapter rebinds them below. Any
                            // exception here is swallowed, so the selection below still changes.
                            try {
                                resetView();    //重置
                                // The row above the tapped one gets the bottom-rounded background,
                                // matching what onBindViewHolder gives the row just before the
                                // selection.
                                if (position - 1 >= 0) {
                                    View preview = viewList.get(position - 1);    //上一条数据
                                    setBottom(preview);
                                }
                                // Both branches apply when position + 1 is at most the last index.
                                // With 6 topics, tapping row 4 restyles view 5, while tapping row
                                // 5 restyles nothing below it.
                                if (position + 1 == topics.size() - 1) {
                                    View nextview = viewList.get(position + 1);
                                    setTop(nextview);
                                } else if (position + 1 < topics.size() - 1) {
                                    View nextview = viewList.get(position + 1);
                                    setTop(nextview);
                                }
                            } catch (Exception e) {

                            }
                            // The topic that was selected until now is marked checked if its index
                            // is in range.
                            if (selectedPosition >= 0 && selectedPosition < topics.size()
                                    && !topics.get(selectedPosition).isChecked()) {
                                topics.get(selectedPosition).setChecked(true);  //上一个选中的状态
                            }

                            selectedPosition = position;    //当前选中的位置
                            // The tapped row turns green at once, before the full rebind below
                            // redraws all rows from the new selectedPosition.
                            holder_txt.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                            holder_txt.sub_topic_container.setBackground(null);
                            notifyDataSetChanged();
                            onPolishItemEvent.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置全部背景
     */
    private void setFull(View cView) {
        // Clears any drawable, then sets the flat f8f8f8 colour used for rows away from the
        // selection.
        cView.findViewById(R.id.sub_topic_container).setBackground(null);
        cView.findViewById(R.id.sub_topic_container).setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
    }

    /**
     * 设置top背景
     */
    private void setTop(View cView) {
        cView.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
    }

    /**
     * 设置bottom背景
     */
    private void setBottom(View cView) {
        cView.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_22));
    }

    /**
     * 设置both背景
     */
    private void setBoth(View cView) {
        // Applies the drawable rounded at both top and bottom.
        cView.findViewById(R.id.sub_topic_container).setBackground(context.getResources().getDrawable(R.drawable.bg_f8f8f8_bottom_top_22));
    }

    /**
     * 重置item背景和选中状态
     */
    private void resetView() {
        // Returns every kept view to the unselected look: flat background, grey visible title, and
        // the image and image-text views hidden. Each view must contain all of these ids, which
        // holds because only home_item_topic views are added.
        for (int ii = 0; ii < viewList.size(); ii++) {
            View cView = viewList.get(ii);
            cView.findViewById(R.id.sub_topic_container).setBackground(null);
            cView.findViewById(R.id.sub_topic_container).setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
            ((TextView) cView.findViewById(R.id.sub_topic_title)).setTextColor(context.getResources().getColor(R.color.color_999999));
            cView.findViewById(R.id.sub_topic_title).setVisibility(View.VISIBLE);
            cView.findViewById(R.id.sub_topic_img).setVisibility(View.GONE);
            cView.findViewById(R.id.sub_topic_img_shadow).setVisibility(View.GONE);
            cView.findViewById(R.id.sub_topic_img_txt).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Blank entries are counted too, since they are shown as empty rows.
        return topics.size();
    }

    public void setOnClickListener(OnPolishItemEvent onClickListener) {
        this.onPolishItemEvent = onClickListener;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout sub_topic_container;  //item的背景容器
        TextView sub_topic_title;    //主题标题

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Adds this view to viewList, the list that resetView and the click handler read.
            viewList.add(itemView);
            sub_topic_container = itemView.findViewById(R.id.sub_topic_container);
            sub_topic_title = itemView.findViewById(R.id.sub_topic_title);
        }
    }

    class HolderEmpty extends RecyclerView.ViewHolder {
        public HolderEmpty(@NonNull View itemView) {
            super(itemView);
        }
    }
}
