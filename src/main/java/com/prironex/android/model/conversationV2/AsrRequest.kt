/*
 * Speech-recognition request for an audio file URL, whose langModel field holds an ASRLangModel
 * name string and defaults to En.
 */
package com.prironex.android.model.conversationV2

data class AsrRequest(var audioFileUrl: String) {
    /**
     * @see ASRLangModel
     */
    var langModel: String = ASRLangModel.En.name;
    var conversationId: String? = null;
}
