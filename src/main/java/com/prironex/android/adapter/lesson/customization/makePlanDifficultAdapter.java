/*
 * Draws each course difficulty as a vertical column whose height grows with the difficulty value,
 * and animates a fill inside the columns to show how far up the scale the chosen level reaches.
 * onBindViewHolder sizes each column, sets its labels and, for the preselected difficulty,
 * schedules a simulated tap 200 ms later. The click handler notifies the listener, then walks the
 * currently bound holders. Columns up to the tapped one are filled and whitened, and columns
 * between it and the previous selection are drained and greyed. Only the tapped column shows its
 * marker container. selectPosition links binding and clicking: it holds the previous selection
 * during the walk and stops the simulated tap once set.
 */
package com.prironex.android.adapter.lesson.customization;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.plan.MakePlanActivity;
import com.prironex.android.model.lesson.customization.CourseDifficulty;

import java.util.List;

public class makePlanDifficultAdapter extends RecyclerView.Adapter<makePlanDifficultAdapter.HolderLesson>{
    private MakePlanActivity activity;
    private List<CourseDifficulty> courseDifficulties;
    private Gson gson;
    private CourseDifficulty courseDifficultiesPre;
    /**
     * Index of the current selection, or -1 when none. The click handler reads it as the previous
     * selection to decide which columns fill or drain, and the delayed preselect tap only fires
     * while it is still -1.
     */
    private int selectPosition = -1;
    /**
     * Setting a value other than -1 before the delayed preselect tap runs cancels that tap, and
     * makes a later tap on that position do nothing.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }
    /**
     * Replaces the data and the preselected entry and rebinds all columns; each rebind of the
     * preselected column posts another delayed tap.
     */
    public void setCourseDifficulties(List<CourseDifficulty> courseDifficulties,CourseDifficulty courseDifficultiesPre){
        this.courseDifficulties = courseDifficulties;
        this.courseDifficultiesPre = courseDifficultiesPre;
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Registers the listener that the click handler calls on every accepted tap, simulated or
     * real. It is called without a null check, so it must be set before the delayed tap of a
     * preselected column fires.
     */
    public void setOnRecyclerViewItemLongClick(final OnRecyclerViewItemEvent listener) {
        this.mOnRecyclerViewItemEvent = listener;
    }
    public interface OnRecyclerViewItemEvent {
        void onClick(int position);
    }

    /**
     * Casts the context to MakePlanActivity, so any other context throws ClassCastException.
     */
    public makePlanDifficultAdapter(Context context){
        this.activity = (MakePlanActivity)context;
        this.gson = new Gson();
    }
    @Override
    public HolderLesson onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new HolderLesson(LayoutInflater.from(this.activity).inflate(R.layout.item_make_plan_difficult, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolderLesson holder, int position) {
        CourseDifficulty courseDifficulty = this.courseDifficulties.get(position);
        // A null entry returns before sizing or labelling, so a recycled column keeps its previous
        // height, labels and click handler.
        if(courseDifficulty == null){
            return;
        }
        int difficulty = courseDifficulty.getDifficulty();

        // The bottom label is the getZhLevel value when non-empty, else a fixed label for
        // difficulty 1 to 7; any other difficulty leaves the previous text in place.
        if(!TextUtils.isEmpty(courseDifficulty.getZhLevel())){
            holder.item_make_plan_difficult_bottom_txt.setText(courseDifficulty.getZhLevel());
        }else{
            switch (difficulty){
                case 1://入门
                    holder.item_make_plan_difficult_bottom_txt.setText("入门");
                    break;
                case 2://初级
                    holder.item_make_plan_difficult_bottom_txt.setText("初级");
                    break;
                case 3://中级
                    holder.item_make_plan_difficult_bottom_txt.setText("中级");
                    break;
                case 4://中高
                    holder.item_make_plan_difficult_bottom_txt.setText("中高");
                    break;
                case 5://高级
                    holder.item_make_plan_difficult_bottom_txt.setText("高级");
                    break;
                case 6://专家
                    holder.item_make_plan_difficult_bottom_txt.setText("专家");
                    break;
                case 7://大师
                    holder.item_make_plan_difficult_bottom_txt.setText("大师");
                    break;
            }
        }
        ViewGroup.LayoutParams lp = holder.item_make_plan_difficult_bottom.getLayoutParams();
        // Column height in pixels is the m201 dimension scaled by difficulty over 6, plus 30,
        // truncated to int. Example: if m201 resolves to 600 px, difficulty 3 gives 600 * 3 / 6 +
        // 30 = 330 and difficulty 6 gives 630; difficulty 7 goes past that at 730. This height is
        // also the target the fill animates to.
        lp.height = (int)(activity.getResources().getDimension(R.dimen.m201)*difficulty/6+30);
        holder.item_make_plan_difficult_bottom.setLayoutParams(lp);
        int height = lp.height;
        // For the preselected difficulty, a tap is simulated 200 ms after binding. It goes through
        // the same path as a real tap, so the listener is notified and the fill animates. Every
        // rebind posts this again; it does nothing once any column has been selected.
        if(this.courseDifficultiesPre != null && this.courseDifficultiesPre.getDifficulty() == courseDifficulty.getDifficulty()){
            holder.item_make_plan_difficult_txt.setText("当前\n选择");
            holder.item_make_plan_difficult_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    makePlanDifficultAdapter.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the runnable runs, not when it is posted, so a real tap
                            // within the 200 ms wins and the simulated one is dropped.
                            if (selectPosition == -1) {
                                holder.item_make_plan_difficult_container.performClick();
                            }
                        }
                    });
                }
            },200);
        }else{
            holder.item_make_plan_difficult_txt.setText("当前\n选择");
        }
        // The top label is the raw level value, set whether or not this column is preselected.
        holder.item_make_plan_difficult_top_txt.setText(courseDifficulty.getLevel());

        holder.item_make_plan_difficult_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the current selection changes nothing and does not call the listener.
                if(selectPosition == position){
                    return;
                }
                mOnRecyclerViewItemEvent.onClick(position);
                // The parent RecyclerView is needed to look up holders by position. If the item
                // view is not attached, every lookup below is skipped and only selectPosition
                // changes.
                RecyclerView recyclerView = holder.itemView.getParent() instanceof RecyclerView ? (RecyclerView) holder.itemView.getParent() : null;
                // Walks every adapter position, but only columns that currently have a bound
                // holder are restyled; positions without one are skipped.
                for(int i = 0 ;i < courseDifficulties.size();i++){
                    RecyclerView.ViewHolder boundHolder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(i) : null;
                    View v = boundHolder != null ? boundHolder.itemView : null;
                    if (v == null) {
                        continue;
                    }
                    RelativeLayout item_make_plan_difficult_bottom = null;
                    RelativeLayout item_make_plan_difficult_bottom_select = null;
                    TextView item_make_plan_difficult_bottom_txt = null;
                    LinearLayout item_make_plan_difficult_select_mine_container = null;
                    TextView item_make_plan_difficult_top_txt = null;
                    if (v != null) {
                        item_make_plan_difficult_bottom = v.findViewById(R.id.item_make_plan_difficult_bottom);
                        item_make_plan_difficult_bottom_select = v.findViewById(R.id.item_make_plan_difficult_bottom_select);
                        item_make_plan_difficult_bottom_txt = v.findViewById(R.id.item_make_plan_difficult_bottom_txt);
                        item_make_plan_difficult_select_mine_container = v.findViewById(R.id.item_make_plan_difficult_select_mine_container);
                        item_make_plan_difficult_top_txt = v.findViewById(R.id.item_make_plan_difficult_top_txt);
                    }
                    // Columns before the tapped one. They keep their fill if they were at or below
                    // the previous selection; otherwise their fill animates from zero to the full
                    // column height. Example: previous selection 1, tap 4: columns 0 and 1 only
                    // turn white, while columns 2 and 3 fill up. With no previous selection (-1),
                    // every earlier column fills.
                    if(i < position){
                        if (item_make_plan_difficult_select_mine_container != null) {
                            item_make_plan_difficult_select_mine_container.setVisibility(View.GONE);
                        }
                        if(i < selectPosition){
                            if (item_make_plan_difficult_bottom_txt != null) {
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                            if (item_make_plan_difficult_top_txt != null) {
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                        }else if(i == selectPosition){
                            if (item_make_plan_difficult_bottom_txt != null) {
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                            if (item_make_plan_difficult_top_txt != null) {
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                        }else{
                            // The fill target is the column's own layout height set in
                            // onBindViewHolder, or zero if that view is missing.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, item_make_plan_difficult_bottom != null ? item_make_plan_difficult_bottom.getLayoutParams().height : 0);
                            if (item_make_plan_difficult_bottom_txt != null) {
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                            if (item_make_plan_difficult_top_txt != null) {
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            }
                            // Effectively final copy so the animation listener can capture the
                            // fill view.
                            RelativeLayout finalitem_make_plan_difficult_bottom_select = item_make_plan_difficult_bottom_select;
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int h = (Integer) animation.getAnimatedValue();
                                    if (finalitem_make_plan_difficult_bottom_select != null) {
                                        finalitem_make_plan_difficult_bottom_select.getLayoutParams().height = h;
                                        finalitem_make_plan_difficult_bottom_select.requestLayout();
                                    }
                                }
                            });
                            valueAnimator.setDuration(1000);
                            valueAnimator.start();
                        }
                    }else if(i == position){
                        if (item_make_plan_difficult_select_mine_container != null) {
                            item_make_plan_difficult_select_mine_container.setVisibility(View.VISIBLE);
                        }
                        if (item_make_plan_difficult_bottom_txt != null) {
                            item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                        }
                        if (item_make_plan_difficult_top_txt != null) {
                            item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));
                        }
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, item_make_plan_difficult_bottom != null ? item_make_plan_difficult_bottom.getLayoutParams().height : 0);
                        RelativeLayout finalitem_make_plan_difficult_bottom_select1 = item_make_plan_difficult_bottom_select;
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int h = (Integer) animation.getAnimatedValue();
                                if (finalitem_make_plan_difficult_bottom_select1 != null) {
                                    finalitem_make_plan_difficult_bottom_select1.getLayoutParams().height = h;
                                    finalitem_make_plan_difficult_bottom_select1.requestLayout();
                                }
                            }
                        });
                        valueAnimator.setDuration(1000);
                        valueAnimator.start();
                    }else if(i > position){
                        if (item_make_plan_difficult_select_mine_container != null) {
                            item_make_plan_difficult_select_mine_container.setVisibility(View.GONE);
                        }
                        if( i <= selectPosition){
                            // Draining starts from the fill view's current layout height, not from
                            // the full column height.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(item_make_plan_difficult_bottom_select != null ? item_make_plan_difficult_bottom_select.getLayoutParams().height : 0, 0);
                            if (item_make_plan_difficult_bottom_txt != null) {
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.color_999999));
                            }
                            if (item_make_plan_difficult_top_txt != null) {
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.color_333333));
                            }
                            RelativeLayout finalitem_make_plan_difficult_bottom_select2 = item_make_plan_difficult_bottom_select;
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int h = (Integer) animation.getAnimatedValue();
                                    if (finalitem_make_plan_difficult_bottom_select2 != null) {
                                        finalitem_make_plan_difficult_bottom_select2.getLayoutParams().height = h;
                                        finalitem_make_plan_difficult_bottom_select2.requestLayout();
                                    }
                                }
                            });
                            valueAnimator.setDuration(1000);
                            valueAnimator.start();
                        }
                    }

                    //进度条背景设置
                    if(i == position){
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                    }else{
                        if(i == 0){
                            item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_40_8));
                        }else if(i == 1){
                            item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_50_8));
                        }else if(i == 2){
                            item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_60_8));
                        }else if(i == 3){
                            item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_70_8));
                        }else if(i == 4){
                            item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_80_8));
                        }else if(i == 5){
                            item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                        }
                    }

                }

                // Updated only after the walk, because every branch above compares against the
                // previous selection.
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
     * Converts by dividing by the display density and rounding; at density 2.0, 75 px becomes 37.5
     * and rounds to 38.
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(px / metrics.density);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero columns.
        if(courseDifficulties != null && courseDifficulties.size()>0){
            return this.courseDifficulties.size();
        }
        return 0;
    }



    /**
     * Looks up one column's views once for binding; the click handler does not use these fields
     * for other columns and finds their views again with findViewById on each bound item view.
     */
    class HolderLesson extends RecyclerView.ViewHolder{
        LinearLayout item_make_plan_difficult_container;
        RelativeLayout item_make_plan_difficult_bottom;
        RelativeLayout item_make_plan_difficult_bottom_select;
        LinearLayout item_make_plan_difficult_select_mine_container;
        TextView item_make_plan_difficult_txt;
        TextView item_make_plan_difficult_top_txt;
        TextView item_make_plan_difficult_bottom_txt;
        View item_make_plan_difficult_line;
        public HolderLesson(View view) {
            super(view);
            item_make_plan_difficult_line = view.findViewById(R.id.item_make_plan_difficult_line);
            item_make_plan_difficult_txt = view.findViewById(R.id.item_make_plan_difficult_txt);
            item_make_plan_difficult_container = view.findViewById(R.id.item_make_plan_difficult_container);
            item_make_plan_difficult_bottom = view.findViewById(R.id.item_make_plan_difficult_bottom);
            item_make_plan_difficult_bottom_select = view.findViewById(R.id.item_make_plan_difficult_bottom_select);
            item_make_plan_difficult_select_mine_container = view.findViewById(R.id.item_make_plan_difficult_select_mine_container);
            item_make_plan_difficult_bottom_txt = view.findViewById(R.id.item_make_plan_difficult_bottom_txt);
            item_make_plan_difficult_top_txt = view.findViewById(R.id.item_make_plan_difficult_top_txt);
        }
    }

}
