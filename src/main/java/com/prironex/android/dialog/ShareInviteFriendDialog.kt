/*
 * Builds a bottom-anchored dialog that shows an invite card and lets the user share it or save it
 * as an image. The card holds the stored user's name, the saved invite code, a round image loaded
 * from imgUrl, random text and a QR code made from url. The share buttons can render the card view
 * into a bitmap and pass it to a listener registered through setOnShareDialogItemListener. The
 * save button writes that bitmap to the photo album, asking for storage permission first on
 * Android versions before Q. Before each capture the card's background is switched to a share
 * drawable, and after the listener or save step it is switched back.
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
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.ImageUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareInviteCodeBinding
import com.prironex.android.model.user.UserDetail
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.LocalDataUtil
import com.prironex.android.utils.PermissionsUtil
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

/**
 * All setup happens in init: url only feeds the QR code, and imgUrl only feeds the image in imgAi.
 */
class ShareInviteFriendDialog(activity: Activity, url: String, imgUrl: String) :
    Dialog(activity) {
    /**
     * This stays null until setOnShareDialogItemListener is called. While it is null, the share
     * buttons skip the capture and only dismiss the dialog.
     */
    private var onShareDialogItemListener: OnShareDialogItemListener? = null

    private var binding: DialogShareInviteCodeBinding? = null

    private var activity: Activity

    init {
        this.activity = activity
        val userDetail = GsonUtil.tryParseJsonToModel(
            SPManager.getUserInfo(),
            UserDetail::class.java
        )
        binding = DialogShareInviteCodeBinding.inflate(
            layoutInflater
        )
        // setContentView runs before any window changes below, so the layout is already attached
        // when the window attributes are set.
        if (binding != null) {
            setContentView(binding!!.root)
        }
        binding?.tvName?.let {
            it.text = String.format("%s·邀请你和我一起练口语！感受口碑爆棚的学习体验！", userDetail.summary.name)
        }
        binding?.tvInviteCode?.let {
            it.text = SPManager.inviteCode
        }
        GlideUtil.setRoundImg(this.activity, imgUrl, binding?.imgAi)
        binding?.tvContent?.let {
            it.text = LocalDataUtil.getRandomContent()
        }
        // The QR bitmap is built once, at construction, from url.
        val qrBitmap = QRCodeUtil.generateQRCode(url)
        binding?.imgQrCode?.let {
            it.setImageBitmap(qrBitmap)
        }
        binding?.container?.let {
            it.setOnClickListener(View.OnClickListener {
                dismiss()
            })
        }
        // An empty listener makes bottom clickable, so touches on it are handled by bottom itself.
        binding?.bottom?.let {
            it.setOnClickListener(View.OnClickListener {

            })
        }
        binding?.tvWechat?.let {
            it.setOnClickListener {
                // A true result from FastClick means the tap comes too soon after an earlier one,
                // so it is ignored.
                if (ClickUtil.FastClick()) {
                    return@setOnClickListener
                }
                if (onShareDialogItemListener != null) {
                    var bitmap: Bitmap? = null
                    // If the card is visible, the listener gets true and a snapshot. If not, it
                    // gets false and null and must build its own share content.
                    if (binding?.layoutContent?.visibility == View.VISIBLE) {
                        // capture the card with the share background, then restore the normal one
                        binding?.layoutContent?.setBackgroundResource(R.drawable.share_invite_friend_bg)
                        binding?.layoutContent?.let { bitmap = getBitmapFromView(it) }

                        onShareDialogItemListener?.onShareWeChatListener(true, bitmap)
                        // The bitmap is restored only after the callback returns, so the listener
                        // gets a snapshot drawn with the share background. Later changes to the
                        // view do not redraw an existing bitmap.
                        binding?.layoutContent?.setBackgroundResource(R.mipmap.invite_code_bg)
                    } else {
                        onShareDialogItemListener?.onShareWeChatListener(false, null)
                    }
                }
                // The dialog closes after every accepted tap, whether or not a listener is set.
                dismiss()
            }

        }
        // This uses the same capture and restore flow as tvWechat, but reports through
        // onShareWeChatCircleListener.
        binding?.tvWechatCircle?.let {
            it.setOnClickListener {
                if (ClickUtil.FastClick()) {
                    return@setOnClickListener
                }
                if (onShareDialogItemListener != null) {
                    var bitmap: Bitmap? = null
                    if (binding?.layoutContent?.visibility == View.VISIBLE) {
                        binding?.layoutContent?.setBackgroundResource(R.drawable.share_invite_friend_bg)
                        binding?.layoutContent?.let { bitmap = getBitmapFromView(it) }
                        onShareDialogItemListener?.onShareWeChatCircleListener(true, bitmap)
                        binding?.layoutContent?.setBackgroundResource(R.mipmap.invite_code_bg)
                    } else {
                        onShareDialogItemListener?.onShareWeChatCircleListener(false, null)
                    }
                }
                dismiss()
            }
        }
        binding?.tvImg?.let {
            it.setOnClickListener {
                if (ClickUtil.FastClick()) {
                    return@setOnClickListener
                }
                // This switches to preview mode: tvImg hides, and the card and save button appear.
                // From then on, the share buttons send snapshots instead of false and null.
                binding?.tvImg?.setVisibility(View.GONE)
                binding?.tvSave?.setVisibility(View.VISIBLE)
                binding?.layoutContent?.setVisibility(View.VISIBLE)
            }
        }
        binding?.tvSave?.let {
            it.setOnClickListener(View.OnClickListener {
                if (ClickUtil.FastClick()) {
                    return@OnClickListener
                }
                // Before Q, saving to the album needs WRITE_EXTERNAL_STORAGE. If it is missing, an
                // explanation is shown, and "agree" requests the permission with request code 5.
                // This tap then ends, and nothing here waits for the result, so the user must tap
                // save again after granting.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && (!PermissionsUtil.hasPermissions(
                        this.activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                ) {
                    MaterialDialog.Builder(this.activity)
                        .content("为了给您提供图片保存服务，可栗口语即将向系统申请文件权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive { dialog1: MaterialDialog, which: DialogAction ->
                            if (ClickUtil.FastClick()) {
                                return@onPositive
                            }
                            ActivityCompat.requestPermissions(
                                this.activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                5
                            )
                        }
                        .cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show()
                    return@OnClickListener
                }

                binding?.layoutContent?.setBackgroundResource(R.drawable.share_invite_friend_bg)
                // getBitmapFromView needs a laid-out card with non-zero width and height.
                val bitmap = binding?.layoutContent?.let { getBitmapFromView(it) }
                val result = ImageUtils.save2Album(
                    bitmap,
                    Bitmap.CompressFormat.PNG
                )
                // A null result from save2Album counts as a failed save.
                if (result != null) {
                    ToastUtils.showShort(this.activity, "成功保存到相册")
                } else {
                    ToastUtils.showShort(this.activity, "保存到相册失败")
                }
                // With a listener set, the background is restored and onSaveImgListener runs
                // whatever the save result was. The dialog stays open.
                if (onShareDialogItemListener != null) {
                    binding?.layoutContent?.setBackgroundResource(R.mipmap.invite_code_bg)
                    onShareDialogItemListener?.onSaveImgListener()
                }
            })
        }
        val window = this.window
        // A transparent window background lets the layout's own shape show through.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.navigationBarColor = Color.WHITE
        // These flags let content lay out under the navigation bar area, while the bar itself is
        // painted white.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        val attributes = window.attributes
        // The window is full screen width and wraps its height. It is anchored to the bottom and
        // has no enter or exit animation.
        attributes.width = context.resources.displayMetrics.widthPixels
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        window.attributes = attributes
    }

    fun setOnShareDialogItemListener(onShareDialogItemListener: OnShareDialogItemListener) {
        this.onShareDialogItemListener = onShareDialogItemListener
    }

    /**
     * isBitmap tells the receiver whether bitmap holds a card snapshot.
     */
    interface OnShareDialogItemListener {
        fun onShareWeChatListener(isBitmap: Boolean, bitmap: Bitmap?)

        fun onShareWeChatCircleListener(isBitmap: Boolean, bitmap: Bitmap?)

        fun onShareImgListener()

        fun onSaveImgListener()
    }

    /**
     * This draws the view's current rendering, at its laid-out size, into a new ARGB_8888 bitmap
     * at 4 bytes per pixel. For example, a 1080 × 1600 card takes 1080 × 1600 × 4 = 6,912,000
     * bytes. createBitmap throws if the width or height is 0, as it is before layout.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
