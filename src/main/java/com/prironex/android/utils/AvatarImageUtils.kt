/*
 * Compresses a bitmap into a size-bounded JPEG, first capping its longer side at MAX_PIXEL_SIZE,
 * then lowering quality, then shrinking dimensions until the bytes fit. The file variant writes
 * the result to a timestamped file in the given directory and turns failure into an IOException.
 */
package com.prironex.android.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

object AvatarImageUtils {
    /**
     * Compression aims below this 9 MiB target, keeping a margin under the 10 MiB MAX_BYTES limit.
     */
    private const val TARGET_MAX_BYTES = 9 * 1024 * 1024
    const val MAX_BYTES = 10 * 1024 * 1024
    const val MAX_PIXEL_SIZE = 2048

    @Throws(IOException::class)
    fun compressToJpegFile(bitmap: Bitmap, cacheDir: File): File {
        val bytes = compressToJpegBytes(bitmap) ?: throw IOException("avatar image exceeds max size")
        val file = File(cacheDir, "avatar_crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { it.write(bytes) }
        return file
    }

    fun compressToJpegBytes(bitmap: Bitmap): ByteArray? {
        var working = scaleToMax(bitmap, MAX_PIXEL_SIZE)
        var quality = 90
        while (true) {
            val output = ByteArrayOutputStream()
            working.compress(Bitmap.CompressFormat.JPEG, quality, output)
            val bytes = output.toByteArray()
            when {
                // Since TARGET_MAX_BYTES is below MAX_BYTES, an array passing the first check
                // always passes the second.
                bytes.size <= TARGET_MAX_BYTES -> return if (bytes.size < MAX_BYTES) bytes else null
                // Quality steps through 90, 80, 70, 60, 50 before any downscaling.
                quality > 50 -> quality -= 10
                else -> {
                    // Each round shrinks both sides to 80%, floored at 256; e.g. 2048x1536 becomes
                    // 1638x1228.
                    val nextWidth = max((working.width * 0.8f).toInt(), 256)
                    val nextHeight = max((working.height * 0.8f).toInt(), 256)
                    // Both sides already at the floor means nothing more can shrink, so give up.
                    if (nextWidth == working.width && nextHeight == working.height) return null
                    val scaled = Bitmap.createScaledBitmap(working, nextWidth, nextHeight, true)
                    // Only intermediate bitmaps are recycled; the caller's bitmap is never
                    // recycled here.
                    if (working != bitmap) working.recycle()
                    working = scaled
                    quality = 85
                }
            }
            // A bitmap narrower than 256 px ends with null after its first oversized attempt.
            if (working.width < 256) return null
        }
    }

    private fun scaleToMax(bitmap: Bitmap, maxSize: Int): Bitmap {
        val currentMax = max(bitmap.width, bitmap.height)
        // A bitmap already within bounds is returned as-is, so compression may work on the
        // caller's own bitmap.
        if (currentMax <= maxSize) return bitmap
        // One ratio for both sides keeps the aspect; e.g. 4096x3000 becomes 2048x1500.
        val ratio = maxSize.toFloat() / currentMax.toFloat()
        val width = max((bitmap.width * ratio).toInt(), 1)
        val height = max((bitmap.height * ratio).toInt(), 1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
