/*
 * Direction of a proficiency change: unchanged, worse, or better.
 */
package com.prironex.android.model.proficiency.change

enum class ProficiencyChangeType {
    STABLE,
    REGRESS,
    PROGRESS,
}
