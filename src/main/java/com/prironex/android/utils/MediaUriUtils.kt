/*
 * Turns a picked image into a readable file path, whether it arrives as a PictureSelector
 * LocalMedia or as a raw path or URI string. An existing absolute readable file is returned as is.
 * content: and file: URIs are copied into the cache directory, and any other string passes through
 * unchanged.
 */
package com.prironex.android.utils

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

/**
 * 统一把 PhotoPicker / PictureSelector 返回的结果转成本地文件路径。
 * 尤其适配系统相册返回的 content:// URI。
 */
object MediaUriUtils {

    @JvmStatic
    fun resolveFromLocalMedia(context: Context, media: LocalMedia): String? {
        // Picks the first usable path in priority order: compressed, then cropped, then
        // availablePath, then the raw path. Compressed and cropped paths count only when their
        // flag is set and the path is non-empty. If every path is empty, the result is null.
        val pathOrUri = when {
            media.isCompressed && !media.compressPath.isNullOrEmpty() -> media.compressPath
            media.isCut && !media.cutPath.isNullOrEmpty() -> media.cutPath
            !media.availablePath.isNullOrEmpty() -> media.availablePath
            !media.path.isNullOrEmpty() -> media.path
            else -> null
        } ?: return null

        return resolveToLocalPath(context, pathOrUri)
    }

    @JvmStatic
    fun resolveToLocalPath(context: Context, pathOrUri: String): String? {
        if (pathOrUri.isEmpty()) return null

        val file = File(pathOrUri)
        // A readable absolute file needs no copy, so plain paths never reach the cache.
        if (file.isAbsolute && file.exists() && file.canRead()) {
            return pathOrUri
        }

        // A string that is neither an existing file nor a content: or file: URI comes back
        // unchanged, so a caller may still receive a path that does not exist.
        val uri = when {
            pathOrUri.startsWith("content:") -> Uri.parse(pathOrUri)
            pathOrUri.startsWith("file:") -> Uri.parse(pathOrUri)
            else -> return pathOrUri
        }

        return copyUriToCache(context, uri)
    }

    private fun copyUriToCache(context: Context, uri: Uri): String? {
        return try {
            val mime = context.contentResolver.getType(uri)
            // The extension comes from the MIME type alone: image/png gives .png, image/webp gives
            // .webp, and a missing or any other type gives .jpg.
            val ext = when {
                mime == null -> ".jpg"
                mime.contains("png") -> ".png"
                mime.contains("webp") -> ".webp"
                else -> ".jpg"
            }
            val outFile = File(context.cacheDir, "picked_${System.currentTimeMillis()}$ext")
            // use closes both streams even if copyTo throws. The elvis branch runs only when
            // openInputStream returns null, because copyTo otherwise yields a non-null byte count.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            } ?: run {
                L.e("MediaUriUtils", "openInputStream null for $uri")
                return null
            }
            // An empty copy is deleted and reported as null, so callers never receive a
            // zero-length file.
            if (outFile.exists() && outFile.length() > 0) {
                return outFile.absolutePath
            }
            outFile.delete()
            null
        } catch (e: Exception) {
            L.e("MediaUriUtils", "copyUriToCache failed: ${e.message}")
            null
        }
    }
}
