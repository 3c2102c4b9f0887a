/*
 * Keeps synthesized TTS audio as WAV files under cacheDir/tts_cache, one per provider, voice and
 * text hash. Lookups are synchronous: cacheFile builds the key and path, and getTTSCacheFileUri
 * returns a file URI only for an existing, non-empty file. saveTTSCache copies a finished local
 * audio file into place on an IO coroutine and reports success or the exception through its
 * callback.
 */
package com.prironex.android.utils.tts

import android.content.Context
import android.net.Uri

import com.prironex.android.MyApplication
import com.prironex.android.model.tts.TTSReq
import com.prironex.android.utils.L
import com.prironex.android.utils.player.CacheManager
import com.prironex.android.utils.sha256
import com.tencent.bugly.crashreport.CrashReport

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TTS 缓存：基于 provider、voice 与文本的 SHA-256 哈希定位本地 WAV 文件
 * - 目录: context.cacheDir/tts_cache/
 * - 文件名: provider_voice_SHA256(text) + ".wav"
 */
object TTSCacheManager {
    const val TAG = "TTSCacheManager"
    /**
     * This is resolved from the application singleton on every access, and cacheDir below is fixed
     * when the object first initializes.
     */
    private val context: Context get() = MyApplication.getInstance().applicationContext

    private val cacheDir: File = File(context.cacheDir, "tts_cache")

    private val exoplayerCacheManager = CacheManager.getInstance(context)

    // 使用协程在 IO 线程执行文件操作
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * For example, provider aliyun and voice v1 give aliyun_v1_<sha256 of text>.wav, and changing
     * any of the three gives a different file.
     */
    fun cacheKey(req: TTSReq): String {
        return "${req.provider}_${req.voice}_${sha256(req.text)}.wav"
    }

    fun cacheFile(req: TTSReq): Pair<String, File> {
        val key = cacheKey(req)
        return key to File(cacheDir, key)
    }

    fun getTTSCacheFileUri(req: TTSReq): Uri? {
        val f = cacheFile(req).second
        // A zero-length file counts as a miss and returns null.
        if (f.exists() && f.length() > 0) return Uri.fromFile(f)
        return null
    }

    /**
     * The check is true only for file URIs whose path begins with the string
     * cacheDir/exoplayer_cache.
     */
    fun isExoPlayerCacheUri(uri: Uri): Boolean {
        // 根据 URI 判断是否为 ExoPlayer 缓存
        return uri.scheme == "file" && uri.path?.startsWith(
            File(
                context.cacheDir,
                "exoplayer_cache"
            ).absolutePath
        ) == true
    }

    /**
     * 异步保存 TTS 缓存文件，不阻塞调用线程
     */
    fun saveTTSCache(req: TTSReq, localTempAudioFile: File, completion: (Exception?) -> Unit) {
        // Work and the completion callback both run on an IO dispatcher thread, not on the
        // caller's thread.
        ioScope.launch {
            val (key, dest) = cacheFile(req)
            // Missing or empty sources are rejected before copying, so an empty file never becomes
            // a cache hit.
            try {
                // 验证源文件
                if (!localTempAudioFile.exists()) {
                    throw Exception("Source file does not exist: ${localTempAudioFile.absolutePath}")
                }

                val sourceSize = localTempAudioFile.length()
                if (sourceSize == 0L) {
                    throw Exception("Source file is empty: ${localTempAudioFile.absolutePath}")
                }

                L.d(TAG, "Source file size: $sourceSize bytes")

                // 确保目标目录存在
                dest.parentFile?.mkdirs()

                // 复制文件
                localTempAudioFile.copyTo(dest, overwrite = true)

                // 验证目标文件
                val destSize = dest.length()
                // A short copy counts as a failure instead of being left as a truncated hit.
                if (destSize != sourceSize) {
                    throw Exception("File size mismatch after copy: source=$sourceSize, copied=$destSize")
                }

                L.d(TAG, "Cached tts audio successfully: key=$key, path=${dest.absolutePath}, size=$destSize bytes")
                completion(null)

            } catch (e: Exception) {
                L.e(TAG, "Failed to cache TTS file, err: $e")
                // 清理可能的不完整文件
                try {
                    // This runs on every failure, so an earlier cached file for the same key is
                    // also deleted even when only the source was missing.
                    dest.delete()
                } catch (deleteException: Exception) {
                    L.e(TAG, "Failed to delete incomplete cache file: ${deleteException.message}")
                }
                completion(e)

                // The exception is reported to Bugly after the callback has already run.
                CrashReport.postCatchedException(e)
            }
        }
    }
}
