/*
 * Word details tab states; NONE means no tab is selected.
 */
package com.prironex.android.view.wordlookup

enum class WordDetailsType {
    NONE,
    DEFINITIONS,
    EXAMPLE_SENTENCES,
    COMMON_PHRASES
}
