/*
 * Enumerates IELTS mock-test part categories: unspecified first, then parts one, two and three,
 * and a final combined value covering parts two and three together.
 */
package com.prironex.android.model.ielts;

public enum IeltsMocCategoryEnum {


    /*
    IELTS_MOCK_TEST_PART_CATEGORY_UNSPECIFIED：表示未指定的雅思模拟测试部分类别。
    IELTS_MOCK_TEST_PART_CATEGORY_PART1：表示雅思模拟测试的第一部分类别。
    IELTS_MOCK_TEST_PART_CATEGORY_PART2：表示雅思模拟测试的第二部分类别。
    IELTS_MOCK_TEST_PART_CATEGORY_PART3：表示雅思模拟测试的第三部分类别。
    IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3：表示同时包含雅思模拟测试的第二和第三部分类别。

     */

    IELTS_MOCK_TEST_PART_CATEGORY_UNSPECIFIED,
    IELTS_MOCK_TEST_PART_CATEGORY_PART1,
    IELTS_MOCK_TEST_PART_CATEGORY_PART2,
    IELTS_MOCK_TEST_PART_CATEGORY_PART3,
    IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3
}
