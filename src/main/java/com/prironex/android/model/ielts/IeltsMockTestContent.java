/*
 * Content of one IELTS mock-test part: a description, the part category held as plain text rather
 * than as the category enum, a list of points the speaker should cover, and a list of questions.
 * Each list is stored by reference and returned by reference, so changes made to a list obtained
 * from a getter show up in this object.
 */
package com.prironex.android.model.ielts;

import java.io.Serializable;
import java.util.List;

public class IeltsMockTestContent implements Serializable {

    private String  description	;
    //雅思模拟测试的部分
    private String	mockTestPartCategory	;
    //雅思模拟测试中一些应该说的话的列表。
    private List<String> youShouldSays;
    //雅思模拟测试中的问题列表
    private List<String>	questions;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMockTestPartCategory() {
        return mockTestPartCategory;
    }

    public void setMockTestPartCategory(String mockTestPartCategory) {
        this.mockTestPartCategory = mockTestPartCategory;
    }

    public List<String> getYouShouldSays() {
        return youShouldSays;
    }

    public void setYouShouldSays(List<String> youShouldSays) {
        this.youShouldSays = youShouldSays;
    }

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }
}
