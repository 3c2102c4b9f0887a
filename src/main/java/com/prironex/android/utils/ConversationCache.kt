/*
 * Holds the current conversation in a ViewModel fetched from a ViewModelStoreOwner and exposes it
 * through static calls. initialize must run first: until then cache is null, so set and clear do
 * nothing and both getters return null.
 */
package com.prironex.android.utils

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.prironex.android.model.conversationV2.ConversationV2

import kotlinx.coroutines.flow.StateFlow

/**
 * 会话缓存工具类
 * 使用ViewModel在Activity重建时保持数据
 */
object ConversationCache {

    // 使用ViewModel来持有数据
    private var cache: ConversationCacheViewModel? = null

    /**
     * 必须在使用之前调用此方法进行初始化
     */
    @JvmStatic
    fun initialize(owner: ViewModelStoreOwner) {
        // ViewModelProvider returns the same ViewModel for the same owner store, so calling this
        // again after a configuration change reattaches to the value already held.
        cache = ViewModelProvider(owner).get(ConversationCacheViewModel::class.java)
    }

    /**
     * 保存当前会话
     */
    @JvmStatic
    fun setCurrentConversation(conversation: ConversationV2?) {
        cache?.value = conversation
    }

    /**
     * 获取当前会话
     */
    @JvmStatic
    fun getCurrentConversation(): ConversationV2? {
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
     * 获取Flow用于监听
     */
    @JvmStatic
    fun getFlow(): StateFlow<ConversationV2?>? {
        return cache?.valueFlow
    }

    /**
     * 持有会话的ViewModel
     */
    class ConversationCacheViewModel : MemoryObjectCache<ConversationV2>()
}
