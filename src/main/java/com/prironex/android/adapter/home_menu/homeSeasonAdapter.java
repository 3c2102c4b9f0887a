/*
 * Shows season labels as selectable chips, puts a "全部" entry at index 0, and keeps a single
 * selected index in seasonSelect. setSeasons resets the selection to that first chip. A tap
 * records the new index, uses resetView to clear the highlight from every row view created so far,
 * highlights the tapped chip directly without a data refresh, and then calls the listener. Chip
 * width depends on the parent's layout manager. getItemViewType returns the position, so each
 * position gets its own view type and a row view is reused only for that same position.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;

import java.util.ArrayList;
import java.util.List;

public class homeSeasonAdapter extends RecyclerView.Adapter<homeSeasonAdapter.Holder> {

    private Context context;
    private List<String> seasons;
    /**
     * Index of the highlighted chip; after setSeasons, 0 is the "全部" entry.
     */
    private int seasonSelect = 0;
    private int CourseDifficultySelect = 0;

    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Every row view ever created, including any sitting in the recycled pool; resetView walks all
     * of them.
     */
    private List<View> viewList;

    public homeSeasonAdapter(Context context) {
        this.context = context;
        this.seasons = new ArrayList<>();
        this.viewList = new ArrayList<>();
    }

    //设置季
    public void setSeasons(List<String> seasons) {
        // The caller's list is stored and the "全部" entry is inserted into that same list. For
        // example, ["S1","S2"] becomes ["全部","S1","S2"]. If the first entry is already "全部",
        // nothing is added, so passing the same list again does not duplicate it. A null list
        // yields zero items.
        this.seasons = seasons;
        if (seasons != null && seasons.size() > 0) {
                String season = seasons.get(0);
            if (TextUtils.isEmpty(season) || !season.equals("全部")) {
                this.seasons.add(0, "全部");
            }
        }
        this.seasonSelect = 0;
        notifyDataSetChanged();
    }

    /**
     * The index is not range-checked; a value past the end simply leaves every chip unhighlighted.
     */
    public void setSeasonSelect(int select) {
        this.seasonSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_sub_topic, parent, false);
        // The chip is as wide as its words in a sideways strip; a grid or flow list gives it the whole cell.
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() != RecyclerView.HORIZONTAL) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (seasons != null && seasons.size() > 0 && position < seasons.size()) {
            String season = seasons.get(position);
            holder.sub_topic_title.setText(season);
        }
        //根据选中状态设置背景和颜色
        if (position == seasonSelect) {
            holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
        } else {
            holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_8));
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        holder.sub_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No notify call happens here: resetView restyles every created view and the
                // tapped holder is then restyled by hand. onPolishItemEvent is called without a
                // null check, so a listener must be set before the first tap.
                seasonSelect = position;
                resetView();
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                onPolishItemEvent.onItemClick(position);
            }
        });
    }

    /**
     * 重置所有条目的选中样式
     */
    private void resetView() {
        if (viewList != null && viewList.size() > 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View v = viewList.get(i);
                RelativeLayout sub_topic_container = v.findViewById(R.id.sub_topic_container);//容器
                sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_8));//恢复背景设置
                TextView sub_topic_title = v.findViewById(R.id.sub_topic_title);//标题
                sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));//恢复颜色设置
            }
        }
    }

    //获取长度，保护
    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list.
        if (seasons != null && seasons.size() > 0) {
            return seasons.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout sub_topic_container;
        TextView sub_topic_title;

        public Holder(View itemView) {
            super(itemView);
            viewList.add(itemView);
            sub_topic_container = itemView.findViewById(R.id.sub_topic_container); // 容器
            sub_topic_title = itemView.findViewById(R.id.sub_topic_title);
        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
