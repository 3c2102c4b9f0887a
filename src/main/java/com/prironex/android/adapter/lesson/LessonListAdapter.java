/*
 * Renders the course sections of a lesson as cards, each with a nested list built from that
 * section's recommended content (words, example sentences or a story), a learn button styled by
 * challenge state, and a VIP overlay. Content is looked up by section id in the course detail's
 * latest learning record, so setCourseSections must supply a course detail before rows can show
 * content. Tapping learn opens the matching study, quiz or practice screen. If the section has no
 * learning record yet, the tap first syncs an in-progress record, refetches the course detail and
 * then opens the screen. Nested adapters share this adapter's CompositeDisposable, which release
 * clears.
 */
package com.prironex.android.adapter.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.course.CourseDetailActivity;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.quizActivity;
import com.prironex.android.activity.study.StudyActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.challenge.CourseSectionChallenge;
import com.prironex.android.model.lesson.challenge.CourseSectionContentConversation_SceneExampleSentences;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentPractice;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentStory;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.lessonListContentItem;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.HolderLesson> {

    /**
     * Each item view is added here as its holder is created.
     */
    private final List<View> viewList = new ArrayList<>();
    private final LessonActivity activity;
    /**
     * Reordered in place by sortCourseSections, so the list object the caller passed in is itself
     * mutated.
     */
    private List<CourseSection> courseSections;
    /**
     * When true, learn taps only show a toast and the overlay on non-story cards stays hidden.
     */
    boolean isPreview = false;
    /**
     * Passed to the nested adapters and study screens, and it hides the overlay on every story
     * card.
     */
    boolean isLessonFree;
    private String CoursePackageId;
    private final Gson gson;
    /**
     * Shared with the nested conversation and story adapters and with getCourseDetail; it is null
     * after release.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The context is cast to LessonActivity, so any other context fails with a ClassCastException
     * here. The course detail stays null until setCourseSections runs, and until then every bind
     * finds no content.
     */
    public LessonListAdapter(Context context, List<CourseSection> courseSections) {
        this.activity = (LessonActivity) context;
        sortCourseSections(courseSections);
        this.courseSections = courseSections;
        this.gson = new Gson();
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Replaces all display state at once and rebinds every row. The sort runs before the list is
     * stored, so positions already reflect the reordering when rows bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setCourseSections(List<CourseSection> courseSections, CourseDetail courseDetail, boolean isLessonFree, String CoursePackageId, boolean isPurchased, boolean isPreview) {
        this.courseDetail = courseDetail;
        sortCourseSections(courseSections);
        this.courseSections = courseSections;
        this.isLessonFree = isLessonFree;
        this.CoursePackageId = CoursePackageId;
        this.isPreview = isPreview;
        this.isPurchased = isPurchased;
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * The source of every section's content, read at bind time and again at tap time.
     * getCourseDetail replaces it after a sync.
     */
    private CourseDetail courseDetail;
    private boolean isPurchased;

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent event, int position);
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    @NonNull
    @Override
    public LessonListAdapter.HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params resolve, but not attached, because
        // RecyclerView attaches the view itself.
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_lesson, parent, false));
    }

    /**
     * Reports a button-click event, then opens WebActivity on the purchase URL, passing the same
     * button name. Word sections get the word-purchase button name and every other type gets the
     * sentence name; e.g. a story overlay tap reports the sentence name.
     */
    public void showCharge(CourseSectionTypeEnum type) {
        String name;
        if (type == CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS) {
            name = ButtonNameEnum.BUTTON_PURCHASE_VIP_COURSE_LEARNING_WORD.name();
        } else {
            name = ButtonNameEnum.BUTTON_PURCHASE_VIP_COURSE_LEARNING_SENTENCE.name();
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), activity.pageName, name);
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        activity.reportEventTrack(eventTrackReq);
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        intent.putExtra("buttonName", name);
        activity.startActivity(intent);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, @SuppressLint("RecyclerView") final int position) {
        CourseSection courseSection = courseSections.get(position);
        if (courseSection == null) return;
        CourseSectionContent recommendedCourseSectionContent;
        // The content map is keyed by section id. Any null along the chain, such as a course
        // detail not yet set, throws inside the try, and the content is then treated as absent.
        try {
            recommendedCourseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(courseSection.getId());
        } catch (Exception e) {
            e.getMessage();
            recommendedCourseSectionContent = null;
        }
        // With no content the method returns before touching any view, so a reused holder keeps
        // the text, listeners and overlay from the row it last showed.
        if (recommendedCourseSectionContent == null) {
            return;
        }

        // Story cards get an empty string here; the story branch below replaces it with the
        // chapter title.
        holder.item_lesson_description.setText(getDescTypeStr(courseSection.getType()));

        List<lessonListContentItem> lessonListContentItems = new ArrayList<>();

        if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name())) {
            L.i("lesson", "单词");
            // Every bind builds a new layout manager and nested adapter, so a rebound card starts
            // over with a fresh nested list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.supportsPredictiveItemAnimations();
            // The nested adapter reports a top margin through this callback, and moveVipOverlay
            // positions the overlay with it.
            lessonListWordAdapter lessonListAdapter = new lessonListWordAdapter(activity, isLessonFree, topMargin -> moveVipOverlay(holder, topMargin));
            holder.item_lesson_content_list.setItemAnimator(new DefaultItemAnimator());
            holder.item_lesson_content_list.setLayoutManager(linearLayoutManager);
            holder.item_lesson_content_list.setAdapter(lessonListAdapter);

            List<Word> words = recommendedCourseSectionContent.getWords().getWords();
            if (words != null && !words.isEmpty()) {
                // Each word becomes one item that carries only its first explanation, or an empty
                // translation when the word has none.
                for (int i = 0; i < words.size(); i++) {
                    Word word = words.get(i);
                    lessonListContentItem lessonListContentItem = new lessonListContentItem();
                    lessonListContentItem.setContent(word.getWord());
                    String explain;
                    if (word.getExplains() != null && !word.getExplains().isEmpty()) {
                        explain = word.getExplains().get(0);
                    } else {
                        explain = "";
                    }
                    lessonListContentItem.setTranslation(explain);
                    lessonListContentItems.add(lessonListContentItem);
                }
                // The expand control appears only for more than two words; e.g. 3 words shows it,
                // while 2 words hides it.
                if (words.size() > 2) {
                    holder.item_lesson_expand_container.setVisibility(View.VISIBLE);
                } else {
                    holder.item_lesson_expand_container.setVisibility(View.GONE);
                }
                lessonListAdapter.setLessonListContentItems(lessonListContentItems);
            } else {
                holder.item_lesson_expand_container.setVisibility(View.GONE);
            }

            // The label and icon are reset on every bind so they match the freshly created nested
            // adapter.
            holder.item_lesson_expand_status.setText("下拉展开全部");
            holder.item_lesson_expand_status_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_expand));

            holder.item_lesson_expand_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // Starts the ViewUtils transition on the activity's step list before the
                    // nested list is toggled.
                    ViewUtils.innerShowDelayedTransitionAnimation(activity.lesson_step_list);
                    // The fold state is read back from the label text, so the toggle works only
                    // while this literal matches exactly the one set at bind time.
                    if (holder.item_lesson_expand_status.getText().toString().equals("下拉展开全部")) {
                        holder.item_lesson_expand_status.setText("点击收起");
                        holder.item_lesson_expand_status_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_retract));
                        lessonListAdapter.unfold();
                    } else {
                        holder.item_lesson_expand_status.setText("下拉展开全部");
                        holder.item_lesson_expand_status_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_expand));
                        lessonListAdapter.fold();
                    }
                }
            });

        } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())) {
            L.i("lesson", "例句");
            // Sentence cards never show the expand control, and an empty or null sentence list
            // hides the nested list entirely.
            holder.item_lesson_expand_container.setVisibility(View.GONE);
            List<CourseSectionContentConversation_SceneExampleSentences> sceneExampleSentences = recommendedCourseSectionContent.getExampleConversation().getSceneExampleSentences();
            if (sceneExampleSentences == null || sceneExampleSentences.isEmpty()) {
                holder.item_lesson_content_list.setVisibility(View.GONE);
            } else {
                holder.item_lesson_content_list.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                linearLayoutManager.supportsPredictiveItemAnimations();

                // The conversation adapter also gets the package id and the shared disposables for
                // its own requests.
                LessonListConversationAdapter lessonListAdapter = new LessonListConversationAdapter(activity, CoursePackageId, isLessonFree, compositeDisposable, topMargin -> moveVipOverlay(holder, topMargin));
                holder.item_lesson_content_list.setLayoutManager(linearLayoutManager);
                holder.item_lesson_content_list.setAdapter(lessonListAdapter);
                lessonListAdapter.setCourseSectionContentConversation_sceneExampleSentences(sceneExampleSentences);
            }
        } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_STORY.name())) {
            // A story card shows a single-item list. Its description becomes "Chapter N" plus the
            // story name, where N is position + 1; e.g. position 0 reads "Chapter 1".
            holder.item_lesson_expand_container.setVisibility(View.GONE);
            L.i("lesson", "故事");
            if (recommendedCourseSectionContent != null && recommendedCourseSectionContent.getStory() != null) {
                List<CourseSectionContentStory> lists = new ArrayList<>();
                lists.add(recommendedCourseSectionContent.getStory());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                linearLayoutManager.supportsPredictiveItemAnimations();
                lessonListWordStoryAdapter pAdapter = new lessonListWordStoryAdapter(activity, isLessonFree, compositeDisposable);
                pAdapter.setLessonListContentItems(lists, recommendedCourseSectionContent.getStory().getGeneratedFromWords());
                holder.item_lesson_content_list.setLayoutManager(linearLayoutManager);
                holder.item_lesson_content_list.setAdapter(pAdapter);
                holder.item_lesson_description.setText("Chapter " + (position + 1) + " " + recommendedCourseSectionContent.getStory().getName());
            }
        }

        // A completed challenge gets the success label, the lighter background, the colored text
        // and a visible item_lesson_huangguan. An unfinished challenge, or no challenge at all,
        // gets the learn label with white text and item_lesson_huangguan hidden.
        CourseSectionChallenge challenge = recommendedCourseSectionContent.getChallenge();
        if (challenge != null) {
            if (challenge.isCompleted()) {
                holder.item_lesson_action.setText("挑战成功");
                holder.layoutLearn.setBackgroundResource(R.drawable.bg_0ebdbd_20);
                holder.item_lesson_action.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                holder.item_lesson_huangguan.setVisibility(View.VISIBLE);
            } else {
                holder.item_lesson_action.setText("去学习");
                holder.layoutLearn.setBackgroundResource(R.drawable.bg_0ebd8d_20);
                holder.item_lesson_action.setTextColor(activity.getResources().getColor(R.color.white));
                holder.item_lesson_huangguan.setVisibility(View.GONE);
            }
        } else {
            holder.item_lesson_action.setText("去学习");
            holder.layoutLearn.setBackgroundResource(R.drawable.bg_0ebd8d_20);
            holder.item_lesson_action.setTextColor(activity.getResources().getColor(R.color.white));
            holder.item_lesson_huangguan.setVisibility(View.GONE);
        }

        // The listener captures this row's section and position, and it reads the course detail
        // field when tapped rather than at bind time.
        holder.layoutLearn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View arg0) {
                // Taps within a 500 ms window of the previous one are ignored.
                if (ClickUtil.FastClick(500)) {
                    return;
                }
                if (isPreview) {
                    ToastUtils.showShort(activity, "定制计划后，即可开始学习～");
                    return;
                }

                // The detail is checked again at tap time because the field may have been replaced
                // since bind, for example by a sync started from another card.
                if (courseDetail == null || courseDetail.getLatestLearningRecordDetail() == null || courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() == null) {
                    ToastUtils.showShort(activity, "课程信息暂未准备好,请稍后再试");
                    return;
                }

                CourseSectionContent recommendedCourseSectionContent;
                try {
                    recommendedCourseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(courseSection.getId());
                } catch (Exception e) {
                    e.getMessage();
                    recommendedCourseSectionContent = null;
                }

                if (recommendedCourseSectionContent == null) {
                    ToastUtils.showShort(activity, "课程信息暂未准备好,请稍后再试");
                    return;
                }

                // A section with no learning record goes through courseSync, which opens the
                // screen only after the server round trip. Any other section opens directly below.
                if (recommendedCourseSectionContent.getLearningRecord() == null) {
                    courseSync(courseSection);
                } else {
                    Intent intent;
                    // Analytics parameters reported after the screen is started, on this direct
                    // path only.
                    HashMap<String, Object> p = new HashMap<>();
                    p.put("page", "Page_CourseOutline");
                    if (courseDetail != null && courseDetail.getSummary() != null) {
                        p.put("course_id", courseDetail.getSummary().getId());
                    }
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        p.put("course_package_id", CoursePackageId);
                    }
                    if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name())) {
                        L.i("点击 COURSE_SECTION_TYPE_WORDS");
                        p.put("click_area", "course_outline_words_section");
                        intent = new Intent(activity, StudyActivity.class);
                        // The word list is passed only when the status is in progress and progress
                        // is above zero; e.g. progress 0 opens the study screen without a
                        // word_list extra.
                        if (LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(recommendedCourseSectionContent.getLearningRecord().getLearningStatus())) {
                            if (recommendedCourseSectionContent.getLearningRecord().getCurrentProgress() > 0) {
                                intent.putExtra("word_list", (Serializable) recommendedCourseSectionContent.getWords().getWords());
                            }
                        }
                        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                            intent.putExtra("IS_purchased", isPurchased);
                        }
                        intent.putExtra("is_lesson_free", isLessonFree);
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("Course_Section_Id", courseSection.getId());
                        activity.startActivity(intent);
                    } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())) {
                        L.i("点击 COURSE_SECTION_TYPE_EXAMPLE_SENTENCES");
                        p.put("click_area", "course_outline_example_conversation_section");
                        intent = new Intent(activity, StudyActivity.class);
                        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        intent.putExtra("Course_Section_Id", courseSection.getId());
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                            intent.putExtra("IS_purchased", isPurchased);
                        }
                        intent.putExtra("is_lesson_free", isLessonFree);
                        activity.startActivity(intent);
                    } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                        p.put("click_area", "course_outline_quizzes_section");
                        intent = new Intent(activity, quizActivity.class);
                        intent.putExtra("CourseSectionContentQuiz", recommendedCourseSectionContent);
                        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                            intent.putExtra("IS_purchased", isPurchased);
                        }
                        activity.startActivity(intent);
                    } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
                        p.put("click_area", "course_outline_scene_simulation_section");
                        CourseSectionContentPractice courseSectionContentPractice = recommendedCourseSectionContent.getPractice();
                        intent = new Intent(activity, CourseDetailActivity.class);
                        intent.putExtra("hideCourse", true);
                        // The practice screen receives the scene simulation as a JSON string
                        // rather than as an object extra.
                        intent.putExtra("course_detail", new Gson().toJson(courseSectionContentPractice.getSceneSimulation()));
                        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        activity.startActivity(intent);
                    } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_STORY.name())) {
                        p.put("click_area", "course_outline_scene_course_story_section");
                        intent = new Intent(activity, StudyActivity.class);
                        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        intent.putExtra("Course_Section_Id", courseSection.getId());
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                        }
                        intent.putExtra("IS_purchased", isPurchased);
                        // The first card always opens as free, which matches the overlay rule that
                        // leaves the first story chapter uncovered.
                        if (position < 1) {
                            intent.putExtra("is_lesson_free", true);
                        } else {
                            intent.putExtra("is_lesson_free", isLessonFree);
                        }
                        activity.startActivity(intent);
                    }
                    reportUtils.reportUM(activity, "click_course_relative", p);
                }
            }
        });

        // Runs before every draw of the card, so the overlay decision uses the card's measured
        // height. Returning true lets the draw proceed.
        holder.item_lesson_container1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int itemHeight = holder.item_lesson_container1.getMeasuredHeight();

                if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_STORY.name())) {
                    // Story cards are uncovered when the lesson is free or the user is VIP.
                    // Otherwise every chapter after the first is covered from the top for the full
                    // card height.
                    if (isLessonFree || DataCenter.getInstance().isVip()) {
                        holder.vip_overlay.setVisibility(View.GONE);
                    } else {
                        // the first story chapter stays free
                        if (position < 1) {
                            holder.vip_overlay.setVisibility(View.GONE);
                        } else {
                            holder.vip_overlay.setVisibility(View.VISIBLE);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.vip_overlay.getLayoutParams();
                            if (layoutParams.topMargin != 0 || layoutParams.height != itemHeight) { // this runs on every pre-draw
                                layoutParams.topMargin = 0;
                                layoutParams.height = itemHeight;
                                holder.vip_overlay.setLayoutParams(layoutParams);
                            }
                        }
                    }
                } else {
                    // Non-story cards ignore isLessonFree here. Their overlay shows for any
                    // non-VIP user outside preview, and its top margin comes from the nested
                    // adapter through moveVipOverlay.
                    if (DataCenter.getInstance().isVip() || isPreview) {
                        holder.vip_overlay.setVisibility(View.GONE);
                    } else {
                        holder.vip_overlay.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });

        holder.vip_overlay.setOnClickListener((v) -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // valueOf throws IllegalArgumentException when the type string is not exactly an enum
            // constant name.
            showCharge(CourseSectionTypeEnum.valueOf(courseSection.getType()));
        });

    }

    /**
     * Maps a section type to its card description. Story and unrecognised types return an empty
     * string.
     */
    private String getDescTypeStr(String type) {
        if (type.equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name())) {
            return "专业词汇和行业术语";
        } else if (type.equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())) {
            return "实用表达和经典句型";
        } else if (type.equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
            return "精选单选测验题，复习巩固难点";
        } else if (type.equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
            return "AI实战对话+评估报告，针对性提高能力";
        } else {
            return "";
        }
    }

    private void courseSync(CourseSection courseSection) {
        // Does nothing unless the summary lists at least one section.
        if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getSummary().getSections() == null || courseDetail.getSummary().getSections().size() == 0) {
            return;
        }
        // Marks the section as in progress at progress 0, so the later fetch returns a learning
        // record for it.
        SyncCourseSectionLearningProgressRequest request = new SyncCourseSectionLearningProgressRequest();
        request.setCourseId(courseDetail.getSummary().getId());
        request.setCourseSectionId(courseSection.getId());
        request.setCurrentProgress(0);
        request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());

        ServerManager.courseSync(request, activity, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reading the body consumes it. The result is not used, and the follow-up
                    // fetch is what opens the screen.
                    if (response != null && response.body() != null) {
                        String result = response.body().string();
                        getCourseDetail(courseSection);
                    } else {
                        // The error body is parsed as an errorBean for its message. Any exception
                        // while reading or parsing ends in the catch toast, which includes the
                        // exception's message.
                        String errorResult = response.errorBody().string();
                        errorBean bean = gson.fromJson(errorResult, errorBean.class);
                        ToastUtils.showShort(activity, bean.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(activity, "获取课程详情出错:" + e.getMessage());
                }
            }

            // Transport failures show no message and do not open a screen.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the latest course detail, stores it so later binds and taps use it, and asks the
     * activity to refresh. It then opens the screen for the tapped section. Only word,
     * example-sentence and practice sections open one here; quiz and story sections get the
     * refreshed detail but no navigation.
     */
    private void getCourseDetail(CourseSection courseSection) {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(courseDetail.getSummary().getId());
        ServerManager.courseDetail(request, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // The subscription joins the shared composite so release can dispose it.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse resp) {
                if (resp == null) return;
                // The stored detail is replaced before the null check, so a response without a
                // detail also clears the field.
                courseDetail = resp.getCourseDetail();
                if (courseDetail == null) {
                    return;
                }
                activity.refreshDetail(courseDetail);
                CourseSectionContent recommendedCourseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(courseSection.getId());
                if (recommendedCourseSectionContent == null) {
                    ToastUtils.showShort(activity, "课程信息暂未准备好,请稍后再试");
                    return;
                }
                Intent intent;
                if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name())) {
                    intent = new Intent(activity, StudyActivity.class);
                    // Unlike the tap path, this reads the learning record without a null check. It
                    // relies on the sync having created one.
                    if (LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name().equals(recommendedCourseSectionContent.getLearningRecord().getLearningStatus())) {
                        if (recommendedCourseSectionContent.getLearningRecord().getCurrentProgress() > 0) {
                            intent.putExtra("word_list", (Serializable) recommendedCourseSectionContent.getWords().getWords());
                            intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        } else {
                            intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                        }
                    } else {
                        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                    }
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("IS_purchased", isPurchased);
                    }
                    intent.putExtra("is_lesson_free", isLessonFree);
                    intent.putExtra("course_package_id", CoursePackageId);
                    intent.putExtra("Course_Section_Id", courseSection.getId());
                    activity.startActivity(intent);
                } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name())) {
                    intent = new Intent(activity, StudyActivity.class);
                    intent.putExtra("lesson_id", courseDetail.getSummary().getId());
                    intent.putExtra("Course_Section_Id", courseSection.getId());
                    if (!TextUtils.isEmpty(CoursePackageId)) {
                        intent.putExtra("course_package_id", CoursePackageId);
                        intent.putExtra("IS_purchased", isPurchased);
                    }
                    intent.putExtra("is_lesson_free", isLessonFree);
                    intent.putExtra("course_package_id", CoursePackageId);
                    activity.startActivity(intent);
                } else if (courseSection.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())) {
                    CourseSectionContentPractice courseSectionContentPractice = recommendedCourseSectionContent.getPractice();
                    intent = new Intent(activity, CourseDetailActivity.class);
                    intent.putExtra("hideCourse", true);
                    intent.putExtra("course_detail", new Gson().toJson(courseSectionContentPractice.getSceneSimulation()));
                    // This path passes the summary object as course_summary instead of the
                    // lesson_id extra that the tap path sends.
                    intent.putExtra("course_summary", courseDetail.getSummary());
                    activity.startActivity(intent);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * A null or empty section list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (courseSections != null && courseSections.size() > 0) {
            return courseSections.size();
        } else {
            return 0;
        }
    }

    // Moves the VIP overlay to the top margin a child adapter reports. It is reported on every
    // pre-draw, so an equal margin is left alone rather than starting another layout pass.
    private static void moveVipOverlay(HolderLesson holder, int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.vip_overlay.getLayoutParams();
        if (params.topMargin == topMargin) return;
        params.topMargin = topMargin;
        holder.vip_overlay.setLayoutParams(params);
    }

    // Moves the first example-sentences section to the front of the list.
    private void sortCourseSections(List<CourseSection> courseSections) {
        String exampleSentencesType = CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name();
        // Only the first match moves. Removing it and inserting it at index 0 shifts the earlier
        // sections down by one; e.g. [WORDS, QUIZ, EXAMPLE_SENTENCES] becomes [EXAMPLE_SENTENCES,
        // WORDS, QUIZ].
        for (int i = 0; i < courseSections.size(); i++) {
            if (courseSections.get(i).getType().equals(exampleSentencesType)) {
                courseSections.add(0, courseSections.remove(i));
                break;
            }
        }
    }

    /**
     * An inner class so the constructor can add its item view to the adapter's viewList.
     */
    class HolderLesson extends RecyclerView.ViewHolder {

        RelativeLayout item_lesson_container1;
        TextView item_lesson_description;
        RelativeLayout layoutLearn;
        RecyclerView item_lesson_content_list;
        LinearLayout item_lesson_expand_container;
        TextView item_lesson_expand_status;
        ImageView item_lesson_expand_status_img;
        TextView item_lesson_action;
        ImageView item_lesson_huangguan;
        LinearLayout vip_overlay;

        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_lesson_container1 = itemView.findViewById(R.id.item_lesson_container1);
            item_lesson_description = itemView.findViewById(R.id.item_lesson_description);
            layoutLearn = itemView.findViewById(R.id.layout_learn);
            item_lesson_content_list = itemView.findViewById(R.id.item_lesson_content_list);
            item_lesson_expand_container = itemView.findViewById(R.id.item_lesson_expand_container);
            item_lesson_expand_status = itemView.findViewById(R.id.item_lesson_expand_status);
            item_lesson_expand_status_img = itemView.findViewById(R.id.item_lesson_expand_status_img);
            item_lesson_action = itemView.findViewById(R.id.item_lesson_action);
            item_lesson_huangguan = itemView.findViewById(R.id.item_lesson_huangguan);
            vip_overlay = itemView.findViewById(R.id.layout_vip);

            // Text sizes come from dimension resources chosen once, when the holder is created.
            // Holders that already exist keep their sizes if the font setting changes later.
            if (DataCenter.getInstance().isFontBig()) {
                item_lesson_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                item_lesson_expand_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s15));
            } else {
                item_lesson_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                item_lesson_expand_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s12));
            }

        }
    }

    /**
     * Disposes every subscription added by this adapter, its nested adapters and getCourseDetail,
     * then nulls the field. After this call, nested adapters created by later binds receive null.
     */
    public void release() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }
}
