/*
 * Connects the system photo picker to callers that read PictureSelector results. createIntent
 * packs the multiple flag and the maximum count. onCreate launches ACTION_PICK_IMAGES once, and
 * pickLauncher turns the returned URIs into LocalMedia and finishes with them. maxSelectNum clamps
 * the count to at least 1, and isMultiple is true only when multiple is set and that count is
 * above 1.
 */
package com.prironex.android.activity.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

/**
 * 系统相册（PhotoPicker）的中转页：打开 ACTION_PICK_IMAGES，把选中的 content:// URI 包成 LocalMedia，
 * 以 PictureSelector 的结果格式返回，这样调用方照旧用 PictureSelector.obtainSelectorList 读取结果。
 * 取消时返回 RESULT_CANCELED。
 */
class SystemPhotoPickerBridgeActivity : FragmentActivity() {

    companion object {
        private const val EXTRA_MULTIPLE = "multiple"
        private const val EXTRA_MAX_SELECT_NUM = "max_select_num"

        @JvmStatic
        fun createIntent(context: Context, multiple: Boolean, maxSelectNum: Int): Intent {
            return Intent(context, SystemPhotoPickerBridgeActivity::class.java)
                .putExtra(EXTRA_MULTIPLE, multiple)
                .putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum)
        }
    }

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return@registerForActivityResult
        }
        // Multiple picks arrive in clipData, a single pick in data.
        val uris = arrayListOf<Uri>()
        val clipData = data.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
        } else {
            data.data?.let { uris.add(it) }
        }
        val medias = ArrayList<LocalMedia>()
        // Picks beyond the limit are dropped, so 5 picks with a maximum of 3 keep the first 3. A
        // URI with an unknown type is recorded as image/jpeg.
        uris.take(maxSelectNum()).forEach { uri ->
            medias.add(LocalMedia.generateLocalMedia(uri.toString(), contentResolver.getType(uri) ?: "image/jpeg"))
        }
        // With no usable URI the result is RESULT_CANCELED, though it still carries the empty
        // list.
        setResult(if (medias.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, PictureSelector.putIntentResult(medias))
        finish()
    }

    private fun isMultiple() = intent.getBooleanExtra(EXTRA_MULTIPLE, false) && maxSelectNum() > 1

    private fun maxSelectNum() = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 1).coerceAtLeast(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the picker is already open and its result comes back to pickLauncher.
        if (savedInstanceState != null) return
        val pickIntent = Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
        if (isMultiple()) {
            // The maximum is set only in multiple mode. Without it the picker lets the user pick a
            // single image.
            pickIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxSelectNum())
        }
        pickLauncher.launch(pickIntent)
    }
}
