/*
 * Opens share dialogs for each kind of shareable content and reports analytics around them. Each
 * public entry point builds a ShareData through a ShareData factory and logs a CLICK_BUTTON event
 * for its share type. It then shows a link, report or image dialog, passing this object as the
 * completion listener. The invite code entry point can instead hand off straight to WeChat without
 * showing the dialog. When a dialog reports success, onShareSuccess logs a SHARE_SUCCESS event
 * and, if the data carries an objectId, uploads a share record to the server.
 */
package com.prironex.android.dialog.share

import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.enumtype.ButtonNameEnum
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.ielts.IeltsMockTest
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.model.leaderboard.TimePeriod
import com.prironex.android.model.learninggoal.LearningGoalPoster
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.model.report.PracticeReportDetail
import com.prironex.android.model.share.UploadShareReq
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.EventTrackQueueUtil

object ShareDialogHelper: ShareCompletionListener {
    /**
     * The click is tracked before any dialog exists, so it is logged even when directlyToWechat
     * skips the UI. The two flags choose both the dialog class and the button name. For example,
     * directlyToWechat=true with image=false logs BUTTON_INVITE_CODE_WECHAT_SHARE and builds a
     * LINK ShareDialog.
     */
    @JvmStatic
    fun shareInviteCode(context: ShareContext, directlyToWechat: Boolean = false, image: Boolean = false) {
        val data = ShareData.inviteCodeShareData(context.context)
        trackShareButtonClick(context, data, directlyToWechat, image)
        // Either branch yields an object that supports both shareToWechat and show, so the step
        // below works on whichever one was built.
        val dialog = if (image) {
            ShareImageDialog(context, data, this)
        } else {
            ShareDialog(context, ShareDialogType.LINK, data, this)
        }
        if (directlyToWechat) {
            // Skips show() entirely and lets the dialog's own shareToWechat perform the hand-off.
            dialog.shareToWechat(0)
        } else  {
            dialog.show()
        }
    }

    @JvmStatic
    fun shareCourse(
        context: ShareContext,
        course: CourseSummary,
        coursePackageId: String?,
        learningRecordDetail: CourseLearningRecordDetail
    ) {
        val data = ShareData.courseShareData(context.context, course, coursePackageId, learningRecordDetail)
        trackShareButtonClick(context, data)
        ShareDialog(context, ShareDialogType.LINK, data, this).show()
    }

    @JvmStatic
    fun shareCoursePackage(
        context: ShareContext,
        coursePackage: CoursePackage
    ) {
        val data = ShareData.coursePackageShareData(context.context, coursePackage)
        trackShareButtonClick(context, data)
        ShareDialog(context, ShareDialogType.LINK, data, this).show()
    }

    /**
     * With image=false a ShareReportDialog is used, and the share link is built lazily from a
     * value that dialog supplies. With image=true the generic image dialog is used, and the link
     * set by the factory is kept.
     */
    @JvmStatic
    fun shareCoursePracticeReport(
        context: ShareContext,
        report: PracticeReportDetail,
        course: CourseSummary,
        coursePackageId: String?,
        image: Boolean = false
    ) {
        val data = ShareData.coursePracticeReportShareData(context.context, report, course, coursePackageId)
        trackShareButtonClick(context, data, image = image)
        if (image) {
            ShareImageDialog(context, data, this).show()
        } else {
            ShareReportDialog(context, data, this) {
                // When the dialog invokes this callback, data.link is overwritten in place. Any
                // link produced by coursePracticeReportShareData is replaced by one carrying the
                // report id, course id, package id and the dialog's value.
                data.link = ShareLandingPageHelper.coursePracticeReportShare(report.summary.id, course.id, coursePackageId, it)
            }.show()
        }
    }

