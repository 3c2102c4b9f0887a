/*
 * Distinguishes the two exam families, KET and PET.
 */
package com.prironex.android.model.ket;

public enum ExamType {

    KET,
    PET
}
