/*
 * Binds caches to the given ViewModelStoreOwner so their later static calls reach that owner's
 * ViewModels. initializeAll covers three caches, and the other two methods each bind just one.
 */
package com.prironex.android.utils

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 缓存初始化工具类
 * 用于在需要使用缓存的Activity/Fragment中初始化缓存
 */
object CacheInitializer {
    
    /**
     * 初始化所有缓存带activity的
     */
    @JvmStatic
    fun initializeAll(owner: ViewModelStoreOwner) {
        // Before its initialize runs, a cache ignores saves and returns null on reads, so this
        // call must come before any cache access.
        CoursePackageCache.initialize(owner)
        ConversationCache.initialize(owner)
        PracticeRecordCache.initialize(owner)
    }
    
    /**
     * 只初始化课程包缓存
     */
    @JvmStatic
    fun initializeCoursePackageCache(owner: ViewModelStoreOwner) {
        CoursePackageCache.initialize(owner)
    }
    
    /**
     * 只初始化会话缓存
     */
    @JvmStatic
    fun initializeConversationCache(owner: ViewModelStoreOwner) {
        ConversationCache.initialize(owner)
    }
}
