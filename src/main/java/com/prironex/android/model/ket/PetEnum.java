/*
 * Names the PET mock-test parts: part one, part two, and parts three and four combined.
 */
package com.prironex.android.model.ket;

public enum PetEnum {

    /*
    PET_MOCK_TEST_PART1：表示PET考试的第一部分。
    PET_MOCK_TEST_PART2：表示PET考试的第二部分。
    PET_MOCK_TEST_PART3_AND_4：表示PET考试的第三部分和第四部分。

     */

    PET_MOCK_TEST_PART1,
    PET_MOCK_TEST_PART2,
    PET_MOCK_TEST_PART3_AND_4

}
