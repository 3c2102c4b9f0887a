package com.prironex.android.utils

import com.prironex.android.viewmodel.scenecourse.SceneCourseLearningContext

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 场景课程学习上下文缓存
 * 以唯一 key 暂存 SceneCourseLearningContext 对象
 */
object SceneCourseLearningContextCache {
    
    /**
     * 缓存 Map，key 为唯一标识
     */
    private val cache = ConcurrentHashMap<String, SceneCourseLearningContext>()

    private const val CLEANUP_INTERVAL_MS = 5 * 60 * 1000L // 5分钟
    private var lastCleanupTime = System.currentTimeMillis()
    
    /**
     * 存储 SceneCourseLearningContext
     * @param context 要存储的对象
     * @return 缓存的唯一标识 key
     */
    @JvmStatic
    fun put(context: SceneCourseLearningContext): String {
        val key = UUID.randomUUID().toString()
        // 先清理再存入，清理不会删掉刚存入的 key
        cleanupIfNeeded()
        cache[key] = context
        return key
    }

    
    /**
     * 根据 key 获取 SceneCourseLearningContext
     * @param key 缓存的唯一标识
     * @return SceneCourseLearningContext 对象，如果不存在则返回 null
     */
    @JvmStatic
    fun get(key: String): SceneCourseLearningContext? {
        return cache[key]
    }

    
    /**
     * 根据 key 移除缓存
     * @param key 缓存的唯一标识
     */
    @JvmStatic
    fun remove(key: String) {
        cache.remove(key)
    }

    
    /**
     * 清空所有缓存
     */
    @JvmStatic
    fun clear() {
        cache.clear()
    }

    private fun cleanupIfNeeded() {
        val now = System.currentTimeMillis()
        if (now - lastCleanupTime > CLEANUP_INTERVAL_MS) {
            val size = cache.size
            // 简单的清理策略：如果缓存项过多，按遍历顺序移除一半
            if (size > 10) {
                val keys = cache.keys.take(size / 2)
                for (key in keys) {
                    cache.remove(key)
                }
            }
            lastCleanupTime = now
        }
    }
}
