/*
 * Lists the talk screen's targets as numbered lines, one per string in the list given to the
 * constructor. Each row's text is its 1-based position, a full-width colon and the target. The
 * list has no setter, and the row count is read from that same list reference on each layout.
 */
package com.prironex.android.adapter.lesson;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkActivity;

import java.util.ArrayList;
import java.util.List;

public class talkTargetAdapter extends RecyclerView.Adapter<talkTargetAdapter.HolderTask> {

    private List<String> targets = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    private List<View> viewList = new ArrayList<>();

    private TalkActivity activity;
    private Gson gson;

    private String page = "Page_Chat";

    private int count = 0;

    public talkTargetAdapter(Context context,List<String> targets) {
        // The context must be a TalkActivity, or this cast throws ClassCastException.
        this.activity = (TalkActivity) context;
        gson = new Gson();
        this.targets = targets;
    }

    @NonNull
    @Override
    public talkTargetAdapter.HolderTask onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new talkTargetAdapter.HolderTask(LayoutInflater.from(activity).inflate(R.layout.talk_item_target, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull talkTargetAdapter.HolderTask holder, int position) {
        // getItemCount returns 0 for a null list, so this get only runs when the list exists and
        // position is within it.
        String item = targets.get(position);
        // Null or empty targets are shown as an empty row, so a recycled row drops its earlier text.
        if(!TextUtils.isEmpty(item)){
            // Position 0 with the target "Ask the way" gives "1：Ask the way", so numbering starts
            // at 1.
            holder.talk_item_target_text.setText((position + 1) + "：" + item);
        } else {
            holder.talk_item_target_text.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        if (targets != null && targets.size() > 0) {
            return targets.size();
        } else {
            return 0;
        }
    }

    public interface OnRecyclerViewItemEvent {
        void onItemSingleClick(int messagePosition, String chatContent);

        void onItemLongClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemPolishClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemSpeechClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemPolishPronouceClick(View view, MotionEvent motionEvent, int messagePosition);

        void onItemCopyClick(int position, String content);
    }

    /**
     * Caches the target TextView per inflated row, and each created item view is also appended to
     * viewList.
     */
    class HolderTask extends RecyclerView.ViewHolder {

        TextView talk_item_target_text;

        public HolderTask(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            talk_item_target_text = itemView.findViewById(R.id.talk_item_target_text);
        }
    }
}
