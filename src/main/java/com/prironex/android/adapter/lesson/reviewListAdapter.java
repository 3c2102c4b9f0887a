/*
 * Binds one review row per course section, each showing a status label, a count and a unit label,
 * styled green when done and gray when pending. The constructor's list only sets the row count,
 * because a row gets content only after setCourseDetail supplies a CourseDetail. That detail's
 * summary sections replace the list, and its latest learning record gives per-section content
 * looked up with each section's id. Word sections always show as done. Other types are done or
 * pending by their position against currentPosition, and the section type then picks the count and
 * unit, with practice rows restyled from their own learning status.
 */
package com.prironex.android.adapter.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.wordMarkedTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are styled in place on each bind, so every branch that sets text also resets its colors to
 * keep a recycled row from keeping an earlier state.
 */
public class reviewListAdapter extends RecyclerView.Adapter<reviewListAdapter.HolderRecite> {
    private List<View> viewList = new ArrayList<>();
    private Context activity;
    private List<CourseSection> courseSections;

    /**
     * Index of the learner's current section; non-word rows before it show as done. It stays 0
     * until setCourseDetail runs, so no non-word row is done before then.
     */
    private int currentPosition = 0;

    /**
     * Stays null until setCourseDetail accepts a detail, and while it is null onBindViewHolder
     * leaves every row exactly as inflated.
     */
    private CourseDetail courseDetail;

    public reviewListAdapter(Context context, List<CourseSection> sections) {
        this.activity = context;
        this.courseSections = sections;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCourseDetail(CourseDetail detail,int currentPosition){
        if (detail != null && detail.getSummary() != null && detail.getSummary().getSections() != null && detail.getSummary().getSections().size() >= 2) {
            this.currentPosition = currentPosition;
            this.courseSections = detail.getSummary().getSections();

            this.courseDetail = detail;
            // Drop the last section unless the current position is already near the end
            if (this.currentPosition < courseSections.size() - 2) {
                // With 5 sections and currentPosition 2, 2 < 3, so the list becomes sections 0 to
                // 3 (4 rows). With currentPosition 3 or 4, all 5 stay. subList returns a view
                // backed by the summary's list.
                this.courseSections = detail.getSummary().getSections().subList(0, courseSections.size() - 1);
            }

            // A full refresh is needed because both the list length and the done/pending split may
            // have changed.
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public HolderRecite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderRecite holder, @SuppressLint("RecyclerView") int position) {
        // Positions past the list bind nothing, so such a row keeps whatever it showed before.
        if (courseSections != null && courseSections.size() != 0 && courseSections.size() > position) {
            CourseSection mockSection = courseSections.get(position);
            if (courseDetail != null && courseDetail.getLatestLearningRecordDetail() != null && courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() != null && !courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().isEmpty()) {
                // If the latest record holds no content for this section's id, the row is left
                // untouched.
                CourseSectionContent section = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(mockSection.getId());
                if (section != null) {
                    // Word sections are marked done whatever their position, and their count is
                    // the number of words in the content.
                    if (mockSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name())) {
                        holder.item_review_txt1.setText("学完了");
                        try {
                            for (Word fword : section.getWords().getWords()) {
                                if (!TextUtils.isEmpty(fword.getMarkedType())) {
                                    if (fword.getMarkedType().equals(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name())) {

                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // The count is blank when the word list or its container is null.
                        holder.item_review_txt2.setText(section.getWords() != null && section.getWords().getWords() != null ? section.getWords().getWords().size() + "" : "");
                        holder.item_review_txt1.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        holder.item_review_txt2.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        holder.item_review_txt3.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        holder.item_review_txt3.setText("个单词");
                        holder.item_review_img.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_green));
                    } else {
                        // With currentPosition 2, rows 0 and 1 get the done label and green
                        // styling, and row 2 onward gets the pending label in gray. Quiz rows use
                        // answer wording in both cases.
                        if (position < currentPosition) {
                            if (mockSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                                holder.item_review_txt1.setText("答完了");
                            } else {
                                holder.item_review_txt1.setText("学完了");
                            }
                            holder.item_review_txt1.setTextColor(activity.getResources().getColor(R.color.color_333333));
                            holder.item_review_img.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_green));
                            holder.item_review_txt2.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                            holder.item_review_txt3.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        } else {
                            if (mockSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                                holder.item_review_txt1.setText("将回答");
                            } else {
                                holder.item_review_txt1.setText("将学习");
                            }
                            holder.item_review_img.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_gray));
                            holder.item_review_txt1.setTextColor(activity.getResources().getColor(R.color.color_999999));
                            holder.item_review_txt2.setTextColor(activity.getResources().getColor(R.color.color_999999));
                            holder.item_review_txt3.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        }

                        // If any part of the message chain is missing, txt2 is cleared
                        // and the unit label still changes.
                        if (mockSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())) {
                            try {
                                holder.item_review_txt2.setText(section.getExampleConversation().getConversation().getLastedMessages().size() + "");
                            } catch (Exception ignored) {
                                holder.item_review_txt2.setText("");
                            }
                            holder.item_review_txt3.setText("句对话示例");
                        } else if (mockSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                            try {
                                // If any part of the quiz chain is missing, txt2 is
                                // cleared.
                                holder.item_review_txt2.setText(section.getQuizzes().getQuizQuestions().size() + "");
                            } catch (Exception ignored) {
                                holder.item_review_txt2.setText("");
                            }
                            holder.item_review_txt3.setText("题");
                        } else if (mockSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
                            // Practice rows ignore the position result when the record's status is
                            // COMPLETED or SKIPPED and turn green with the completed text.
                            // Otherwise they keep the position styling and show the prompt text.
                            if (section != null && section.getLearningRecord() != null && section.getLearningRecord().getLearningStatus() != null && (section.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) || section.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()))) {
                                holder.item_review_img.setBackground(activity.getResources().getDrawable(R.mipmap.item_review_img_green));
                                holder.item_review_txt1.setTextColor(activity.getResources().getColor(R.color.color_333333));
                                holder.item_review_txt2.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                                holder.item_review_txt3.setTextColor(activity.getResources().getColor(R.color.color_333333));
                                holder.item_review_txt1.setText("已完成情景模拟");
                            } else {
                                holder.item_review_txt1.setText("快来检验下学习成果吧～");
                            }

                            // Practice rows show no count or unit. A type matching none of these
                            // branches gets neither text set, so it keeps whatever the recycled
                            // view last held.
                            holder.item_review_txt2.setText("");
                            holder.item_review_txt3.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called.
        if (courseSections != null && courseSections.size() > 0) {
            return courseSections.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the row's views once per inflated item, and each created item view is also appended
     * to the adapter's viewList.
     */
    class HolderRecite extends RecyclerView.ViewHolder {
        ImageView item_review_img;
        LinearLayout item_review_container;
        TextView item_review_txt1, item_review_txt2, item_review_txt3;


        public HolderRecite(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_review_img = itemView.findViewById(R.id.item_review_img);
            item_review_container = itemView.findViewById(R.id.item_review_container);
            item_review_txt1 = itemView.findViewById(R.id.item_review_txt1);
            item_review_txt2 = itemView.findViewById(R.id.item_review_txt2);
            item_review_txt3 = itemView.findViewById(R.id.item_review_txt3);
        }
    }
}
