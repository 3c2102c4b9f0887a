/*
 * Keeps one CoursePackage using the same pattern: save, get, clear and getFlow delegate to the
 * ViewModel fetched from the owner given to initialize. Before initialize, save is dropped and get
 * and getFlow return null.
 */
package com.prironex.android.utils

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.prironex.android.model.lesson.Coursepackage.CoursePackage

import kotlinx.coroutines.flow.StateFlow

/**
 * 课程包缓存工具类
 * 使用ViewModel在Activity重建时也能保持数据
 */
object CoursePackageCache {

    // 使用ViewModel来持有数据
    private var cache: CoursePackageCacheViewModel? = null

    /**
     * 必须在使用之前调用此方法进行初始化
     */
    @JvmStatic
    fun initialize(owner: ViewModelStoreOwner) {
        // Initializing with a different owner switches to that owner's ViewModel, and values saved
        // in the previous one are not seen through it.
        cache = ViewModelProvider(owner).get(CoursePackageCacheViewModel::class.java)
    }

    /**
     * 保存课程包数据
     */
    @JvmStatic
    fun save(cp: CoursePackage?) {
        cache?.value = cp
    }

    /**
     * 获取课程包数据
     */
    @JvmStatic
    fun get(): CoursePackage? {
        return cache?.value
    }

    /**
     * 清除数据
     */
    @JvmStatic
    fun clear() {
        cache?.clear()
    }

    /**
     * 获取Flow用于监听数据变化
     */
    @JvmStatic
    fun getFlow(): StateFlow<CoursePackage?>? {
        return cache?.valueFlow
    }

    /**
     * 持有课程包的ViewModel
     */
    class CoursePackageCacheViewModel : MemoryObjectCache<CoursePackage>()
}
