/*
 * Builds a bottom-sheet dialog that promotes a course: the sharer's name, invite code, course
 * title, a summary of word and example-sentence sections, tag chips and a QR code for the given
 * url. The constructor does all setup in one pass. It reports a click event first, then binds the
 * data, wires the buttons and finally sizes the window. The share card stays hidden until the
 * image button reveals it. After that, the two share buttons and the save button render the card
 * to a bitmap through getBitmapFromView, swapping its background only for the capture, and report
 * to an optional OnShareDialogItemListener set after construction.
 */
package com.prironex.android.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.ImageUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareBottomBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.lesson.CourseDetail
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.lesson.Coursepackage.CourseTag
import com.prironex.android.model.lesson.challenge.CourseSectionContentConversation_SceneExampleSentences
import com.prironex.android.model.lesson.courseSection.CourseSection
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum
import com.prironex.android.model.user.UserDetail
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.PermissionsUtil
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

class ShareLessonDialog : Dialog {
    private var binding: DialogShareBottomBinding? = null
    /**
     * Stays null until setOnShareDialogItemListener is called; every callback site checks it, so
     * without a listener the share buttons only dismiss and save only shows its toast.
     */
    private var onShareDialogItemListener: OnShareDialogItemListener? = null

    constructor(
        activity: Activity,
        courseSummary: CourseSummary,
        courseDetail: CourseDetail,
        url: String
    ) : super(activity) {
        //上报埋点
        val eventTrackReq = EventTrackReq(
            EventInfo(
                "CLICK_BUTTON", "", "BUTTON_COURSE_SHARE"
            )
        )
        // Fires once per dialog built, before any view exists, whether or not the user goes on to
        // share.
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)
        // The parsed user is declared non-null and its summary.name is read for the greeting, so
        // stored user info is expected to exist here.
        val userDetail: UserDetail = GsonUtil.tryParseJsonToModel(SPManager.getUserInfo(), UserDetail::class.java)
        binding = DialogShareBottomBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.tvName.text = String.format(
            "%s·邀请你和我一起练口语！感受口碑爆棚的学习体验！",
            userDetail.summary.name
        )
        binding!!.tvTip1.text = "亮点"
        binding!!.tvTip2.text = "知识点"
        binding!!.tvInviteCode.text = SPManager.inviteCode
        binding!!.tvTitle.text = courseSummary.title
        binding!!.tvContent.text = getSectionContent(courseSummary.sections, courseDetail)
        setFlowLayout(activity, courseSummary.tags)
        GlideUtil.setRoundImg(activity, courseSummary.imageUrl, binding!!.imgShareInfo)
        // The QR code encodes the url exactly as passed in.
        val qrBitmap = QRCodeUtil.generateQRCode(url)
        binding!!.imgQrCode.setImageBitmap(qrBitmap)
        // Tapping the outer container closes the dialog without calling any listener.
        binding!!.container.setOnClickListener { v: View? ->
            dismiss()
        }
        // An empty listener makes the bottom view consume its own taps, so a tap there does
        // nothing instead of dismissing.
        binding!!.bottom.setOnClickListener { }
        // Any tap for which ClickUtil.FastClick() returns true is ignored. A bitmap is sent only
        // while the card is visible, which happens after tvImg is tapped; otherwise the listener
        // gets false and null. The dialog dismisses either way.
        binding!!.tvWechat.setOnClickListener { v ->
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onShareDialogItemListener != null) {
                if (binding!!.layoutContent != null && binding!!.layoutContent.visibility == View.VISIBLE) {
                    // 截图时临时替换背景，截图后恢复
                    binding!!.layoutContent.setBackgroundResource(R.drawable.share_img_bg)
                    // The card must already be laid out: Bitmap.createBitmap throws if its width
                    // or height is zero.
                    var bitmap = getBitmapFromView(binding!!.layoutContent)
                    onShareDialogItemListener!!.onShareWeChatListener(true, bitmap)
                    binding!!.layoutContent.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
                } else {
                    onShareDialogItemListener!!.onShareWeChatListener(false, null)
                }
            }
            dismiss()
        }
        // Same flow as the tvWechat handler, but it reports through onShareWeChatCircleListener.
        binding!!.tvWechatCircle.setOnClickListener { v ->
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onShareDialogItemListener != null) {
                if (binding!!.layoutContent != null && binding!!.layoutContent.visibility == View.VISIBLE) {
                    binding!!.layoutContent.setBackgroundResource(R.drawable.share_img_bg)
                    var bitmap = getBitmapFromView(binding!!.layoutContent)
                    onShareDialogItemListener!!.onShareWeChatCircleListener(true, bitmap)
                    binding!!.layoutContent.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
                } else {
                    onShareDialogItemListener!!.onShareWeChatCircleListener(false, null)
                }
            }
            dismiss()
        }
        // One-way switch: it shows the card and replaces the image button with the save button,
        // and nothing in this class reverses it.
        binding!!.tvImg.setOnClickListener { v ->
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            binding!!.tvImg.visibility = View.GONE
            binding!!.tvSave.visibility = View.VISIBLE
            binding!!.layoutContent.visibility = View.VISIBLE
        }
        binding!!.tvSave.setOnClickListener { v ->
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Below Android 10 (API 29), writing to the album needs WRITE_EXTERNAL_STORAGE; from Q
            // on, this check is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!PermissionsUtil.hasPermissions(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Shows a non-cancelable explanation whose positive button alone requests the
                    // permission. The tap then returns without saving, so the user must press save
                    // again after granting. The grant result is delivered to the activity, not to
                    // this dialog.
                    MaterialDialog.Builder(activity)
                        .content("为了给您提供图片保存服务，OralCraft即将向系统申请文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive { dialog, which ->
                            if (ClickUtil.FastClick()) {
                                return@onPositive
                            }
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                5
                            )
                        }
                        .cancelable(false).positiveText("同意")
                        .negativeText("不允许").show()
                    return@setOnClickListener
                }
            }
            // Capture with share_img_bg, then put the dialog background back.
            binding!!.layoutContent.setBackgroundResource(R.drawable.share_img_bg)
            // ImageUtils.save2Album writes the capture as PNG and returns null on failure, which
            // picks the toast below.
            var save = ImageUtils.save2Album(
                getBitmapFromView(
                    binding!!.layoutContent
                ), Bitmap.CompressFormat.PNG
            )
            if (save != null) {
                ToastUtils.showShort(activity, "成功保存到相册")
            } else {
                ToastUtils.showShort(activity, "保存到相册失败")
            }
            binding!!.layoutContent.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
            // Runs after either toast, whether or not the save worked; unlike the share buttons,
            // saving leaves the dialog open.
            if (onShareDialogItemListener != null) {
                onShareDialogItemListener!!.onSaveImgListener()
            }
        }
        // The transparent window background lets the layout's own background show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.navigationBarColor = Color.WHITE
        val params = window!!.attributes
        // The width is the full screen width in pixels, and the height wraps the content, which is
        // pinned to the bottom.
        params.width = context.resources.displayMetrics.widthPixels
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        // Passing 0 sets no window animation, so the sheet appears and disappears without one.
        window!!.setWindowAnimations(0)
        window!!.attributes = params
        // These flags let the content lay out as if the navigation bar were hidden, keeping the
        // layout stable when system bars change.
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }


    fun setOnShareDialogItemListener(onShareDialogItemListener: OnShareDialogItemListener) {
        this.onShareDialogItemListener = onShareDialogItemListener
    }

    interface OnShareDialogItemListener {
        fun onShareImgListener()
        fun onShareWeChatListener(isBitmap: Boolean, bitmap: Bitmap?)
        fun onShareWeChatCircleListener(isBitmap: Boolean, bitmap: Bitmap?)
        fun onSaveImgListener()
    }

    /**
     * Walks the sections in list order and looks up each one's content in the latest learning
     * record by section id. Only words and example-sentence sections add text; other types, or a
     * missing entry, add nothing. An empty list returns an empty string.
     */
    private fun getSectionContent(
        sectionList: List<CourseSection>,
        courseDetail: CourseDetail
    ): String {
        val stringBuilder = StringBuilder()
        for (i in sectionList.indices) {
            val section = sectionList[i]
            val courseSectionContent =
                courseDetail.latestLearningRecordDetail.courseSectionContents.get(section.id)
            if (section.type == CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name) {
                var words: MutableList<Word?>? = null
                if (courseSectionContent != null) {
                    if (courseSectionContent.words != null) {
                        words = courseSectionContent.words!!.words
                    }
                }
                // Needs at least two words; fewer add nothing. For example, [go, run,
                // eat] gives "go、run…等3个词汇".
                if (words != null && words.size >= 2) {
                    val sectionContent = String.format(
                        "%s、%s…等%s个词汇", words[0]!!.word,
                        words[1]!!.word, words.size
                    )
                    stringBuilder.append(sectionContent)
                }
            } else if (section.type == CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES.name) {
                var sceneExampleSentencesList: MutableList<CourseSectionContentConversation_SceneExampleSentences?>? =
                    null
                if (courseSectionContent != null) {
                    if (courseSectionContent.exampleConversation != null) {
                        sceneExampleSentencesList =
                            courseSectionContent.exampleConversation!!.sceneExampleSentences
                    }
                }
                // The first scene must have a non-empty sentence list, which makes the later `!!`
                // and `[0]` on it hold.
                if (sceneExampleSentencesList != null && !sceneExampleSentencesList.firstOrNull()?.sentences.isNullOrEmpty()) {
                    // Uses the first sentence of the first scene, cut to at most 20 characters.
                    // A scene with no sentence list counts as zero sentences.
                    var sentencesContent =
                        sceneExampleSentencesList[0]?.sentences!![0].userMessage.content
                    // For example, a 25-character sentence keeps its first 20 characters; the "…"
                    // comes from the format string below, not from this cut.
                    if (sentencesContent.length > 20) {
                        sentencesContent = sentencesContent.substring(0, 20)
                    }
                    var count = 0
                    for (j in sceneExampleSentencesList.indices) {
                        // Counts sentences across all scenes, with a null scene or list adding 0.
                        // For example, scenes with 3, null and 2 sentences give 5.
                        count += sceneExampleSentencesList[j]?.sentences?.size ?: 0
                    }
                    // The blank-line separator is added even when nothing came before, so the text
                    // can start with two newlines.
                    stringBuilder.append("\n\n")
                    val format = String.format("%s…等%s条实用表达", sentencesContent, count)
                    stringBuilder.append(format)
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Adds one chip per tag in list order to the flow layout; an empty list adds none.
     */
    private fun setFlowLayout(activity: Activity, tags: MutableList<CourseTag>) {
        // This single params object is shared by every tag, and its margins are raw pixels.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(6, 6, 6, 6)
        for (i in tags.indices) {
            val textView = TextView(activity)
            textView.text = tags[i].name
            textView.setBackgroundResource(R.drawable.btn_radio_shape)
            textView.setTextColor(activity.resources.getColor(R.color.color_0EBD8D))
            textView.maxLines = 1
            // Each chip is capped at 7 ems on one line and ends with an ellipsis when longer.
            textView.maxEms = 7
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.textSize = 12f
            // Padding is in raw pixels, while the textSize setter above is in sp.
            textView.setPadding(16, 4, 16, 4)
            binding!!.flowlayout.addView(textView, params)
        }
    }

    /**
     * Draws the view's current appearance, including the temporarily set background, into a new
     * ARGB_8888 bitmap of the view's exact size.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
