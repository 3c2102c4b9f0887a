/*
 * Names the two KET mock-test parts, part one and part two.
 */
package com.prironex.android.model.ket;

public enum KetEnum {

    /*
    KET_MOCK_TEST_PART1：表示KET考试的第一部分。
    KET_MOCK_TEST_PART2：表示KET考试的第二部分。

     */

    KET_MOCK_TEST_PART1,
    KET_MOCK_TEST_PART2
}
