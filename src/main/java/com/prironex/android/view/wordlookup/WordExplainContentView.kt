/*
 * Shows a word's definitions, example sentences or common phrases, or instead a tap-to-reveal
 * mask, in a FrameLayout whose children are rebuilt on each update.
 * showDefinitionAndExampleSentences chooses between the content and the mask, and detailsType
 * chooses which content view WordExplainView builds. onContentChanged is fired before the children
 * are swapped, so a parent can begin a transition from the old layout. A tap on the mask sets the
 * flag, reports true through onShowDefinitionAndExampleSentencesChanged and rebuilds the content.
 */
package com.prironex.android.view.wordlookup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.prironex.android.model.vocabulary.Word

/**
 * 单词详细信息展示视图
 * 包含释义、例句和常用词组组合视图
 */
class WordExplainContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var currentWord: Word? = null
    /**
     * Created on the first masked update and then reused. removeAllViews detaches it, but the
     * instance is kept for later.
     */
    private var maskView: ExplainsMaskView? = null
    private var showDefinitionAndExampleSentences: Boolean = false
    private var skipFirstExampleSentence: Boolean = false

    // 回调
    var onShowDefinitionAndExampleSentencesChanged: (afterShow: Boolean) -> Unit = { }
    /**
     * Called before each rebuild and on size changes in the common-phrases view.
     */
    var onContentChanged: () -> Unit = {}

    private var detailsType = WordDetailsType.DEFINITIONS

    /**
     * 配置单词及详情类型
     * @param type 详情类型
     */
    fun configure(
        word: Word,
        type: WordDetailsType = WordDetailsType.DEFINITIONS,
        showDefinitionAndExampleSentences: Boolean = true,
        skipFirstExampleSentence: Boolean = false,
    ) {
        currentWord = word
        this.detailsType = type
        this.showDefinitionAndExampleSentences = showDefinitionAndExampleSentences
        this.skipFirstExampleSentence = skipFirstExampleSentence

        // This notification comes before updateDetailsInfo, so the parent sees it while the old
        // children are still attached.
        onContentChanged()
        updateDetailsInfo()
    }

    /**
     * 设置显示状态
     * @param type 详情类型
     * @param animated 是否使用动画
     */
    fun setShowStates(
        type: WordDetailsType,
        showDefinitionAndExampleSentences: Boolean = true,
        animated: Boolean = true
    ) {
        this.detailsType = type
        this.showDefinitionAndExampleSentences = showDefinitionAndExampleSentences

        // With animated = false, no notification is sent, so the parent starts no transition.
        if (animated) {
            onContentChanged()
        }

        updateDetailsInfo()
    }

    /**
     * Unlike the overload above, this one keeps detailsType and always notifies.
     */
    fun setShowStates(
        showDefinitionAndExampleSentences: Boolean = true
    ) {
        this.showDefinitionAndExampleSentences = showDefinitionAndExampleSentences

        onContentChanged()

        updateDetailsInfo()
    }

    /**
     * 更新解释内容
     */
    private fun updateExplainContent() {
        val word = currentWord ?: return
        // This also removes the mask, so only the freshly built content remains.
        removeAllViews()

        when (detailsType) {
            WordDetailsType.DEFINITIONS -> {
                WordExplainView.createDefinitionView(context, this, word)
            }

            WordDetailsType.EXAMPLE_SENTENCES -> {
                // drop(1) on a list with zero or one element yields an empty list, so nothing is
                // shown instead of failing.
                val exampleSentences =
                    if (skipFirstExampleSentence) word.exampleSentences.drop(1) else word.exampleSentences
                WordExplainView.createExampleSentencesListView(
                    context,
                    this,
                    exampleSentences,
                    word.word,
                    null,
                )
            }

            WordDetailsType.COMMON_PHRASES -> {
                // The common-phrases view reports its own content changes through this lambda.
                WordExplainView.createCommonPhrasesView(context, this, word) {
                    onContentChanged()
                }
            }

            // The layout is left empty, because removeAllViews has already run.
            WordDetailsType.NONE -> {
                // 不显示任何内容
            }
        }
    }

    /**
     * 设置遮罩层
     */
    private fun showMaskView() {
        removeAllViews()
        maskView = maskView ?: ExplainsMaskView(context).apply {
            setOnTapAction {
                // 点击遮罩时,显示释义和例句
                showDefinitionAndExampleSentences = true
                // The parent is told before the rebuild, so it can store the flag and start its
                // animation first.
                onShowDefinitionAndExampleSentencesChanged(true)
                updateDetailsInfo()
            }
        }

        addView(maskView)
    }

    /**
     * 更新详情信息
     */
    private fun updateDetailsInfo() {
        if (showDefinitionAndExampleSentences) {
            maskView?.visibility = View.GONE
            updateExplainContent()
        } else {
            // The reused mask may still be GONE from an earlier reveal, so it is made visible
            // before it is added again.
            maskView?.visibility = View.VISIBLE
            showMaskView()
        }
    }
}
