/*
 * Renders a row of course-difficulty bars and animates a single choice across them. Each bound row
 * is tagged with its adapter position so the click handler can reach other on-screen rows through
 * findRowView, which searches the holder views that HolderLesson registers in viewList. A tap
 * reports the position to the OnRecyclerViewItemEvent listener. It then walks every item index and
 * grows, shrinks or recolours each visible row's fill by comparing that index with the tapped
 * position and with selectPosition, the previous choice, which is updated last. A row whose level
 * is "A2" selects itself 200 ms after binding by clicking its own container.
 */
package com.prironex.android.adapter.preSelect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.select.PreSelectActivity;
import com.prironex.android.model.lesson.customization.CourseDifficulty;

import java.util.ArrayList;
import java.util.List;

public class preSelectDifficultAdapter extends RecyclerView.Adapter<preSelectDifficultAdapter.HolderLesson> {
    private PreSelectActivity activity;
    private List<CourseDifficulty> courseDifficulties;
    private CourseDifficulty   courseDifficultiesPre;
    /**
     * Filled by HolderLesson in creation order. The click loop finds the row for item s by the
     * position tag set during bind.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Index of the current choice, or -1 before any choice. The click loop compares each index
     * with it to decide which fills grow or shrink, so it must still hold the old choice until
     * that loop ends.
     */
    private int selectPosition=-1;
    private Gson gson;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public preSelectDifficultAdapter(Context context) {
        // The Context must be a PreSelectActivity or this cast throws. The activity supplies the
        // inflater, the resources and runOnUiThread for every row.
        activity = (PreSelectActivity) context;
        this.gson = new Gson();
    }
    /**
     * Seeds the prior choice without any animation. A later tap on this same position is ignored,
     * and with -1 every row before the tapped one grows its fill.
     */
    public void setSelectPosition(int  position){
        selectPosition=position;
    }

    /**
     * Keeps the caller's list object itself as the data source and rebinds every row; the second
     * argument is only stored.
     */
    public void setCourseDifficulties(List<CourseDifficulty> courseDifficulties,CourseDifficulty courseDifficultiesPre) {
        this.courseDifficulties = courseDifficulties;
        this.courseDifficultiesPre=courseDifficultiesPre;
        notifyDataSetChanged();
    }

