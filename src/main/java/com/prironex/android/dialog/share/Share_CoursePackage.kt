/*
 * Builds the course-package share payload from the package's id, text and image, and draws the
 * card lazily through the stored renderer. Unlike the course version, the title always includes
 * the description.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.lesson.Coursepackage.CoursePackage

fun ShareData.Companion.coursePackageShareData(ctx: Context, coursePackage: CoursePackage): ShareData {
    val link = ShareLandingPageHelper.coursePackageShare(coursePackage.id)

    return ShareData(
        link = link,
        title = "AI情景口语 | ${coursePackage.description}",
        description = "邀请你一起学习《${coursePackage.title}》，10分钟高效训练，快速提升表达能力！",
        thumbnailImgUrl = coursePackage.imageUrl,
        imageShareRenderer = { CoursePackageShareImageCard(ctx, coursePackage, link) },
        type = ShareEnumType.COURSE_PACKAGE,
        objectId = coursePackage.id
    )
}
