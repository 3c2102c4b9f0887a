/*
 * A panel that shows a reference answer and, in one mode, the user's own answer and a reason. Each
 * answer has a "more" button, and a sentence translation explanation sits alongside. One configure
 * overload sets up an original-text mode that hides the user-answer and reason parts. The other
 * compares the reference with the user's answer. Both pass the polish report and translation from
 * an optional UserMessage to child views. disableLookupWordAndHideMoreButton can be called after
 * configuring to turn off word lookup and hide the more buttons.
 */
package com.prironex.android.view.scenecourse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.databinding.ViewCourseReferenceAnswerBinding
import com.prironex.android.model.message.UserMessage
import com.prironex.android.utils.FontSizeUtils
import com.prironex.android.utils.containsChineseCharacters
import com.prironex.android.utils.ToastUtils

class SceneCourseReferenceAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCourseReferenceAnswerBinding =
        ViewCourseReferenceAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hold the text from the last configure call; referenceAnswer is the value handed to the child
     * views.
     */
    private var referenceAnswer: String = ""
    private var myAnswer: String = ""


    init {
        FontSizeUtils.setFontSize16(
            listOf(
                binding.answerTitle,
                binding.mySpeakTitle,
                binding.reasonTitle,
                binding.referenceAnswer,
                binding.mySpeak,
                binding.reason
            )
        )
    }

    /**
     * This overload only hides the user-answer and reason parts. It leaves
     * referenceAnswerContainer's visibility unchanged.
     */
    fun configure(answer: String, referenceAnswerWithMarks: String, msg: UserMessage? = null) {
        binding.answerTitle.text = "英文原文："
        binding.mySpeakContainer.visibility = View.GONE
        binding.mySpeakTitle.visibility = View.GONE
        binding.reasonTitle.visibility = View.GONE
        binding.reason.visibility = View.GONE
        referenceAnswer = answer
        // The two branches split the work. If the marked text contains Chinese characters, the
        // plain answer is rendered with the polish report and the marked text goes to the
        // explanation view. Otherwise the marked text itself is rendered with its error marks, and
        // the explanation view gets null.
        if (referenceAnswerWithMarks.containsChineseCharacters()) {
            binding.referenceAnswer.configure(answer, msg?.polishReport)
            binding.sentenceTranslationExplanationView.configure(
                referenceAnswer,
                msg?.polishReport,
                msg?.translation,
                referenceAnswerWithMarks
            )
        } else {
            binding.referenceAnswer.configureWithErrorMarks(referenceAnswerWithMarks)
            binding.sentenceTranslationExplanationView.configure(
                referenceAnswer,
                msg?.polishReport,
                msg?.translation,
                null
            )
        }
        // In this mode the answer's more button is always shown.
        binding.imgAnswerMore.visibility = View.VISIBLE
        binding.imgAnswerMore.configure(referenceAnswer)
    }


    /**
     * An empty referenceAnswer hides the whole reference container and skips configuring its
     * children, so they keep any earlier content. The user-answer and reason views are always
     * filled, but their visibility is not set here.
     */
    fun configure(referenceAnswer:String, myAnswer:String, reason:String, msg: UserMessage?= null, animated: Boolean = true) {

        this.referenceAnswer = referenceAnswer
        this.myAnswer = myAnswer

        binding.referenceAnswerContainer.visibility = if (referenceAnswer.isNotEmpty()){ View.VISIBLE} else {
            View.GONE
        }
        // Reading back the visibility just set is the same as testing referenceAnswer for
        // emptiness.
        if (binding.referenceAnswerContainer.visibility == View.VISIBLE) {
            binding.answerTitle.text =  "参考答案："
            binding.referenceAnswer.configure(referenceAnswer, msg?.polishReport)
            // animated is passed only to the explanation view.
            binding.sentenceTranslationExplanationView.configure(referenceAnswer,msg?.polishReport,msg?.translation, null, animated)
            binding.imgAnswerMore.configure(referenceAnswer)
        }


        binding.mySpeak.configure(myAnswer)
        binding.reason.text = reason
        binding.imgExpressionMore.configure(myAnswer)
    }

    fun disableLookupWordAndHideMoreButton(tip : String ?) {
        binding.mySpeak.isWordSearchable = false
        binding.referenceAnswer.isWordSearchable = false
       binding.imgAnswerMore.visibility = GONE
        binding.imgExpressionMore.visibility = GONE
        // If tip is null, the method only disables lookup and hides the buttons. Otherwise both
        // answer texts get a debounced click listener that shows the tip as a short toast, so
        // rapid repeated taps show it once.
        tip?.let { message ->
            ClickUtils.applySingleDebouncing(listOf(binding.mySpeak,binding.referenceAnswer).toTypedArray()){
                ToastUtils.showShort(context,message)
            }
        }

    }

}
