/*
 * Routes image picking to one of two pickers: the system photo picker, reached through
 * SystemPhotoPickerBridgeActivity, or PictureSelector. The system picker is used when the device
 * is at API 36 or later and some activity resolves ACTION_PICK_IMAGES. Callers first go through
 * requestImagePickPermissionIfNeeded, which asks for read permission only on the PictureSelector
 * path, then call openImagePicker from an Activity or a Fragment. Both paths start a screen for
 * result with the caller's requestCode, so the result comes back to the same host whichever picker
 * ran.
 */
package com.prironex.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import com.prironex.android.activity.picker.SystemPhotoPickerBridgeActivity
import com.prironex.android.dialog.RequestPermissionDialog
import kotlin.jvm.JvmStatic

/**
 * 统一处理图片选择器：
 * - Android 16+ 且系统支持 PhotoPicker 时使用系统相册；
 * - 其余使用 PictureSelector。
 */
object MediaPickerHelper {

    private const val ANDROID_16_API = 36

    /**
     * Both checks are needed, because the API level alone does not prove that a picker activity
     * exists on the device. Below API 36 the resolve lookup is skipped entirely.
     */
    @JvmStatic
    fun shouldUseSystemPhotoPicker(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= ANDROID_16_API) {
            return isSystemPhotoPickerAvailable(context)
        }
        return false
    }

    /**
     * This is the exact inverse of shouldUseSystemPhotoPicker, so the permission gate and the
     * picker choice rest on the same test.
     */
    @JvmStatic
    fun needsReadPermissionForImagePick(context: Context): Boolean {
        return !shouldUseSystemPhotoPicker(context)
    }

    @JvmStatic
    fun isSystemPhotoPickerAvailable(context: Context): Boolean {
        val pickerIntent = Intent(MediaStore.ACTION_PICK_IMAGES)
        // MATCH_DEFAULT_ONLY limits the lookup to activities that accept the default category,
        // which are the ones an implicit startActivity can reach.
        return context.packageManager.resolveActivity(pickerIntent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    /**
     * 只有在使用 PictureSelector 时，才申请读取图片权限。
     * Android 16+ 的系统 PhotoPicker 不需要先拿 READ_MEDIA_IMAGES。
     */
    @JvmStatic
    fun requestImagePickPermissionIfNeeded(context: Context, onReady: Runnable): Boolean {
        // On the system picker path, onReady runs synchronously before true is returned. Otherwise
        // it runs only inside the permission callback, and the return value is whatever
        // RequestPermissionDialog reports.
        if (!needsReadPermissionForImagePick(context)) {
            onReady.run()
            return true
        }
        return RequestPermissionDialog.requestPermissionsIfNeeded(
            context,
            RequestPermissionDialog.PermissionType.SELECT_IMAGE
        ) {
            onReady.run()
        }
    }

    /**
     * multiple is derived from maxSelectNum by default: 9 gives multi-select and 1 gives
     * single-select. Passing multiple = false with a larger maximum still forces single mode.
     * selectorStyle, imageEngine, minSelectNum, spanCount and displayCamera only shape
     * PictureSelector and are ignored on the system path.
     */
    @JvmStatic
    fun openImagePicker(
        host: Activity,
        requestCode: Int,
        maxSelectNum: Int,
        selectorStyle: PictureSelectorStyle,
        imageEngine: ImageEngine,
        minSelectNum: Int = 1,
        spanCount: Int = 4,
        multiple: Boolean = maxSelectNum > 1,
        displayCamera: Boolean = false
    ) {
        if (shouldUseSystemPhotoPicker(host)) {
            openSystemImagePicker(host, requestCode, multiple, maxSelectNum)
            return
        }
        openCustomImagePicker(
            host,
            requestCode,
            maxSelectNum,
            selectorStyle,
            imageEngine,
            minSelectNum,
            spanCount,
            multiple,
            displayCamera
        )
    }

    /**
     * Routes the same way as the Activity overload, but the result goes to the fragment.
     * requireContext throws if the fragment is not attached, so call this only while the fragment
     * is added.
     */
    @JvmStatic
    fun openImagePicker(
        fragment: Fragment,
        requestCode: Int,
        maxSelectNum: Int,
        selectorStyle: PictureSelectorStyle,
        imageEngine: ImageEngine,
        minSelectNum: Int = 1,
        spanCount: Int = 4,
        multiple: Boolean = maxSelectNum > 1,
        displayCamera: Boolean = false
    ) {
        if (shouldUseSystemPhotoPicker(fragment.requireContext())) {
            openSystemImagePicker(fragment, requestCode, multiple, maxSelectNum)
            return
        }
        openCustomImagePicker(
            fragment,
            requestCode,
            maxSelectNum,
            selectorStyle,
            imageEngine,
            minSelectNum,
            spanCount,
            multiple,
            displayCamera
        )
    }

    /**
     * The bridge activity receives only the multiple flag and the maximum count, so the minimum
     * count, grid and camera settings never reach the system picker.
     */
    private fun openSystemImagePicker(host: Activity, requestCode: Int, multiple: Boolean, maxSelectNum: Int) {
        host.startActivityForResult(
            SystemPhotoPickerBridgeActivity.createIntent(host, multiple, maxSelectNum),
            requestCode
        )
    }

    private fun openSystemImagePicker(fragment: Fragment, requestCode: Int, multiple: Boolean, maxSelectNum: Int) {
        fragment.startActivityForResult(
            SystemPhotoPickerBridgeActivity.createIntent(fragment.requireContext(), multiple, maxSelectNum),
            requestCode
        )
    }

    private fun openCustomImagePicker(
        host: Activity,
        requestCode: Int,
        maxSelectNum: Int,
        selectorStyle: PictureSelectorStyle,
        imageEngine: ImageEngine,
        minSelectNum: Int,
        spanCount: Int,
        multiple: Boolean,
        displayCamera: Boolean
    ) {
        // Opens an image-only grid with minimum and maximum counts and spanCount columns (4 by
        // default). The camera tile is hidden unless displayCamera is set.
        PictureSelector.create(host)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .isDisplayCamera(displayCamera)
            .setImageEngine(imageEngine)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .setImageSpanCount(spanCount)
            .isOriginalSkipCompress(true)
            .setSelectionMode(if (multiple) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .forResult(requestCode)
    }

    private fun openCustomImagePicker(
        fragment: Fragment,
        requestCode: Int,
        maxSelectNum: Int,
        selectorStyle: PictureSelectorStyle,
        imageEngine: ImageEngine,
        minSelectNum: Int,
        spanCount: Int,
        multiple: Boolean,
        displayCamera: Boolean
    ) {
        // Mirrors the Activity builder chain step for step, so a change to one chain should be
        // copied to the other.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .isDisplayCamera(displayCamera)
            .setImageEngine(imageEngine)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .setImageSpanCount(spanCount)
            .isOriginalSkipCompress(true)
            .setSelectionMode(if (multiple) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .forResult(requestCode)
    }
}