    /**
     * The listener is called on a tap and on the automatic A2 click, not on a long press. It must
     * be set before either happens, because the click handler calls it without a null check.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @Override
    public HolderLesson onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_pre_select_difficult, parent, false));
    }

    @Override
    public void onBindViewHolder(final HolderLesson holder, final int position) {
        final CourseDifficulty courseDifficulties = this.courseDifficulties.get(position);
        // The tag is set before the null check so findRowView can still locate this row when its
        // item is null.
        holder.itemView.setTag(R.id.item_make_plan_difficult_container, position);
        if (courseDifficulties==null){
            return;
        }
        int    CourseDifficulty=courseDifficulties.getDifficulty();
        // A non-empty zhLevel wins. Otherwise difficulties 1 to 7 map to fixed labels, and any
        // other value leaves the text from the row's previous bind in place.
        if (!TextUtils.isEmpty(courseDifficulties.getZhLevel())) {
            holder.item_make_plan_difficult_bottom_txt.setText(courseDifficulties.getZhLevel());
        }else {
            switch (CourseDifficulty) {
                case 1:
                    holder.item_make_plan_difficult_bottom_txt.setText("入门");
                    break;
                case 2:
                    holder.item_make_plan_difficult_bottom_txt.setText("初级");
                    break;
                case 3:
                    holder.item_make_plan_difficult_bottom_txt.setText("中级");
                    break;
                case 4:
                    holder.item_make_plan_difficult_bottom_txt.setText("中高");
                    break;
                case 5:
                    holder.item_make_plan_difficult_bottom_txt.setText("高级");
                    break;
                case 6:
                    holder.item_make_plan_difficult_bottom_txt.setText("专家");
                    break;
                case 7:
                    holder.item_make_plan_difficult_bottom_txt.setText("大师");
                    break;
            }
        }
        //根据培训级别设置bottom=层的高度
        ViewGroup.LayoutParams layoutParams = holder.item_make_plan_difficult_bottom.getLayoutParams();
        // getDimension returns pixels as a float, so the product keeps its fraction until the
        // final cast truncates. If the dimension resolved to 300 px, difficulty 3 gives 300 * 3 /
        // 6 + 30 = 180 px, and difficulty 0 gives 30 px.
        int height = (int) (activity.getResources().getDimension(R.dimen.m201) * CourseDifficulty / 6+30);
        layoutParams.height = height;
        holder.item_make_plan_difficult_bottom.setLayoutParams(layoutParams);
        // getLevel() must be non-null here. Binding the A2 row posts a click on its container 200
        // ms later, which selects it through the same handler as a tap. Repeat binds after it is
        // selected hit the selectPosition guard and do nothing.
        if (courseDifficulties.getLevel().equals("A2")){
            holder.item_make_plan_difficult_txt.setText("当前\n选择");
            holder.item_make_plan_difficult_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // postDelayed already delivers on the main thread, and there runOnUiThread
                    // runs the click at once.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.item_make_plan_difficult_container.performClick();
                        }
                    });
                }
            },200);
        }else {
            holder.item_make_plan_difficult_txt.setText("当前\n选择");
        }
        holder.item_make_plan_difficult_top_txt.setText(courseDifficulties.getLevel());
        // position is captured at bind time, so the handler uses the index this row had when it
        // was last bound.
        holder.item_make_plan_difficult_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already chosen does nothing: no callback, no animation,
                // no colour change.
                if (selectPosition==position){
                    return;
                }
                // The listener hears of the new choice before any row changes and before
                // selectPosition moves.
                mOnRecyclerViewItemEvent.onClick(position);
                // Walks every item index, skipping rows that are not bound. Example: with
                // selectPosition 1 and a tap on 3, rows 0 and 1 only turn white, rows 2 and 3 grow
                // their fill from 0, and row 3 shows the mine container. Tapping 1 afterwards
                // regrows row 1 and shrinks rows 2 and 3 back to 0 in grey.
                for (int s = 0; s < preSelectDifficultAdapter.this.courseDifficulties.size(); s ++) {
                    // If no row is currently bound to item s, the bar's visual changes are
                    // skipped.
                    View view=findRowView(s);
                    if (view==null) continue;
                    RelativeLayout item_make_plan_difficult_bottom=null;
                    RelativeLayout item_make_plan_difficult_bottom_select=null;
                    LinearLayout item_make_plan_difficult_select_mine_container=null;
                    TextView item_make_plan_difficult_bottom_txt=null;
                    TextView item_make_plan_difficult_top_txt=null;
                    if (view!=null){
                         item_make_plan_difficult_bottom = (RelativeLayout) view.findViewById(R.id.item_make_plan_difficult_bottom);
                         item_make_plan_difficult_bottom_select=view.findViewById(R.id.item_make_plan_difficult_bottom_select);
                         item_make_plan_difficult_bottom_txt=(TextView) view.findViewById(R.id.item_make_plan_difficult_bottom_txt);
                         item_make_plan_difficult_select_mine_container=(LinearLayout)view.findViewById(R.id.item_make_plan_difficult_select_mine_container) ;
                         item_make_plan_difficult_top_txt=(TextView)view.findViewById(R.id.item_make_plan_difficult_top_txt) ;
                    }
                    // Count is the tapped position; the three branches below handle rows before
                    // it, at it and after it.
                    int Count = position;
                    if (s < Count) {
                        if (item_make_plan_difficult_select_mine_container!=null)
                            item_make_plan_difficult_select_mine_container.setVisibility(View.GONE);

                        // Rows at or before the old choice already have their fill, so only their
                        // text colour is set.
                        if (s < selectPosition) {

                            //上面
                            if (item_make_plan_difficult_bottom_txt != null)
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            if (item_make_plan_difficult_top_txt != null)
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));


                        } else if (s == selectPosition) {
                            //上面
                            if (item_make_plan_difficult_bottom_txt != null)
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            if (item_make_plan_difficult_top_txt != null)
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));

                        } else if (s > selectPosition) {


                            //下面
                            ValueAnimator valueAnimator=ValueAnimator.ofInt(0,item_make_plan_difficult_bottom != null ?item_make_plan_difficult_bottom.getLayoutParams().height:0);
                            //上面
                            if (item_make_plan_difficult_bottom_txt != null)
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            if (item_make_plan_difficult_top_txt != null)
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));
                            // Rows between the old choice and the tapped one were empty, so their
                            // fill animates from 0 up to the bar's current layout height over one
                            // second; a missing bar view makes the target 0.
                            final RelativeLayout  finalItem_make_plan_difficult_bottom_select = item_make_plan_difficult_bottom_select;
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int value = (int)valueAnimator.getAnimatedValue();
                                    if (finalItem_make_plan_difficult_bottom_select != null) {
                                        finalItem_make_plan_difficult_bottom_select.getLayoutParams().height = value;
                                        finalItem_make_plan_difficult_bottom_select.requestLayout();
                                    }
                                }
                            });
                            valueAnimator.setDuration(1000);
                            valueAnimator.start();
                        }

                    } else if (s == Count) {
                        // The tapped row always regrows from 0, even when it was already filled
                        // under an earlier choice. It is the only row whose mine container becomes
                        // visible.
                        if (item_make_plan_difficult_select_mine_container!=null)
                            item_make_plan_difficult_select_mine_container.setVisibility(View.VISIBLE);
                        //上面
                        if (item_make_plan_difficult_bottom_txt != null)
                            item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.white));
                        if (item_make_plan_difficult_top_txt != null)
                            item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.white));
                        //下面
                        ValueAnimator valueAnimator=ValueAnimator.ofInt(0,item_make_plan_difficult_bottom != null ?item_make_plan_difficult_bottom.getLayoutParams().height:0);
                        final RelativeLayout  finalItem_make_plan_difficult_bottom_select = item_make_plan_difficult_bottom_select;
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                int value = (int)valueAnimator.getAnimatedValue();
                                if (finalItem_make_plan_difficult_bottom_select != null) {
                                    finalItem_make_plan_difficult_bottom_select.getLayoutParams().height = value;
                                    finalItem_make_plan_difficult_bottom_select.requestLayout();
                                }
                                int currentHeight =(int)  height;
                            }

                        });
                        valueAnimator.setDuration(1000);
                        valueAnimator.start();

                    } else if (s > Count) {
                        if (item_make_plan_difficult_select_mine_container!=null)
                            item_make_plan_difficult_select_mine_container.setVisibility(View.GONE);
                        // Only rows that were filled under the old choice (s <= selectPosition)
                        // shrink, starting from the fill's own current height, and they return to
                        // the grey text colours. Rows past both positions stay as they are, apart
                        // from hiding the mine container.
                        if (s <= selectPosition) {

                            //下面
                            ValueAnimator valueAnimator=ValueAnimator.ofInt(item_make_plan_difficult_bottom_select != null ? item_make_plan_difficult_bottom_select.getLayoutParams().height:0,0);
                            //上面
                            if (item_make_plan_difficult_bottom_txt != null)
                                item_make_plan_difficult_bottom_txt.setTextColor(activity.getResources().getColor(R.color.color_999999));
                            if (item_make_plan_difficult_top_txt != null)
                                item_make_plan_difficult_top_txt.setTextColor(activity.getResources().getColor(R.color.color_333333));
                            final RelativeLayout  finalItem_make_plan_difficult_bottom_select = item_make_plan_difficult_bottom_select;
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int value = (int)valueAnimator.getAnimatedValue();
                                    if (finalItem_make_plan_difficult_bottom_select != null) {
                                        finalItem_make_plan_difficult_bottom_select.getLayoutParams().height = value;
                                        finalItem_make_plan_difficult_bottom_select.requestLayout();
                                    }
                                }
                            });
                            valueAnimator.setDuration(1000);
                            valueAnimator.start();
                        }
                    }
                    // The tapped row gets one drawable and indices 0 to 5 each get their own, with
                    // index 5 sharing the tapped row's drawable. Rows at index 6 or later keep
                    // whatever background they had.
                    if (s == position) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                    }else  if (s == 0) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_40_8));
                    }  else  if (s == 1) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_50_8));
                    } else  if (s == 2) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_60_8));
                    } else  if (s == 3) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_70_8));
                    } else  if (s == 4) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_80_8));
                    } else  if (s == 5) {
                        item_make_plan_difficult_bottom_select.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                    }
                }
                // Stored only after the loop, because every comparison above must see the previous
                // choice.
                selectPosition=position;
            }
        });

    }

    @Override
    public void onViewRecycled(HolderLesson holder) {
        super.onViewRecycled(holder);
        // Clearing the tag keeps findRowView from matching a recycled view to the position it
        // showed before; the next bind sets a fresh tag.
        holder.itemView.setTag(R.id.item_make_plan_difficult_container, null);
    }

    /**
     * Linear scan over every holder view created so far. Boxing position lets equals compare it
     * with the Integer tag, so an absent or null tag never matches. Returns the first match, or
     * null when no bound row holds that position.
     */
    private View findRowView(int position) {
        for (View view : viewList) {
            if (Integer.valueOf(position).equals(view.getTag(R.id.item_make_plan_difficult_container))) {
                return view;
            }
        }
        return null;
    }

