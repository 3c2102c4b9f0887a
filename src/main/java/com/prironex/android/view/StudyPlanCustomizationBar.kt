/*
 * Shows a horizontal bar with a params button and a records button and a label for level and
 * course count; each tap is forwarded to its callback, and it does nothing while that callback is
 * null.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prironex.android.databinding.ViewStudyPlanCustomizationBarBinding

class StudyPlanCustomizationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val bindingView = ViewStudyPlanCustomizationBarBinding.inflate(LayoutInflater.from(context), this)

    var onParamsTapped: (() -> Unit)? = null
    var onRecordsTapped: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        bindingView.paramsButton.setOnClickListener { onParamsTapped?.invoke() }
        bindingView.recordsButton.setOnClickListener { onRecordsTapped?.invoke() }
    }

    fun update(level: String, courseCount: Int) {
        // An empty level is shown as "A2", e.g. update("", 12) shows "A2 | 12课".
        val displayLevel = if (level.isEmpty()) "A2" else level
        bindingView.paramsLabel.text = "$displayLevel | ${courseCount}课"
    }
}
