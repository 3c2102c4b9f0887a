/*
 * Broadcast payload pairing a word id with its collected flag.
 */
package com.prironex.android.view.wordlookup

data class WordCollectedStatus(
    val wordId: String,
    val isCollected: Boolean
)
