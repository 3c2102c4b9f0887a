/*
 * Lists course sections. Each row's title colour, and which of two icon views is shown, depend on
 * whether getSectionStat() is 0, 1 or 2. A tap passes the section to the registered listener,
 * unless it follows a fast click, the section is fake, or its stat is 2, in which case a toast is
 * shown instead. The list is taken by reference in the constructor and never replaced, so a caller
 * that changes it must notify the adapter itself.
 */
package com.prironex.android.adapter.lesson;

import android.annotation.SuppressLint;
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
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class fragmentCourseLessonListAdapter extends RecyclerView.Adapter<fragmentCourseLessonListAdapter.HolderRecite> {
    private Context activity;
    private List<View> viewList = new ArrayList<>();
    /**
     * setOnRecyclerViewItemLongClick must be called before any row is tapped, because the click
     * handler calls this listener without a null check.
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private List<CourseSection> courseSections;
    private int fromType=0;
    private CourseDetail courseDetail;
    /**
     * The list is kept by reference, not copied, so later changes by the caller show up on the
     * next bind.
     */
    public fragmentCourseLessonListAdapter(Context context,List<CourseSection> courseSections) {
        activity = context;
        this.courseSections=courseSections;
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderRecite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_fragment_course_lesson, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull HolderRecite holder, @SuppressLint("RecyclerView") int position) {

        // A null list, an empty list or an out-of-range position returns before any view is
        // touched, leaving the holder's previous content in place.
        if (courseSections==null||courseSections.size()==0||courseSections.size()<=position) return;
        CourseSection courseSection=courseSections.get(position);
        //注入数据
        holder.item_fragment_course_lesson_title.setText(courseSection.getName());
        //设置状态
        if (courseSection.getSectionStat()==0){
            holder.item_fragment_course_lesson_title.setTextColor(activity.getResources().getColor(R.color.white));
            holder.item_fragment_course_lesson_img1.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_light_green));
            holder.item_fragment_course_lesson_img.setVisibility(View.GONE);
            holder.item_fragment_course_lesson_img1.setVisibility(View.VISIBLE);
        }else if(courseSection.getSectionStat()==1){
            holder.item_fragment_course_lesson_title.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
            holder.item_fragment_course_lesson_img.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_green));
            holder.item_fragment_course_lesson_img.setVisibility(View.VISIBLE);
            holder.item_fragment_course_lesson_img1.setVisibility(View.GONE);
        }else if(courseSection.getSectionStat()==2){
            holder.item_fragment_course_lesson_title.setTextColor(activity.getResources().getColor(R.color.color_999999));
            holder.item_fragment_course_lesson_img1.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_gray));
            holder.item_fragment_course_lesson_img.setVisibility(View.GONE);
            holder.item_fragment_course_lesson_img1.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so it always holds the section for the current
        // position.
        holder.item_fragment_course_lesson_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ClickUtil.FastClick())return;

                //fake章节无法点击
                if (courseSection.isFake()) return;
                if (courseSection.getSectionStat()==2){
                    ToastUtils.showShort(activity,"完成前面环节的学习才能解锁本环节哦");
                    return;
                }
                // Despite the method's name, this runs on an ordinary click.
                mOnRecyclerViewItemEvent.onItemLongClick(courseSection);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Returns 0 for both a null list and an empty list.
        if (courseSections!=null && courseSections.size() > 0) {
            return courseSections.size();
        }
        return 0;
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(CourseSection courseSection);
    }

    //继承RecycleView.ViewHolder
    class HolderRecite extends RecyclerView.ViewHolder {
        LinearLayout item_fragment_course_lesson_container;
        ImageView item_fragment_course_lesson_img,item_fragment_course_lesson_img1;
        TextView item_fragment_course_lesson_title;

        /**
         * Looks up the row's container, its two icon views and its title once, when the holder is
         * created.
         */
        public HolderRecite(View itemView) {
            super(itemView);
            //把 itemView 保存到 viewList 中

            viewList.add(itemView);
            item_fragment_course_lesson_container =itemView.findViewById(R.id.item_fragment_course_lesson_container);
            item_fragment_course_lesson_img =itemView.findViewById(R.id.item_fragment_course_lesson_img);
            item_fragment_course_lesson_img1 =itemView.findViewById(R.id.item_fragment_course_lesson_img1);
            item_fragment_course_lesson_title =itemView.findViewById(R.id.item_fragment_course_lesson_title);

        }
    }
}