    @JvmStatic
    fun shareIELTSPracticeReport(
        context: ShareContext,
        report: PracticeReportDetail,
        ielts: IeltsMockTest,
        image: Boolean = false
    ) {
        val data = ShareData.ieltsPracticeReportShareData(context.context, report, ielts)
        trackShareButtonClick(context, data, image = image)
        if (image) {
            ShareImageDialog(context, data, this).show()
        } else {
            ShareReportDialog(context, data, this) {
                // Same late link rewrite as the course report, but the landing page only needs the
                // report id and the mock test id.
                data.link = ShareLandingPageHelper.ieltsPracticeReportShare(report.summary.id, ielts.id, it)
            }.show()
        }
    }

    @JvmStatic
    fun shareIELTS(context: ShareContext, ielts: IeltsMockTest, season: String?) {
        val data = ShareData.ieltsShareData(context.context, ielts, season)
        trackShareButtonClick(context, data)
        ShareDialog(context, ShareDialogType.LINK, data, this).show()
    }

    /**
     * shareCheckIn, sharePunchIn and shareWinningStreak share one factory and differ only in the
     * ShareEnumType. That type also decides which button name is logged: SIGN_IN, CHECK_IN or
     * WINNING_STREAK.
     */
    @JvmStatic
    fun shareCheckIn(context: ShareContext) {
        val data = ShareData.checkInShareData(context.context, ShareEnumType.SIGN_IN)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).show()
    }

    @JvmStatic
    fun sharePunchIn(context: ShareContext) {
        val data = ShareData.checkInShareData(context.context, ShareEnumType.CHECK_IN)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).show()
    }

    @JvmStatic
    fun shareWinningStreak(context: ShareContext) {
        val data = ShareData.checkInShareData(context.context, ShareEnumType.WINNING_STREAK)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).show()
    }

    @JvmStatic
    fun shareLeaderboard(context: ShareContext, type: LeaderboardType, timePeriod: TimePeriod, rank: Int) {
        val data = ShareData.leaderboardShareData(context.context, type, timePeriod, rank)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).show()
    }

    /**
     * month, year and preLoadedMergedInfo pass unchanged to calendarShareData. Any handling of
     * nulls happens there, not here.
     */
    @JvmStatic
    fun shareCalendar(context: ShareContext, month: Int?, year: Int?, preLoadedMergedInfo: SnowballChallengeMonthlyCalendarInfo? = null) {
        val data = ShareData.calendarShareData(context.context, month, year, preLoadedMergedInfo)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).show()
    }

    @JvmStatic
    fun shareLearningGoal(context: ShareContext, poster: LearningGoalPoster, startDate: String, endedDate: String, showsTarget: Boolean) {
        val data = ShareData.learningGoalShareData(context.context, poster, startDate, endedDate, showsTarget)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).show()
    }

    @JvmStatic
    fun shareTodayProficiencyChange(
        context: ShareContext,
        report: ProficiencyChangeReport,
        scene: ProficiencyDailyChangeScene,
        onDismiss: (() -> Unit)? = null
    ) {
        val data = ShareData.todayProficiencyChangeShareData(context.context, report, scene)
        trackShareButtonClick(context, data)
        ShareImageDialog(context, data, this).apply {
            // A dismiss listener is attached only when a handler is given. With onDismiss=null the
            // dialog is shown without one being set here.
            onDismiss?.let { handler ->
                setOnDismissListener { handler() }
            }
        }.show()
    }

    /**
     * Analytics always run. The server upload runs only when data.objectId is non-null, so data
     * without an id is tracked locally but never recorded remotely. The record is keyed by
     * data.type.
     */
    override fun onShareSuccess(
        context: ShareContext,
        type: ShareType,
        data: ShareData
    ) {
        trackSharedData(context, data)
        data.objectId?.let { shareObjectSucceeded(it, data.type) }
    }

    private fun trackShareButtonClick(
        context: ShareContext,
        data: ShareData,
        directlyToWechat: Boolean = false,
        image: Boolean = false
    ) {
        // The name is resolved here once, so the comparison below can map the fallback to an empty
        // label.
        val buttonName = shareButtonName(data.type, directlyToWechat, image).name
        // A share type with no mapping in shareButtonName falls to BUTTON_NAME_UNSPECIFIED. It is
        // sent as an empty string rather than that enum name.
        val eventInfo = EventInfo(
            "CLICK_BUTTON",
            context.pageName,
            if (buttonName == ButtonNameEnum.BUTTON_NAME_UNSPECIFIED.name) "" else buttonName
        )
        // The share type is attached after construction because the constructor takes only the
        // event name, page and button label.
        eventInfo.shareType = data.type
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }

    private fun trackSharedData(context: ShareContext, data: ShareData) {
        // Uses the same event shape as the click event, but with an empty button label, because
        // success is not tied to a button.
        val eventInfo = EventInfo(
            "SHARE_SUCCESS",
            context.pageName,
            ""
        )
        eventInfo.shareType = data.type
        val eventTrackReq = EventTrackReq(eventInfo)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
    }

    private fun shareObjectSucceeded(id: String, type: ShareEnumType) {
        // Fully qualified because the unqualified ShareType in this package is a different type,
        // the one onShareSuccess receives. The upload sends the enum name together with the object
        // id.
        val shareType = com.prironex.android.model.share.ShareType(
            type.name,
            id
        )
        val request = UploadShareReq(shareType)
        ServerManager.uploadShare(request)
    }

    private fun shareButtonName(
        shareType: ShareEnumType,
        directlyToWechat: Boolean = false,
        image: Boolean = false
    ): ButtonNameEnum {
        // Only INVITE_CODE reads the two flags, and directlyToWechat takes priority. With both
        // true the result is BUTTON_INVITE_CODE_WECHAT_SHARE, with only image true it is
        // BUTTON_INVITE_CODE_IMAGE_SHARE, and otherwise BUTTON_INVITE_CODE_SHARE. Every other type
        // ignores the flags.
        return when (shareType) {
            ShareEnumType.COURSE_PACKAGE -> ButtonNameEnum.BUTTON_COURSE_PACKAGE_SHARE
            ShareEnumType.COURSE -> ButtonNameEnum.BUTTON_COURSE_SHARE
            ShareEnumType.SCENE_COURSE_PRACTICE_REPORT -> ButtonNameEnum.BUTTON_COURSE_PRACTICE_REPORT_SHARE
            ShareEnumType.IELTS -> ButtonNameEnum.BUTTON_IELTS_SHARE
            ShareEnumType.IELTS_PRACTICE_REPORT -> ButtonNameEnum.BUTTON_IELTS_PRACTICE_REPORT_SHARE
            ShareEnumType.SIGN_IN -> ButtonNameEnum.BUTTON_SIGN_IN_SHARE
            ShareEnumType.CHECK_IN -> ButtonNameEnum.BUTTON_CHECK_IN_SHARE
            ShareEnumType.WINNING_STREAK -> ButtonNameEnum.BUTTON_WINNING_STREAK_SHARE
            ShareEnumType.LEADERBOARD -> ButtonNameEnum.BUTTON_LEADERBOARD_SHARE
            ShareEnumType.CALENDAR -> ButtonNameEnum.BUTTON_CALENDAR_SHARE
            ShareEnumType.INVITE_CODE -> when {
                directlyToWechat -> ButtonNameEnum.BUTTON_INVITE_CODE_WECHAT_SHARE
                image -> ButtonNameEnum.BUTTON_INVITE_CODE_IMAGE_SHARE
                else -> ButtonNameEnum.BUTTON_INVITE_CODE_SHARE
            }
            ShareEnumType.TODAY_PROFICIENCY_CHANGE -> ButtonNameEnum.BUTTON_PROFICIENCY_CHANGE_SHARE
            else -> ButtonNameEnum.BUTTON_NAME_UNSPECIFIED
        }
    }
}
