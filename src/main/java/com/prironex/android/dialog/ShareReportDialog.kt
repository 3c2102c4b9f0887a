/*
 * Builds a full-width bottom dialog that shows a practice report: course title and cover, the
 * user's name, the average score, a radar chart, the invite code, and a QR code made from url plus
 * a private flag. All setup runs in init. It logs a click event, reads the stored user info, fills
 * the views, wires the buttons and then sizes the window. isChecked decides whether the QR link
 * carries private=0 or private=1. Whether layoutContent is visible decides whether the share
 * callbacks get a snapshot bitmap, and the save button captures and saves that same view.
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
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.ImageUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareReportBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.report.PracticeReportDetail
import com.prironex.android.model.user.UserDetail
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.PermissionsUtil
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

/**
 * The constructor arguments are used only inside init and the click lambdas. url gets "&private=…"
 * appended directly, so it is expected to already have a query part.
 */
class ShareReportDialog(
    activity: Activity,
    sharePracticeReport: PracticeReportDetail,
    courseSummary: CourseSummary,
    url: String
) : Dialog(activity) {

    /**
     * This stays null until setOnShareDialogItemListener is called. Until then, the share buttons
     * skip the callbacks but still dismiss the dialog.
     */
    private var onShareDialogItemListener: OnShareDialogItemListener? = null
    private var binding: DialogShareReportBinding? = null
    /**
     * false maps to private=0 and true maps to private=1 in the QR link. It starts false, matching
     * the first QR built below.
     */
    private var isChecked = false

    init {
        //埋点
        val event = EventInfo("CLICK_BUTTON", "", "BUTTON_COURSE_PRACTICE_REPORT_SHARE")
        val eventTrackReq = EventTrackReq(event)
        EventTrackQueueUtil.reportEventTrack(eventTrackReq)

        val mUserInfo = SPManager.getUserInfo()
        // The user info is stored as JSON and parsed here, and it is only used for the name in
        // tvName.
        val userInfo = GsonUtil.parseJsonToModel(mUserInfo, UserDetail::class.java)
        binding = DialogShareReportBinding.inflate(layoutInflater)

        binding?.root?.let { setContentView(it) }

        binding?.tvTitle?.text = courseSummary.title
        val coverImg = courseSummary.imageUrl
        GlideUtil.setRoundImg(context, coverImg, binding?.imgShareInfo)
        binding?.tvName?.text =
            String.format("%s·邀请你和我一起练口语！感受口碑爆棚的学习体验！", userInfo?.summary?.name)
        binding?.tvScore?.text = sharePracticeReport.summary.averageScore.toString()
        binding?.tvTip?.text = "以下是我的评分详情，来听听我和AI的对话吧！"
        binding?.tvInviteCode?.text = SPManager.inviteCode

        // This first QR always uses private=0 because isChecked is still false at this point.
        val bitmap = QRCodeUtil.generateQRCode("$url&private=0")
        binding?.imgQrCode?.setImageBitmap(bitmap)

        // Tapping the outer container closes the dialog, and the empty listener on bottom consumes
        // taps so they do not reach the container.
        binding?.container?.setOnClickListener {
            dismiss()
        }

        //拦截点击，避免触发外层关闭
        binding?.bottom?.setOnClickListener {

        }

        binding?.scoreRadar?.apply {
            //字体改成22
            setTextSize(22f)

            setOffY(25)
            sharePracticeReport.practiceReportScoreInfos.let { setData(it) }
        }

        //分享微信
        binding?.tvWechat?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onShareDialogItemListener != null) {
                var bitmap: Bitmap? = null
                // layoutContent only becomes visible after tvImg is tapped. Before that, the
                // callback gets isBitmap=false and a null bitmap.
                if (binding?.layoutContent?.visibility == View.VISIBLE) {
                    // The background is swapped to share_img_bg before the capture so the snapshot
                    // uses it. It is restored right after the callback, and view.draw renders the
                    // view synchronously at that moment.
                    binding?.layoutContent?.setBackgroundResource(R.drawable.share_img_bg)
                    bitmap = binding?.layoutContent?.let { getBitmapFromView(it) }
                    onShareDialogItemListener?.onShareWeChatListener(isChecked, true, bitmap)
                    binding?.layoutContent?.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
                } else {
                    onShareDialogItemListener?.onShareWeChatListener(isChecked, false, null)
                }
            }
            // The dialog is dismissed whether or not a listener is set.
            dismiss()
        }
        //分享朋友圈
        binding?.tvWechatCircle?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onShareDialogItemListener != null) {
                var bitmap: Bitmap? = null
                // This is the same capture and restore sequence as the button above, but it
                // reports through onShareWeChatCircleListener.
                if (binding?.layoutContent?.visibility == View.VISIBLE) {
                    binding?.layoutContent?.setBackgroundResource(R.drawable.share_img_bg)
                    bitmap = binding?.layoutContent?.let { getBitmapFromView(it) }
                    onShareDialogItemListener?.onShareWeChatCircleListener(isChecked, true, bitmap)
                    binding?.layoutContent?.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
                } else {
                    onShareDialogItemListener?.onShareWeChatCircleListener(isChecked, false, null)
                }
            }
            dismiss()
        }

        binding?.tvImg?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }

            // Shows the shareable card and the save button. The QR is rebuilt from the current
            // isChecked because toggling only rebuilds it while the card is visible.
            binding?.tvImg?.visibility = View.GONE
            binding?.tvSave?.visibility = View.VISIBLE
            binding?.layoutContent?.visibility = View.VISIBLE
            val qrBitmap = QRCodeUtil.generateQRCode(if (isChecked) "$url&private=1" else "$url&private=0")
            binding?.imgQrCode?.setImageBitmap(qrBitmap)
        }

        binding?.tvSave?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }

            // Below Android Q, saving needs WRITE_EXTERNAL_STORAGE. If it is missing, a rationale
            // dialog asks for it with request code 0x05 and the click returns without saving, so
            // the user must tap save again after granting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val hasPermissions =
                    PermissionsUtil.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (!hasPermissions) {
                    MaterialDialog.Builder(activity)
                        .content("为了给您提供图片保存服务，可栗口语即将向系统申请文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive { _: MaterialDialog?, _: DialogAction? ->
                            if (ClickUtil.FastClick()) {
                                return@onPositive
                            }

                            ActivityCompat.requestPermissions(
                                activity, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 0x05
                            )
                        }
                        .cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show()
                    return@setOnClickListener
                }
            }

            binding?.layoutContent?.setBackgroundResource(R.drawable.share_img_bg)
            val bitmap = binding?.layoutContent?.let { getBitmapFromView(it) }
            // save2Album returns a Uri on success and null on failure, and that result picks the
            // toast.
            val uri = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
            if (uri != null) {
                ToastUtils.showShort(activity, "成功保存到相册")
            } else {
                ToastUtils.showShort(activity, "保存到相册失败")
            }

            binding?.layoutContent?.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
            // This callback fires after any save attempt, successful or not, and unlike the share
            // buttons the dialog stays open.
            if (onShareDialogItemListener != null) {
                onShareDialogItemListener?.onSaveImgListener()
            }
        }

        //切换二维码链接的private参数
        binding?.layoutImgCheck?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }

            // Flips isChecked and updates the tip text and checkbox icon. The QR is rebuilt only
            // while the card is visible; otherwise tvImg applies the flag later.
            if (isChecked) {
                if (binding?.layoutContent?.visibility == View.VISIBLE) {
                    val bitmap = QRCodeUtil.generateQRCode("$url&private=0")
                    binding?.imgQrCode?.setImageBitmap(bitmap)
                }
                binding?.tvTip?.text = "以下是我的评分详情，来听听我和AI的对话吧！"
                binding?.imgCheck?.setImageResource(R.mipmap.icon_checkbox_uncheck)
                isChecked = false
            } else {
                if (binding?.layoutContent?.visibility == View.VISIBLE) {
                    val bitmap = QRCodeUtil.generateQRCode("$url&private=1")
                    binding?.imgQrCode?.setImageBitmap(bitmap)
                }
                binding?.tvTip?.text = "以下是我的评分详情，一起来和AI对话吧！"
                binding?.imgCheck?.setImageResource(R.mipmap.icon_checkbox_checked)
                isChecked = true
            }
        }

        // The window gets a transparent background, screen width and wrap-content height, bottom
        // gravity and no animation. Writing back attributes applies the size.
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.navigationBarColor = Color.WHITE
        val lp = window.attributes
        lp.width = context.resources.displayMetrics.widthPixels
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        window.attributes = lp
        // These flags let the layout extend under the navigation bar without resizing when it
        // shows or hides.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * Call this before the user taps a share button, or those taps produce no callback.
     */
    fun setOnShareDialogItemListener(onShareDialogItemListener: OnShareDialogItemListener) {
        this.onShareDialogItemListener = onShareDialogItemListener
    }

    interface OnShareDialogItemListener {
        /**
         * isBitmap is true only when the card was visible and bitmap holds its snapshot.
         */
        fun onShareWeChatListener(isChecked: Boolean, isBitmap: Boolean, bitmap: Bitmap?)

        fun onShareWeChatCircleListener(isChecked: Boolean, isBitmap: Boolean, bitmap: Bitmap?)

        fun onShareImgListener()

        fun onSaveImgListener()
    }

    /**
     * Creates a bitmap at the view's current laid-out size and draws the view into it. A view that
     * is not yet laid out has zero width or height, and createBitmap rejects that. For example, a
     * 1080×1600 view takes 1080·1600·4 = 6,912,000 bytes in ARGB_8888.
     */
    fun getBitmapFromView(view: View): Bitmap {
        //创建与view同样大小的Bitmap
        val bm = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //将view绘制到Bitmap上
        view.draw(Canvas(bm))
        return bm
    }

}
