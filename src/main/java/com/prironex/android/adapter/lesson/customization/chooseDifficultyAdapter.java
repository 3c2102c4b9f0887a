/*
 * Shows course difficulties as a list of tappable chips and tracks which one the user picks.
 * setCourseDifficulties supplies the list and a preselected difficulty, and onBindViewHolder
 * highlights the item whose difficulty matches it. A tap notifies the registered listener with the
 * position. It then restyles every inflated item view, reached through the shared viewList and
 * each view's holder tag, so that only the tapped position is highlighted. Finally it records that
 * position in selectPosition so repeat taps on it are ignored.
 */
package com.prironex.android.adapter.lesson.customization;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.talksetting.TalkSettingActivity;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class chooseDifficultyAdapter extends RecyclerView.Adapter<chooseDifficultyAdapter.HolderLesson>{
    private TalkSettingActivity activity;
    private List<CourseDifficulty> courseDifficulties;
    private Gson gson;
    private CourseDifficulty courseDifficultiesPre;
    /**
     * Position of the last tapped item, or -1 before any tap. Only clicks and setSelectPosition
     * change it; binding never reads it, so it does not decide the highlight shown on bind.
     */
    private int selectPosition = -1;
    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }
    /**
     * Replaces the list and the preselected entry, then rebinds everything. The preselection is
     * matched by difficulty value, not by object, so any entry with the same difficulty gets
     * highlighted.
     */
    public void setCourseDifficulties(List<CourseDifficulty> courseDifficulties,CourseDifficulty courseDifficultiesPre){
        this.courseDifficulties = courseDifficulties;
        this.courseDifficultiesPre = courseDifficultiesPre;
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Registers the tap listener that the item click handler calls. The handler calls it without a
     * null check, so it has to be set before the user can tap an item.
     */
    public void setOnRecyclerViewItemLongClick(final OnRecyclerViewItemEvent listener) {
        this.mOnRecyclerViewItemEvent = listener;
    }
    public interface OnRecyclerViewItemEvent {
        void onClick(int position);
    }

    /**
     * The context is cast to TalkSettingActivity, so any other context throws ClassCastException
     * here.
     */
    public chooseDifficultyAdapter(Context context){
        this.activity = (TalkSettingActivity)context;
        this.gson = new Gson();
    }
    /**
     * Holds every inflated item view in creation order. The click handler reads each view's
     * holder from its tag to find the adapter position that view currently shows.
     */
    private List<View> viewList = new ArrayList<>();
    @Override
    public HolderLesson onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new HolderLesson(LayoutInflater.from(this.activity).inflate(R.layout.item_choose_difficulty, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolderLesson holder, int position) {
        CourseDifficulty courseDifficulty = this.courseDifficulties.get(position);
        // A null entry skips binding, so a recycled view keeps the text, styling and click handler
        // from its previous bind.
        if(courseDifficulty == null){
            return;
        }
        int difficulty = courseDifficulty.getDifficulty();

        // With no preselection the comparison is against -1, so no item is highlighted unless its
        // difficulty is -1. Example: a preselected difficulty of 3 highlights the item with
        // difficulty 3 and greys every other item.
        if(difficulty == (this.courseDifficultiesPre != null ? this.courseDifficultiesPre.getDifficulty() : -1)){
            holder.choose_difficulty_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
            holder.choose_difficulty_txt.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            holder.choose_difficulty_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_8));
            holder.choose_difficulty_txt.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }
        // A non-empty getZhLevel value wins and is shown after the level, separated by a space.
        // Otherwise the switch picks a fixed label; a difficulty outside 1 to 7 sets no text, so
        // the view keeps what it showed before.
        if(!TextUtils.isEmpty(courseDifficulty.getZhLevel())){
            holder.choose_difficulty_txt.setText(courseDifficulty.getLevel() + " " + courseDifficulty.getZhLevel());
        }else{
            switch (difficulty){
                case 1://入门
                    holder.choose_difficulty_txt.setText("A1 入门");
                    break;
                case 2://初级
                    holder.choose_difficulty_txt.setText("A2 初级");
                    break;
                case 3://中级
                    holder.choose_difficulty_txt.setText("B1 中级");
                    break;
                case 4://中高
                    holder.choose_difficulty_txt.setText("B2 中高");
                    break;
                case 5://高级
                    holder.choose_difficulty_txt.setText("C1 高级");
                    break;
                case 6://专家
                    holder.choose_difficulty_txt.setText("C2 专家");
                    break;
                case 7://大师
                    holder.choose_difficulty_txt.setText("大师");
                    break;
            }
        }
        holder.choose_difficulty_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // A tap on the item already recorded as selected does nothing, not even a listener
                // call.
                if(selectPosition == position){
                    return;
                }
                // The listener is called before the restyling and before selectPosition is
                // updated, so a value it sets through setSelectPosition is overwritten at the end
                // of this handler.
                mOnRecyclerViewItemEvent.onClick(position);
                // Restyles every view this adapter has inflated, on screen or not, by comparing
                // each view's current holder position with the tapped one. This styling is not
                // stored, so a later bind restores the look given by courseDifficultiesPre.
                for (int i = 0; i < viewList.size(); i++) {
                    View v = viewList.get(i);
                    RelativeLayout  choose_difficulty_container = null;
                    TextView choose_difficulty_txt = null;
                    if (v != null) {
                        choose_difficulty_container = v.findViewById(R.id.choose_difficulty_container);
                        choose_difficulty_txt = v.findViewById(R.id.choose_difficulty_txt);
                    }
                    if(((HolderLesson) v.getTag()).getAdapterPosition() == position){
                        choose_difficulty_container.setBackground(chooseDifficultyAdapter.this.activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                        choose_difficulty_txt.setTextColor(chooseDifficultyAdapter.this.activity.getResources().getColor(R.color.white));
                    }else{
                        choose_difficulty_container.setBackground(chooseDifficultyAdapter.this.activity.getResources().getDrawable(R.drawable.bg_f1f1f1_8));
                        choose_difficulty_txt.setTextColor(chooseDifficultyAdapter.this.activity.getResources().getColor(R.color.color_999999));
                    }

                }
                selectPosition = position;

            }

        });



    }
    private void increaseHeight(RelativeLayout bottomSelect, int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    private void decreateHeight(RelativeLayout bottomSelect, int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }




    /**
     * Divides pixels by the screen density and rounds to the nearest integer; for example 90 px at
     * density 3.0 gives 30.
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(px / metrics.density);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero items, so no bind runs before setCourseDifficulties
        // supplies data.
        if(courseDifficulties != null && courseDifficulties.size()>0){
            return this.courseDifficulties.size();
        }
        return 0;
    }



    /**
     * Each new holder adds its view to viewList and tags the view with itself. The click handler's
     * restyling loop reaches views only through that list and reads positions only through that
     * tag.
     */
    class HolderLesson extends RecyclerView.ViewHolder{
        TextView choose_difficulty_txt;
        RelativeLayout choose_difficulty_container;
        public HolderLesson(View view) {
            super(view);
            viewList.add(view);
            view.setTag(this);
            choose_difficulty_txt = view.findViewById(R.id.choose_difficulty_txt);
            choose_difficulty_container = view.findViewById(R.id.choose_difficulty_container);
        }
    }

}
