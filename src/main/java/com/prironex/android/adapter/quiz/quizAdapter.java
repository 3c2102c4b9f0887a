/*
 * Shows the options of one quiz question as lettered rows and grades the first tap a user makes.
 * setCourseQuizs supplies the question, its options and the course, and unlocks answering;
 * onBindViewHolder then resets each row's style and either blanks an empty option or attaches a
 * click handler. The handler locks further taps, reports the tapped position to the registered
 * listener, and colours the tapped row green, or red with a shake while also marking the correct
 * row when it is on screen. courseSync posts a section progress update and, on a successful body,
 * requests the course details, whose subscription is kept in compositeDisposable until release
 * clears it.
 */
package com.prironex.android.adapter.quiz;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.quizActivity;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseQuizQuestion;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class quizAdapter extends RecyclerView.Adapter<quizAdapter.HolderLesson> {
    /**
     * Assigned by casting the constructor's Context, so the adapter must be built with a
     * quizActivity or construction throws ClassCastException.
     */
    private quizActivity activity;
    /**
     * 接口回调
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Collects the subscriptions begun in getCourseDetail; release clears it and sets it to null.
     */
    private CompositeDisposable compositeDisposable;
    private Gson gson;
    private CourseDetail courseDetail;
    /**
     * Its getAnswerIdx is compared directly with adapter positions, so answer index 0 means the
     * row labelled A.
     */
    private CourseQuizQuestion quizQuestion;
    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(int position);
    }
    /**
     * This list is replaced as a whole by setCourseQuizs.
     */
    private List<String> options=new ArrayList<>();
    /**
     * One answer lock shared by every row: the first tap on a non-empty option sets it, and only
     * setCourseQuizs clears it.
     */
    private boolean isClick=false;

    public quizAdapter(Context activity) {
        this.activity = (quizActivity) activity;
        compositeDisposable=new CompositeDisposable();
        gson=new Gson();
    }
    /**
     * quizQuestion must be non-null. Setting a question also clears isClick, which allows a fresh
     * answer.
     */
    public void setCourseQuizs(CourseQuizQuestion quizQuestion,CourseDetail courseDetail) {
        isClick=false;
        this.courseDetail=courseDetail;
        this.quizQuestion=quizQuestion;
        this.options=quizQuestion.getOptions();
        notifyDataSetChanged();
    }
    public void setOnRecyclerViewItemLongClick( OnRecyclerViewItemEvent onRecyclerViewItemLongClick) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemLongClick;
    }

    public HolderLesson onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_quiz, viewGroup, false));
    }

    class HolderLesson extends RecyclerView.ViewHolder {
        RelativeLayout item_quiz_container;
        TextView item_quiz_number;
        View item_quiz_split;
        TextView item_quiz_content;
        ImageView item_quiz_img;


        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            item_quiz_container=itemView.findViewById(R.id.item_quiz_container);
            item_quiz_number=itemView.findViewById(R.id.item_quiz_number);
            item_quiz_split=itemView.findViewById(R.id.item_quiz_split);
            item_quiz_content=itemView.findViewById(R.id.item_quiz_content);
            item_quiz_img=itemView.findViewById(R.id.item_quiz_img);

        }
    }

    @Override
    public void onBindViewHolder( final HolderLesson holder, int  position) {
      // Every bind restores the neutral background, hidden icon and dark text first, because a
      // recycled holder may still carry the green or red state, white text or visible icon from an
      // earlier tap.
      holder.item_quiz_container.setBackground(activity.getResources().getDrawable( R.drawable.bg_f1f1f1_10));
      holder.item_quiz_img.setVisibility(View.GONE);
      holder.item_quiz_number.setTextColor(activity.getResources().getColor(R.color.color_333333));
      holder.item_quiz_content.setTextColor(activity.getResources().getColor(R.color.color_333333));
      // An empty option gets a cleared row with no click listener and no letter label.
      String res=options.get(position);
      if(TextUtils.isEmpty(res)){
          holder.item_quiz_container.setOnClickListener(null);
          holder.item_quiz_number.setText("");
          holder.item_quiz_content.setText("");
          return;
      }
      // The listener keeps the position passed to this bind and uses it both for the callback and
      // for the answer check.
      holder.item_quiz_container.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if(isClick){
                  return;
              }
              isClick=true;
              holder.item_quiz_number.setTextColor(activity.getResources().getColor(R.color.white));
              holder.item_quiz_content.setTextColor(activity.getResources().getColor(R.color.white));
              // The listener must be registered through setOnRecyclerViewItemLongClick before any
              // row is tapped; it receives the tapped index before the row is graded.
              mOnRecyclerViewItemEvent.onItemLongClick(position);
              // With answer index 2, tapping row 2 turns it green with the right icon, while
              // tapping row 0 shakes row 0, turns it red and turns row 2 green.
              if(quizQuestion.getAnswerIdx()==position){
                  //选择正确
                  holder.item_quiz_container.setBackground(activity.getResources().getDrawable( R.drawable.bg_0ebd8d_10));
                  holder.item_quiz_img.setBackground(activity.getResources().getDrawable( R.mipmap.item_quiz_right));
                  holder.item_quiz_img.setVisibility(View.VISIBLE);
              }else {
                  //选择错误，抖动
                  ObjectAnimator animator = ObjectAnimator.ofFloat(holder.item_quiz_container, View.TRANSLATION_X.getName(), new float[]{0,8});
                  animator.setDuration(600);
                  animator.setInterpolator(new CycleInterpolator(4f));
                  animator.start();

                  // The holder's parent is cast to the RecyclerView. The lookup returns null when
                  // the answer row is not laid out, and in that case only the tapped row is
                  // marked.
                  RecyclerView.ViewHolder answerHolder=((RecyclerView) holder.itemView.getParent()).findViewHolderForAdapterPosition(quizQuestion.getAnswerIdx());
                  holder.item_quiz_container.setBackground(activity.getResources().getDrawable( R.drawable.bg_ff7c72_10));
                  holder.item_quiz_img.setVisibility(View.VISIBLE);
                  holder.item_quiz_img.setBackground(activity.getResources().getDrawable( R.mipmap.item_quiz_wrong));
                  if(answerHolder!=null){
                      View answerView=answerHolder.itemView;
                      // The answer row is restyled directly through its views rather than rebound,
                      // so a later bind of that row resets it to neutral.
                      answerView.findViewById(R.id.item_quiz_container).setBackground(activity.getResources().getDrawable( R.drawable.bg_0ebd8d_10));
                      ((TextView) answerView.findViewById(R.id.item_quiz_number)).setTextColor(activity.getResources().getColor(R.color.white));
                      ((TextView) answerView.findViewById(R.id.item_quiz_content)).setTextColor(activity.getResources().getColor(R.color.white));
                      answerView.findViewById(R.id.item_quiz_img).setBackground(activity.getResources().getDrawable( R.mipmap.item_quiz_right));
                      answerView.findViewById(R.id.item_quiz_img).setVisibility(View.VISIBLE);
                  }
              }
          }
      });

      // Positions 0 to 5 get the letters A to F; no label is set for position 6 or higher.
      switch (position){
          case 0:
              holder.item_quiz_number.setText("A");
              break;
          case 1:
              holder.item_quiz_number.setText("B");
              break;
          case 2:
              holder.item_quiz_number.setText("C");
              break;
          case 3:
              holder.item_quiz_number.setText("D");
              break;
          case 4:
              holder.item_quiz_number.setText("E");
              break;
          case 5:
              holder.item_quiz_number.setText("F");
              break;

      }
      holder.item_quiz_content.setText(res);

    }

    /**
     * Returns without any request when courseDetail, its summary, or its section list is null or
     * empty.
     */
    private void courseSync(CourseSection courseSection) {
        if(courseDetail==null
                ||courseDetail.getSummary()==null
                ||courseDetail.getSummary().getSections()==null
                ||courseDetail.getSummary().getSections().size()==0){
            return;
        }
        //同步课程进度
        SyncCourseSectionLearningProgressRequest request=new SyncCourseSectionLearningProgressRequest();
        request.setCourseId(courseDetail.getSummary().getId());
        request.setCourseSectionId(courseSection.getId());
        // Progress is always reported as 0 with the in-progress status name, for the section
        // passed in.
        request.setCurrentProgress(0);
        request.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        ServerManager.courseSync(request, activity, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(response!=null&&response.body()!=null){
                        // The body is read in full and discarded; only its presence decides that
                        // the course details are fetched next.
                        response.body().string();
                        getCourseDetail(courseSection);
                    }else {
                        // Otherwise the error body is parsed as an errorBean JSON object and its
                        // message is shown; any exception here, including a parse failure, is
                        // caught below and shown as a toast with its message.
                        String errorResult = response.errorBody().string();
                        errorBean mc = gson.fromJson(errorResult, errorBean.class);
                        ToastUtils.showShort(activity,mc.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(activity,"获取课程详情出错:"+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }


    /**
     * Uses the summary id from courseDetail, which courseSync has already checked before calling
     * this.
     */
    private void getCourseDetail(CourseSection courseSection) {
        GetCourseDetailsRequest getCourseDetailsRequest=new GetCourseDetailsRequest();
        getCourseDetailsRequest.setCourseId(courseDetail.getSummary().getId());
        ServerManager.courseDetail(getCourseDetailsRequest, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Registering the subscription lets release dispose it if the request is still
                // running.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetCourseDetailsResponse getCourseDetailsResponse) {
                L.i("获取到的getCourseDetailsResponse ："+getCourseDetailsResponse);
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(activity,e.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty options list yields zero rows, so nothing is bound until setCourseQuizs
        // supplies options.
        if (options != null && options.size() > 0) {
            return options.size();
        }
        return 0;
    }
    /**
     * Clearing disposes every tracked subscription; setting the field to null makes a second call
     * do nothing.
     */
    public void release() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable=null;
        }
    }
}
