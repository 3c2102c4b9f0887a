/*
 * Enumerates CEFR levels, including the plus sub-levels, each mapped to its raw string form.
 */
package com.prironex.android.model.proficiency

enum class CEFRLevel(val rawValue: String) {
    A0("A0"),
    A1("A1"),
    A1_PLUS("A1+"),
    A2("A2"),
    A2_PLUS("A2+"),
    B1("B1"),
    B1_PLUS("B1+"),
    B2("B2"),
    B2_PLUS("B2+"),
    C1("C1"),
    C2("C2");

    companion object {
        fun fromRaw(raw: String): CEFRLevel {
            // Any string matching no rawValue falls back to A2, so "B3" or an empty string yields
            // A2 rather than failing.
            return entries.firstOrNull { it.rawValue == raw } ?: A2
        }
    }
}
