/*
 * Builds a share card for a course package, showing a random AI figure image, the package cover,
 * title, tags and description, plus a list of the titles of its courses.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareImageCardCoursePackageBinding
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LocalDataUtil
import com.prironex.android.utils.SpacesItemDecoration

class CoursePackageShareImageCard(ctx: Context, coursePackage: CoursePackage, link: String) : ShareImageCard(ctx, link) {
    init {
        val binding = DialogShareImageCardCoursePackageBinding.inflate(LayoutInflater.from(ctx))
        setImageContent(binding.root)
        GlideUtil.setImg(ctx, LocalDataUtil.getRandomAIHumanImgUrl(), binding.imgAi)
        GlideUtil.setRoundImg(ctx, coursePackage.imageUrl, binding.lessonImg)
        binding.lessonName.text = coursePackage.title
        // Tags are optional; when absent the text is set to null.
        binding.lessonTags.text = coursePackage.tags?.getTagsString()
        binding.lessonDescription.text = coursePackage.description ?: ""

        // Adds spacing between course name rows, with only the fourth argument non-zero.
        binding.courseNamesContainer.addItemDecoration(SpacesItemDecoration(0, 0, 0, ctx.resources.getDimension(R.dimen.m10).toInt()))
        // One row per course, in the order the package lists them.
        binding.courseNamesContainer.adapter = CourseNameItemAdapter(coursePackage.courses.map { it.course.title })
    }
}