    private void increaseHeight(RelativeLayout view, int targetHeight) {
        ValueAnimator valueAnimator=ValueAnimator.ofInt(0, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int)valueAnimator.getAnimatedValue();
            }
        });
        // 设置动画时长
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
    private void decreateHeight(RelativeLayout view, int targetHeight) {
        ValueAnimator valueAnimator=ValueAnimator.ofInt(targetHeight, 0 );
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int)valueAnimator.getAnimatedValue();
            }
        });
        // 设置动画时长
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    /**
     * Divides by the display density and rounds to the nearest whole number. At density 2.0, 300
     * px gives 150, and 301 px gives 150.5, which rounds to 151.
     */
    public static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(px / scale);
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both yield 0, so no item is bound before
        // setCourseDifficulties supplies a list.
        return this.courseDifficulties != null && this.courseDifficulties.size() > 0 ? this.courseDifficulties.size() : 0;
    }

    /**
     * Receives the adapter position of the chosen item, whether from a tap or from the automatic
     * A2 click.
     */
    public interface OnRecyclerViewItemEvent {
        void onClick(int position);
    }

    /**
     * Caches the row's child views once and registers the row root in viewList. That list is how
     * the click loop reaches rows other than the tapped one.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        TextView item_make_plan_difficult_txt;
        TextView item_make_plan_difficult_bottom_txt;
        TextView item_make_plan_difficult_top_txt;
        LinearLayout item_make_plan_difficult_container;
        RelativeLayout item_make_plan_difficult_bottom;
        RelativeLayout item_make_plan_difficult_bottom_select;
        LinearLayout item_make_plan_difficult_select_mine_container;
        View item_make_plan_difficult_line;

        public HolderLesson(View view) {
            super(view);
            viewList.add(view);
            item_make_plan_difficult_line=view.findViewById(R.id.item_make_plan_difficult_line);
            item_make_plan_difficult_txt = (TextView) view.findViewById(R.id.item_make_plan_difficult_txt);
            item_make_plan_difficult_container = (LinearLayout) view.findViewById(R.id.item_make_plan_difficult_container);
            item_make_plan_difficult_bottom = (RelativeLayout) view.findViewById(R.id.item_make_plan_difficult_bottom);
            item_make_plan_difficult_bottom_select = (RelativeLayout) view.findViewById(R.id.item_make_plan_difficult_bottom_select);
            item_make_plan_difficult_select_mine_container = (LinearLayout) view.findViewById(R.id.item_make_plan_difficult_select_mine_container);
            item_make_plan_difficult_bottom_txt=(TextView)view.findViewById(R.id.item_make_plan_difficult_bottom_txt);
            item_make_plan_difficult_top_txt=(TextView)view.findViewById(R.id.item_make_plan_difficult_top_txt);
        }
    }
}
