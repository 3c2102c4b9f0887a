/*
 * Builds share link strings for web landing pages. Each link includes the stored invite code from
 * SPManager at the time of the call. Optional identifiers are added only when they are not null.
 */
package com.prironex.android.dialog.share

import com.prironex.android.utils.SPManager

object ShareLandingPageHelper {


    /**
     * Appends the scene's rawValue and, only when id is not null, an id parameter. For example,
     * CALENDAR with no id gives scene=5 and no id parameter.
     */
    fun defaultShareLandingPage(scene: ShareLandingPageScene, id: String? = null) =
        "https://h5.app.example/invitation?code=${SPManager.inviteCode}&scene=${scene.rawValue}${
            id?.let {
                "&id=$it"
            } ?: ""
        }"

    fun coursePackageShare(
        id: String
    ) = "https://h5.app.example/course/package?id=${id}&inviteCode=${SPManager.inviteCode}"

    fun courseShare(
        id: String,
        coursePackageId: String?,
    ) = "https://h5.app.example/course?id=$id${coursePackageId?.let { "&packageId=$it" } ?: ""}&inviteCode=${SPManager.inviteCode}"

    /**
     * isPrivate is sent as 1 or 0. The package parameter is left out when coursePackageId is null.
     */
    fun coursePracticeReportShare(
        id: String,
        courseId: String,
        coursePackageId: String?,
        isPrivate:Boolean
    ) = "https://h5.app.example/course/report?id=$id&courseId=$courseId${coursePackageId?.let { "&coursePackageId=$it" } ?: ""}&private=${if (isPrivate)1 else 0}&inviteCode=${SPManager.inviteCode}"

    fun ieltsPracticeReportShare(
        id: String,
        ieltsId: String,
        isPrivate:Boolean
    ) = "https://h5.app.example/ielts/report?id=$id&ieltsId=${ieltsId}&private=${if (isPrivate)1 else 0}&inviteCode=${SPManager.inviteCode}"
}
