package com.prironex.android.utils.player

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import java.io.File

/**
 * The one media3 cache of played audio, in cacheDir/exoplayer_cache (the folder TTSCacheManager
 * recognises). Only one SimpleCache may use a folder, so every player shares this instance.
 */
@OptIn(UnstableApi::class)
class CacheManager private constructor(context: Context) {

    private val simpleCache = SimpleCache(
        File(context.cacheDir, "exoplayer_cache"),
        LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
        StandaloneDatabaseProvider(context)
    )

    fun getSimpleCache(): SimpleCache = simpleCache

    /**
     * Drops everything cached under key, e.g. a file that failed to load.
     */
    fun removeCacheForKey(key: String) {
        try {
            simpleCache.removeResource(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024

        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }
    }
}
