/*
 * Shows course packages as cards with a rounded cover image, title and "Lv." difficulty, and opens
 * CoursePackageActivity when a card is tapped, after logging an analytics event. setCoursePackages
 * replaces the data and refreshes all rows. Binding reads the package at each position and sets
 * the card's click handler. getItemViewType gives every position its own view type, so holders are
 * not shared between positions.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.reportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragmentCourseBuyAdapter extends RecyclerView.Adapter<fragmentCourseBuyAdapter.HolderCourse> {
    private Context activity;
    /**
     * Starts as an empty list, assigned again in the constructor, so getItemCount is 0 until
     * setCoursePackages supplies data.
     */
    private List<CoursePackage> coursePackages = new ArrayList();
    private Gson gson;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private int width;
    private List<View> viewList = new ArrayList();

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int position);
    }

    public class HolderCourse extends RecyclerView.ViewHolder {
        LinearLayout item_fragment_course_buy_container;
        ImageView item_fragment_course_buy_img;
        TextView item_fragment_course_buy_level;
        TextView item_fragment_course_buy_title;

        public HolderCourse(View view) {
            super(view);
            fragmentCourseBuyAdapter.this.viewList.add(view);
            this.item_fragment_course_buy_container = (LinearLayout) view.findViewById(R.id.item_fragment_course_buy_container);
            this.item_fragment_course_buy_img = (ImageView) view.findViewById(R.id.item_fragment_course_buy_img);
            this.item_fragment_course_buy_level = (TextView) view.findViewById(R.id.item_fragment_course_buy_level);
            this.item_fragment_course_buy_title = (TextView) view.findViewById(R.id.item_fragment_course_buy_title);
        }
    }

    public fragmentCourseBuyAdapter(Context context) {
        this.activity = context;
        this.coursePackages = new ArrayList();
        // Screen width in dp minus 200 px converted to dp. At density 2.0, a 1080 px screen gives
        // 540 − 100 = 440.
        this.width = pxToDp(context, ScreenUtils.getScreenWidth(context)) - pxToDp(context, 200);
        this.gson = new Gson();
    }

    /**
     * Divides by the display density and rounds to the nearest int; at density 3.0, 1080 px
     * becomes 360.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Inverse of pxToDp: multiplies by density and rounds, so 16 at density 2.5 gives 40.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the list and calls notifyDataSetChanged. A null list is tolerated because
     * getItemCount and onBindViewHolder both check for null.
     */
    public void setCoursePackages(List<CoursePackage> list) {
        this.coursePackages = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @Override
    public HolderCourse onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderCourse(LayoutInflater.from(this.activity).inflate(R.layout.item_fragment_course_buy, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderCourse holderCourse, final int position) {
        List<CoursePackage> list = this.coursePackages;
        // Skips binding when the list is null or shorter than the position, leaving the card as it
        // was.
        if (list == null || list.size() <= position) {
            return;
        }
        final CoursePackage coursePackage = this.coursePackages.get(position);
        if (coursePackage != null) {
            holderCourse.item_fragment_course_buy_title.setText(coursePackage.getTitle());
            // Glide rounds the cover's corners with the m12 dimension, which getDimension returns
            // in pixels and the cast truncates to int.
            Glide.with(this.activity).load(coursePackage.getImageUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) this.activity.getResources().getDimension(R.dimen.m12)))).into(holderCourse.item_fragment_course_buy_img);
            holderCourse.item_fragment_course_buy_level.setText("Lv." + coursePackage.getDifficulty());
            holderCourse.item_fragment_course_buy_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics event is sent before the id check, so taps on packages with no
                    // id are still reported even though nothing opens.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("page", "Page_Course");
                    hashMap.put("click_area", "course_purchased_course_packages_item");
                    hashMap.put("course_package_id", coursePackage.getId());
                    reportUtils.reportUM(fragmentCourseBuyAdapter.this.activity, "click_course_relative", hashMap);
                    if (TextUtils.isEmpty(coursePackage.getId())) {
                        return;
                    }
                    // Passes the id and the full package object to the detail screen; the false
                    // argument is fixed for every card in this list.
                    CoursePackageActivity.start(fragmentCourseBuyAdapter.this.activity, coursePackage.getId(), false, coursePackage);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        List<CoursePackage> list = this.coursePackages;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.coursePackages.size();
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView never hands one
     * position's holder to another and inflates a fresh holder for each position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
