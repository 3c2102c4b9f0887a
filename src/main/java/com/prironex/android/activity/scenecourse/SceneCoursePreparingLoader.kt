/*
 * Shows a content-generating dialog and polls the scene course details every two seconds until the
 * summary status is no longer preparing, then closes the dialog and passes the detail and study
 * plan to onReady. The Session and the local poll closure share one cancelled flag, one Handler
 * and one CompositeDisposable, so cancelling stops pending delays, in-flight requests and late
 * responses together. The caller's onDismissed runs at most once: on a user close or a request
 * error, but not after success.
 */
package com.prironex.android.activity.scenecourse

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.prironex.android.dialog.CourseContentGeneratingDialog
import com.prironex.android.model.SceneCourse.GetSceneCourseDetailsEnvelope
import com.prironex.android.model.SceneCourse.SceneCourseDetail
import com.prironex.android.model.StudyPlan.StudyPlan
import com.prironex.android.model.lesson.CourseStatusEnum
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 场景课内容生成中：展示生成中弹窗，以 [GetSceneCourseDetailsEnvelope] 轮询，
 * 在 [GetSceneCourseDetailsEnvelope.Response.courseDetail] 的 [SceneCourseDetail.summary] 状态不再为
 * [CourseStatusEnum.COURSE_STATUS_PREPARING] 时调用 onReady（含 [GetSceneCourseDetailsEnvelope.Response.studyPlan]）。
 */
object SceneCoursePreparingLoader {

    /**
     * Delay after each preparing response, so at most one request is in flight: the next poll is
     * only posted from onData.
     */
    private const val POLL_INTERVAL_MS = 2000L

    /** 轮询会话，可用于关闭弹窗并取消延迟重试 */
    class Session(
        private val dialog: CourseContentGeneratingDialog,
        private val disposables: CompositeDisposable,
        private val mainHandler: Handler,
    ) {
        /**
         * Never reset to false, so a cancelled Session cannot resume polling.
         */
        var cancelled = false
        var onDismissed: (() -> Unit)? = null

        /**
         * The null token removes every pending delayed poll on this Handler, which belongs only to
         * this session, then disposes in-flight requests.
         */
        internal fun cancelPoll() {
            cancelled = true
            mainHandler.removeCallbacksAndMessages(null)
            disposables.clear()
        }

        /**
         * onDismissed is cleared before dialog.dismiss(), so the dialog's dismiss listener finds
         * null and does not fire it a second time; the default notify = false closes silently.
         */
        fun dismiss(notify: Boolean = false) {
            val callback = onDismissed
            onDismissed = null
            cancelPoll()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            if (notify) {
                callback?.invoke()
            }
        }
    }

    /**
     * 展示生成中弹窗并开始轮询详情接口；就绪后关闭弹窗并回调。
     */
    fun presentAndPoll(
        activity: FragmentActivity,
        courseId: String,
        studyPlanId: String?,
        onReady: (SceneCourseDetail, StudyPlan?) -> Unit,
        onDismissed: () -> Unit = {},
    ): Session {
        val dialog = CourseContentGeneratingDialog(activity)
        val disposables = CompositeDisposable()
        val mainHandler = Handler(Looper.getMainLooper())
        val session = Session(dialog, disposables, mainHandler)
        session.onDismissed = onDismissed
        // A close by the user (back or cancel) also stops polling, and it hands onDismissed to the
        // caller once.
        dialog.setOnDismissListener {
            session.cancelPoll()
            val callback = session.onDismissed
            session.onDismissed = null
            callback?.invoke()
        }
        dialog.show()

        // Each call sends one request and reschedules itself only through onData.
        fun poll() {
            if (session.cancelled) return
            if (activity.isFinishing || activity.isDestroyed) return

            ServerManager.getSceneCourseDetails(
                GetSceneCourseDetailsEnvelope.Request(courseId),
                object : MyObserver<GetSceneCourseDetailsEnvelope.Response>() {
                    // A request that starts after cancellation is disposed at once; otherwise it
                    // is tracked so that cancelPoll can clear it.
                    override fun onBegin(d: Disposable) {
                        if (session.cancelled) {
                            d.dispose()
                        } else {
                            disposables.add(d)
                        }
                    }

                    override fun onData(response: GetSceneCourseDetailsEnvelope.Response) {
                        if (session.cancelled) return
                        val detail = response.courseDetail
                        val status = detail.summary.status
                        // For example, three preparing responses followed by a ready one reach
                        // onReady after about 6 s plus request time.
                        if (status == CourseStatusEnum.COURSE_STATUS_PREPARING) {
                            mainHandler.postDelayed({ poll() }, POLL_INTERVAL_MS)
                            return
                        }
                        // A silent dismiss, so success never triggers onDismissed.
                        session.dismiss()
                        if (activity.isFinishing || activity.isDestroyed) {
                            return
                        }
                        onReady(detail, response.studyPlan)
                    }

                    override fun onError(errorResult: ErrorResult) {
                        if (session.cancelled) return
                        // On a failure the caller is told through onDismissed, and the message is
                        // shown only while the activity is alive.
                        session.dismiss(notify = true)
                        if (!activity.isFinishing) {
                            ToastUtils.showShort(activity, errorResult.msg)
                        }
                    }
                }
            )
        }

        // The first request goes out at once; the returned Session lets the caller cancel it.
        poll()
        return session
    }
}
