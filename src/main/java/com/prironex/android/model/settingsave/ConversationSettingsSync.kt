/*
 * Builds a settings-save request from whichever values are supplied and submits it through
 * ServerManager. A helper turns a conversation background file into the id string that save
 * expects.
 */
package com.prironex.android.model.settingsave

import com.prironex.android.model.conversationBg.ConversationBgFile
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 保存设置的共用入口。
 */
object ConversationSettingsSync {

    /**
     * Returns "-1" when the file is missing or its type equals "null" ignoring case. Otherwise it
     * returns the file's id, or an empty string when that id is null, which save then skips.
     */
    @JvmStatic
    fun conversationBgId(file: ConversationBgFile?): String {
        if (file == null || "null".equals(file.type, ignoreCase = true)) return "-1"
        return file.id ?: ""
    }

    /**
     * 将非空字段写入保存设置请求并提交；所有字段都为空时不发请求。
     */
    @JvmStatic
    @JvmOverloads
    fun save(
        difficultyPreference: Int? = null,
        aiVirtualHumanId: String? = null,
        conversationBgId: String? = null,
        callback: MyObserver<SaveSettingsResponse>? = null,
    ) {
        // Empty strings count as absent here and in the checks below, so a call with only empty
        // ids sends no request.
        if (difficultyPreference == null
            && aiVirtualHumanId.isNullOrEmpty()
            && conversationBgId.isNullOrEmpty()
        ) {
            return
        }
        val params = SaveSettingsRequest()
        if (difficultyPreference != null) {
            params.difficultyPreference = difficultyPreference
        }
        if (!aiVirtualHumanId.isNullOrEmpty()) {
            params.aiVirtualHumanId = aiVirtualHumanId
        }
        if (!conversationBgId.isNullOrEmpty()) {
            params.conversationBgId = conversationBgId
        }
        // Without a callback a NoopObserver is passed, so the response and any error are dropped.
        ServerManager.settingsSave(params, callback ?: NoopObserver())
    }

    private class NoopObserver : MyObserver<SaveSettingsResponse>() {
        override fun onBegin(d: Disposable) {}
        override fun onData(t: SaveSettingsResponse) {}
        override fun onError(errorResult: ErrorResult) {}
    }
}
