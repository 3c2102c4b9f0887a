/*
 * Bottom-sheet dialog that shares a ShareData to WeChat friends or the WeChat timeline, or saves a
 * share image to the album, with the available options set by the ShareDialogType given at
 * construction. The init block fixes view visibility from that type and wires all click handlers,
 * and onCreate attaches the inflated layout. Each share action is guarded by ClickUtil.FastClick,
 * performs the share or save, and then reports to the optional ShareCompletionListener.
 * Image-based actions obtain their bitmap through the open getShareImage callback, whose default
 * yields null, while setShareContentView and setBottomActionHeader let callers insert their own
 * views.
 */
package com.prironex.android.dialog.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.prironex.android.databinding.DialogShareBinding
import com.prironex.android.dialog.BottomSheetDialog
import com.prironex.android.dialog.RequestPermissionDialog
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.WxShareHelper

/**
 * 分享 Dialog
 */
open class ShareDialog(
    private val shareContext: ShareContext,
    private val dialogType: ShareDialogType,
    open var data: ShareData,
    open val listener: ShareCompletionListener? = null
) :
    BottomSheetDialog(shareContext.context) {
    private val context: Context = shareContext.context
    /**
     * The binding is inflated in a property initializer, so it already exists when init adjusts
     * visibility; the root is only set as content later, in onCreate.
     */
    private val binding: DialogShareBinding = DialogShareBinding.inflate(layoutInflater)

    /**
     * LINK hides the content area and the save button and shows "generate image". IMAGE does the
     * reverse, so views added through setShareContentView are visible only for IMAGE.
     */
    init {
        when (dialogType) {
            ShareDialogType.LINK -> {
                binding.shareContent.visibility = View.GONE
                binding.tvImg.visibility = View.VISIBLE
                binding.tvSave.visibility = View.GONE
            }
            ShareDialogType.IMAGE -> {
                binding.shareContent.visibility = View.VISIBLE
                binding.tvImg.visibility = View.GONE
                binding.tvSave.visibility = View.VISIBLE
            }

        }
        initListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        // 对底部分享栏增加点击事件，防止触发 root 的关闭事件
        binding.bottomActionBar.setOnClickListener {

        }

        // 微信好友
        binding.tvWechat.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            // The scene value, 0 here and 1 for the timeline, is passed unchanged to
            // WxShareHelper; the listener is called as soon as shareToWechat returns, without any
            // result from WeChat.
            shareToWechat(0)
            listener?.onShareSuccess(shareContext, ShareType.SHARE_TO_WECHAT_FRIENDS, currentShareData)
        }
        // 微信朋友圈
        binding.tvWechatTimeline.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            shareToWechat(1)
            listener?.onShareSuccess(shareContext, ShareType.SHARE_TO_WECHAT_TIME_LINE, currentShareData)
        }

        // 生成分享图片
        binding.tvImg.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            // The dismiss listener is registered before dismiss() so that ShareImageDialog opens
            // only after this sheet has closed; it receives the data property, not
            // currentShareData.
            setOnDismissListener {
                // 生成分享图片弹框展示
                ShareImageDialog(shareContext, data, listener).show()
            }
            dismiss()
        }

        // 保存图片
        binding.tvSave.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener

            // 检查并申请 SDCard 权限
            val saveAndDismiss = {

                if (saveImage()) {
                    listener?.onShareSuccess(shareContext, ShareType.SAVE_IMAGE, currentShareData)
                }
                dismiss()
            }
            // When this call returns true, the lambda is run immediately; the same lambda is also
            // passed to RequestPermissionDialog as its callback.
            if (RequestPermissionDialog.requestPermissionsIfNeeded(context, RequestPermissionDialog.PermissionType.SAVE_IMAGE, saveAndDismiss)) {
                saveAndDismiss.invoke()
            }
        }

        // 点击空白区域关闭弹框
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置分享内容布局
     */
    open fun setShareContentView(view: View) {
        // Views are appended after any existing children of shareContent.
        binding.shareContent.addView(view)
    }

    /**
     * 设置底部分享栏 Header 布局
     */
    open fun setBottomActionHeader(view: View) {
        // Index 0 puts the header before all existing children of the bottom action bar.
        binding.bottomActionBar.addView(view, 0)
    }

    /**
     * 获取当前的分享数据
     */
    open val currentShareData: ShareData
        get() = data

    /**
     * 分享到微信
     */
    @SuppressLint("CheckResult")
    open fun shareToWechat(scene: Int) {
        // LINK shares a web page built from link, title, description and thumbnail URL; any other
        // type asks getShareImage for a bitmap and shares that instead.
        if (dialogType == ShareDialogType.LINK) {
            val shareData = currentShareData
            WxShareHelper.getInstnce().shareWebToWX(
                context,
                shareData.link,
                shareData.title,
                shareData.description,
                shareData.thumbnailImgUrl,
                scene
            )
        } else {
            getShareImage { bitmap ->
                WxShareHelper.getInstnce().shareBitmapToWX(context, scene, bitmap)
            }
        }
        // Dismisses right after the request is dispatched; with an asynchronous getShareImage
        // override, the bitmap share may still be pending at this point.
        dismiss()
    }

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    open fun saveImage(): Boolean {
        getShareImage { bitmap ->
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)?.apply {
                ToastUtils.showShort(context, "成功保存到相册")
            } ?: ToastUtils.showShort(context, "保存到相册失败")
        }
        // True is returned whatever save2Album yields, so the SAVE_IMAGE callback in the click
        // handler runs whenever saveImage is reached.
        return true
    }

    /**
     * 获取当前分享的图片
     */
    open fun getShareImage(success: (Bitmap?) -> Unit) {
        // The default hands null to the callback; subclasses can override this open method to
        // provide the rendered bitmap, synchronously or later.
        success(null)
    }
}
