/*
 * Classifies an audio Uri as a local or remote source and exposes a single path string for either
 * kind.
 */
package com.prironex.android.utils.player

import android.net.Uri
import androidx.core.net.toFile

sealed class AudioPlayerSource {
    companion object {
        /**
         * Only the file and content schemes count as local; any other scheme, or none, becomes
         * Remote.
         */
        fun sourceFromUri(uri: Uri): AudioPlayerSource {
            return when(uri.scheme) {
                "file", "content" -> Local(uri)
                else -> Remote(uri.toString())
            }
        }
    }

    data class Local(val localUri: Uri) : AudioPlayerSource()
    data class Remote(val remoteUrl: String) : AudioPlayerSource()

    /**
     * File Uris become absolute filesystem paths, while content Uris stay as Uri strings.
     */
    val path: String get() = when (this) {
        is Local -> if (this.localUri.scheme == "file") this.localUri.toFile().absolutePath else this.localUri.toString()
        is Remote -> this.remoteUrl
    }

    val isLocal: Boolean get() = when (this) {
        is Local -> true
        is Remote -> false
    }
}
