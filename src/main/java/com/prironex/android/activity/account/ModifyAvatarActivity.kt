/*
 * Lets the user crop a picture, whose file path arrives in the intent, to a circle and upload it
 * as the avatar. onCreate closes the screen at once when the path is empty; otherwise initView
 * binds the views, decodes a downscaled bitmap on a worker thread for the crop view, wires the
 * buttons and requests the modification limit. Confirm crops the image, writes a PNG to the cache
 * directory on a background thread, then passes that path to the view model's saveAvatar on the UI
 * thread. The uploading flag and loading dialog stay set until the failure callback clears them,
 * blocking repeat submissions.
 */
package com.prironex.android.activity.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.model.user.UpdateUserInfoField
import com.prironex.android.model.user.UpdateUserInfoLimit
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.AvatarCropView
import com.prironex.android.viewmodel.UpdateUserInfoViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ModifyAvatarActivity : BaseActivity() {

    companion object {
        const val EXTRA_IMAGE_PATH = "image_path"
    }

    private var imagePath = ""

    private val viewModel = UpdateUserInfoViewModel()

    private lateinit var modify_avatar_crop: AvatarCropView
    private lateinit var modify_avatar_cancel: Button
    private lateinit var modify_avatar_confirm: Button
    private lateinit var modify_limit_txt: TextView

    private var avatarLimit: UpdateUserInfoLimit? = null
    private var uploading = false

    override fun isFullScreen(): Boolean = true
    override fun isBindLifeCycle(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_avatar)

        // A missing extra becomes an empty string, so both cases finish before initView runs and
        // the lateinit views are never touched.
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH).orEmpty()
        if (imagePath.isEmpty()) {
            ToastUtils.showShort(this, "图片无效")
            finish()
            return
        }

        initView()
    }

    private fun initView() {
        modify_avatar_crop = findViewById(R.id.modify_avatar_crop)
        modify_avatar_cancel = findViewById(R.id.modify_avatar_cancel)
        modify_avatar_confirm = findViewById(R.id.modify_avatar_confirm)
        modify_limit_txt = findViewById(R.id.modify_limit_txt)

        // Decode the image off the main thread, then hand it to the crop view
        Thread {
            // The sample size halves the image until it fits within the screen.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imagePath, bounds)
            val maxWidth = resources.displayMetrics.widthPixels
            val maxHeight = resources.displayMetrics.heightPixels
            var sampleSize = 1
            // Integer division throughout: a 4000x3000 image on a 1080x2340 screen fails at 1 and
            // 2 (4000 and 2000 exceed 1080) and stops at 4 (1000 by 750).
            while (bounds.outWidth / sampleSize > maxWidth || bounds.outHeight / sampleSize > maxHeight) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val bitmap = BitmapFactory.decodeFile(imagePath, options)
            runOnUiThread {
                // A failed decode gives null, which shows a toast and closes the screen.
                if (bitmap != null) {
                    modify_avatar_crop.setBitmap(bitmap)
                } else {
                    ToastUtils.showShort(this, "图片加载失败")
                    finish()
                }
            }
        }.start()

        modify_avatar_cancel.setOnClickListener {
            // A true result from FastClick drops the click.
            if (ClickUtil.FastClick()) return@setOnClickListener
            finish()
        }

        modify_avatar_confirm.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            cropAndUpload()
        }

        loadLimit()
    }

    private fun loadLimit() {
        viewModel.loadLimit(
            this,
            UpdateUserInfoField.AVATAR_URL,
            ::bindRxCycleLife
        ) { limit ->
            avatarLimit = limit
            // Stores the limit first so updateLimitText can read it.
            updateLimitText()
        }
    }

    private fun updateLimitText() {
        // Does nothing until the limit has arrived.
        val limit = avatarLimit ?: return
        // endTimestamp is treated as seconds; Date needs milliseconds, so 1700000000 becomes
        // 1700000000000.
        val endTime = limit.endTimestamp * 1000L
        val formatter = SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault())
        val endStr = formatter.format(Date(endTime))
        modify_limit_txt.text =
            "30天内已修改" + limit.modifiedTimes + "次，" + endStr + "前还可修改" + limit.canModifyTimes + "次。"
    }

    private fun cropAndUpload() {
        // Checked before any work and set before the thread starts, so a second confirm during an
        // upload is ignored.
        if (uploading) return

        // A null crop only shows a toast; uploading is still false, so the user can retry.
        val croppedBitmap = modify_avatar_crop.cropToCircleBitmap() ?: run {
            ToastUtils.showShort(this, "图片处理失败")
            return
        }

        uploading = true
        showLoadingDialog()

        // Write the cropped bitmap to a cache file in the background, then upload it
        Thread {
            try {
                // The current time in the name gives each attempt its own file.
                val croppedFile = File(cacheDir, "avatar_crop_${System.currentTimeMillis()}.png")
                FileOutputStream(croppedFile).use { fos ->
                    croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                // Nothing reads the bitmap after compress, so its pixels are released here.
                croppedBitmap.recycle()

                runOnUiThread {
                    // The flag is not cleared on this path; doSaveAvatar's callbacks decide when
                    // it resets.
                    doSaveAvatar(croppedFile.absolutePath)
                }
            } catch (e: IOException) {
                // Only an IOException is caught; it clears the flag and dialog on the UI thread.
                runOnUiThread {
                    uploading = false
                    disMissLoadingDialog()
                    ToastUtils.showShort(this, "图片处理失败")
                }
            }
        }.start()
    }

    private fun doSaveAvatar(croppedPath: String) {
        // The first callback handles success and the second handles failure.
        viewModel.saveAvatar(
            this,
            croppedPath,
            ::bindRxCycleLife,
            {
                ToastUtils.showShort(this, "头像更新成功")
                setResult(RESULT_OK)
                // RESULT_OK tells the caller the avatar changed.
                finish()
            },
            {
                // Resetting the flag and dismissing the dialog lets the user press confirm again.
                uploading = false
                disMissLoadingDialog()
            }
        )
    }
}
