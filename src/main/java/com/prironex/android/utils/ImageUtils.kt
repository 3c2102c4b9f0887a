/*
 * Shows a remote image in the PictureSelector preview and saves images to the system album. The
 * preview's long-press callback and setLongPressSaveImageHandler both lead to
 * downloadAndSaveImageToPhotos. That method asks for confirmation, loads the bitmap with Glide and
 * passes it to saveImageToPhotos. saveImageToPhotos runs the save either at once or through
 * RequestPermissionDialog. A shared selector style tints the selector's text in the brand color.
 */
package com.prironex.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.RequestPermissionDialog

object ImageUtils {

    @JvmStatic
    val defaultSelectorStyle: PictureSelectorStyle = run {
        // 主要选择图片时候的UI效果
        val pictureSelectorStyle = PictureSelectorStyle()
        val selectMainStyle = pictureSelectorStyle.selectMainStyle
        val color = MyApplication.getInstance().getColor(R.color.brand_color)
        selectMainStyle.selectTextColor = color
        val bottomBarStyle = pictureSelectorStyle.bottomBarStyle
        bottomBarStyle.bottomPreviewSelectTextColor = color
        bottomBarStyle.bottomOriginalTextColor = color
        bottomBarStyle.bottomSelectNumResources = R.drawable.ic_select_phone_number_bg
        bottomBarStyle.bottomEditorTextColor = color
        pictureSelectorStyle.selectMainStyle = selectMainStyle
        pictureSelectorStyle.bottomBarStyle = bottomBarStyle
        pictureSelectorStyle
    }

    fun previewImageWithImageUrl(activity: Activity, view: ImageView, url: String) {
        // The URL is wrapped as a single LocalMedia, so the preview opens on that one item at
        // index 0.
        val media = LocalMedia.generateHttpAsLocalMedia(url)
        val selectList = ArrayList<LocalMedia> ()
        selectList.add(media)
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(
                GlideEngine.createGlideEngine()
            )
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onLongPressDownload(
                    context: Context?,
                    media: LocalMedia?
                ): Boolean {
                    context?.let {
                        downloadAndSaveImageToPhotos(it, activity, view, url)
                    }
                    // Returning true reports the long press as handled by this listener.
                    return true
                }

                override fun onPreviewDelete(position: Int) {}

            })
            .startActivityPreview(0, false, selectList)
    }

    fun setLongPressSaveImageHandler(context: Activity, view: ImageView,url: String) {
        view.setOnLongClickListener {
            // The activity is passed twice: once as the context for the dialog and Glide, and once
            // as the activity that saveImageToPhotos needs for the permission request.
            downloadAndSaveImageToPhotos(context, context, view, url)
            true
        }
    }

    fun downloadAndSaveImageToPhotos(context: Context, activity: Activity, view: ImageView, url: String) {
        val confirmDialog = CommonAlertDialog(
            context,
            "保存图片",
            "是否需要为您保存图片到系统相册",
            onConfirmListener = object : CommonAlertDialog.OnConfirmListener {
                override fun onConfirmListener() {
                    // Loading as a Bitmap into a CustomTarget hands the decoded image to code
                    // rather than to a view, so it can be written to the album.
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                saveImageToPhotos(activity, resource)
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                ToastUtils.showShort(context, "图片下载失败")
                            }
                        })
                }
            }
        )
        confirmDialog.show()
    }

    fun saveImageToPhotos(context: Activity, image: Bitmap) {
        // The save is wrapped in a lambda so the same code can run now or be handed to the
        // permission dialog.
        val action = {
            val muri = com.blankj.utilcode.util.ImageUtils.save2Album(image, Bitmap.CompressFormat.PNG)
            if(muri != null) {
                ToastUtils.showShort(context, "成功保存到相册")
            } else {
                ToastUtils.showShort(context, "保存到相册失败")
            }
        }
        // The action runs here only when this call returns true. Otherwise the action is left with
        // the dialog, and this method does nothing more.
        if (RequestPermissionDialog.requestPermissionsIfNeeded(context, RequestPermissionDialog.PermissionType.SAVE_IMAGE, action)) {
           action.invoke()
        }
    }

}
