/*
 * Builds a bottom-sheet share dialog for a course package. It fills in header text, one chip per
 * course, a cover image and a QR code for the given url, then lets the user share or save a
 * snapshot of the content card. The constructor does all of the setup and logs a tracking event
 * before anything is shown. Share and save results go out through OnShareDialogItemListener, which
 * has to be set with setOnShareDialogItemListener first. Snapshots come from getBitmapFromView,
 * and the card's background is swapped only while the image is captured.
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
import android.view.Window
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.ImageUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareBottomBinding
import com.prironex.android.model.EventInfo
import com.prironex.android.model.EventTrackReq
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse
import com.prironex.android.model.user.UserDetail
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.EventTrackQueueUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.PermissionsUtil
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

class ShareCoursePackageDialog : Dialog {

    /**
     * Receives share and save actions. It stays null until setOnShareDialogItemListener is called,
     * and while it is null the share buttons only dismiss and saving skips its callback.
     */
    private var onShareDialogItemListener: OnShareDialogItemListener? = null
    private var binding: DialogShareBottomBinding? = null


    constructor(
        activity: Activity,
        packageCourse: CoursePackage,
        url: String,
    ) : super(
        activity
    ) {

        EventTrackQueueUtil.reportEventTrack(
            EventTrackReq(
                EventInfo(
                    "CLICK_BUTTON",
                    "",
                    "BUTTON_COURSE_PACKAGE_SHARE"
                )
            )
        )
        // Parsed from the stored user JSON; its summary name fills the invitation headline below.
        val info = GsonUtil.tryParseJsonToModel(SPManager.getUserInfo(), UserDetail::class.java)

        binding = DialogShareBottomBinding.inflate(layoutInflater)

        binding?.root?.let { setContentView(it) }
        binding?.tvName?.run {
            text = String.format(
                "%s·邀请你和我一起练口语！感受口碑爆棚的学习体验！",
                info.summary.name
            )
        }
        binding?.tvTip1?.run {
            text = "大纲"
        }
        binding?.tvTip2?.run {
            text = "课程简介"
        }
        binding?.tvInviteCode?.run {
            text = SPManager.inviteCode
        }
        binding?.tvTitle?.run {
            text = packageCourse.title
        }
        binding?.tvContent?.run {
            text = packageCourse.description
        }
        // Adds one chip per course to flowlayout; an empty course list leaves the layout empty.
        setFlowLayout(activity, packageCourse.courses)
        GlideUtil.setRoundImg(
            activity,
            packageCourse.imageUrl,
            binding?.imgShareInfo
        )

        // The QR code encodes the url passed in, so the shared card points wherever the caller
        // chose.
        val shareQrCode = QRCodeUtil.generateQRCode(
            url
        )

        binding?.imgQrCode?.setImageBitmap(shareQrCode)

        // Tapping the container area around the sheet closes the dialog.
        binding?.container?.setOnClickListener {
            dismiss()
        }
        // An empty listener makes the sheet clickable, so it consumes its own taps and they never
        // reach container, which would dismiss the dialog.
        binding?.bottom?.setOnClickListener {  }
        binding?.tvWechat?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onShareDialogItemListener != null) {
                // A bitmap is produced only after tvImg has revealed the card; otherwise the
                // listener receives false and null, so it must handle both cases.
                if (binding?.layoutContent?.visibility == View.VISIBLE) {
                    // The capture background is set just for drawing the bitmap and restored after
                    // the callback, so the on-screen card keeps its normal look.
                    binding?.layoutContent?.setBackgroundResource(R.drawable.share_img_bg)
                    val bitmap = binding?.layoutContent?.let { it1 ->
                        getBitmapFromView(
                            it1
                        )
                    }
                    onShareDialogItemListener!!.onShareWeChatListener(true, bitmap)
                    binding?.layoutContent?.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
                }else{
                    onShareDialogItemListener!!.onShareWeChatListener(false, null)
                }
            }
            dismiss()
        }
        binding?.tvWechatCircle?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onShareDialogItemListener != null) {
                // Uses the same reveal check and background swap as the other share button, routed
                // to onShareWeChatCircleListener.
                if (binding?.layoutContent?.visibility == View.VISIBLE) {
                    binding?.layoutContent?.setBackgroundResource(R.drawable.share_img_bg)
                    val bitmap = binding?.layoutContent?.let { it -> getBitmapFromView(it) }
                    onShareDialogItemListener!!.onShareWeChatCircleListener(true, bitmap)
                    binding?.layoutContent?.setBackgroundResource(R.mipmap.icon_share_dialog_bg)
                }else{
                    onShareDialogItemListener!!.onShareWeChatCircleListener(false, null)
                }
            }
            dismiss()
        }

        binding?.tvImg?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Tapping tvImg reveals the card and replaces itself with tvSave, which enables saving
            // and makes both share buttons pass a bitmap.
            binding?.tvImg?.visibility = View.GONE
            binding?.tvSave?.visibility = View.VISIBLE
            binding?.layoutContent?.visibility = View.VISIBLE
        }

        binding?.tvSave?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Below Android 10 (API 29), writing to the album needs WRITE_EXTERNAL_STORAGE; from Q
            // onward no permission is checked here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!PermissionsUtil.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // If the permission is missing, an explanation dialog is shown and its
                    // positive button requests the permission. The save is abandoned either way,
                    // so the user must tap save again after granting it.
                    MaterialDialog.Builder(activity).content("为了给您提供图片保存服务，可栗口语即将向系统申请文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。").title("获取授权提醒")
                        .onPositive { dialog, which ->
                            if (ClickUtil.FastClick()) {
                                return@onPositive
                            }
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                5
                            )
                        }.cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show()
                    return@setOnClickListener
                }
            }
            binding?.layoutContent?.setBackgroundResource(R.drawable.share_img_bg)
            val bitmap = binding?.layoutContent?.let { it -> getBitmapFromView(it) }
            // save2Album returns the saved file's path, or null when saving fails, and that result
            // picks which toast is shown.
            val path = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
            if (path != null) {
                ToastUtils.showShort(activity,"成功保存到相册")
            } else {
                ToastUtils.showShort(activity,"保存到相册失败")
            }
            // The listener is notified after every save attempt, whether it succeeded or failed.
            onShareDialogItemListener?.onSaveImgListener()
            binding?.layoutContent?.setBackgroundResource(R.mipmap.icon_share_dialog_bg)

        }

        val dialogWindow: Window? = this.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        val dialog = dialogWindow!!
        dialog.setNavigationBarColor(Color.WHITE)
        val lp = dialog.attributes
        // Full screen width and content height, together with bottom gravity, make the dialog sit
        // as a bottom sheet.
        lp.width = context.resources.displayMetrics.widthPixels // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.setGravity(Gravity.BOTTOM)
        // Passing 0 sets no animation style, so the window appears and disappears without
        // transitions.
        dialog.setWindowAnimations(0)
        dialog.setAttributes(lp)

        // These flags let the content lay out behind the navigation bar while keeping the layout
        // stable when the system bars change.
        dialog.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

    }

    fun setOnShareDialogItemListener(onShareDialogItemListener: OnShareDialogItemListener) {
        this.onShareDialogItemListener = onShareDialogItemListener
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    interface OnShareDialogItemListener {
        fun onShareWeChatListener(isBitmap: Boolean,bitmap: Bitmap?)
        fun onShareWeChatCircleListener(isBitmap: Boolean,bitmap: Bitmap?)
        fun onShareImgListener()
        fun onSaveImgListener()
    }

    /**
     * Adds a single-line chip TextView to flowlayout for each course title, truncated with an
     * ellipsis past 7 ems. One MarginLayoutParams object with 6 px margins is shared by all chips,
     * and all padding and margin values are raw pixels, not dp.
     */
    private fun setFlowLayout(
        activity: Activity,
        strings: List<CoursePackageCourse>
    ) {
        val mlp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mlp.setMargins(6, 6, 6, 6)
        for (i in strings.indices) {
            val textView = TextView(activity)
            textView.text = strings[i].course.title
            textView.setBackgroundResource(R.drawable.btn_radio_shape)
            textView.setTextColor(activity.resources.getColor(R.color.color_0EBD8D))
            textView.maxLines = 1
            textView.maxEms = 7
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.textSize = 12f
            textView.setPadding(16, 4, 16, 4)
            binding?.flowlayout?.addView(textView, mlp)
        }
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already have been measured, because createBitmap rejects a zero width or height.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
