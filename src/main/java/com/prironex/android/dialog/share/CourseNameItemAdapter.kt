/*
 * Feeds a fixed list of strings to a RecyclerView. The row count is the list size, and binding
 * copies the string at the row's position into the row's name text.
 */
package com.prironex.android.dialog.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.databinding.ItemShareCoursePackageCourseBinding

/**
 * One row per course name on the course-package share card.
 */
class CourseNameItemAdapter(private val names: List<String>) : RecyclerView.Adapter<CourseNameItemAdapter.Holder>() {

    class Holder(val binding: ItemShareCoursePackageCourseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = names.size

    /**
     * attachToRoot is false because RecyclerView attaches each row itself; attaching it here as
     * well would make RecyclerView throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemShareCoursePackageCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.name.text = names[position]
    }
}
