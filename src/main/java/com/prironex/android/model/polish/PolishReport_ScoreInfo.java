/*
 * Serializable score entry made of a category string, which is not checked against
 * polishReportCategoryEnum, and a primitive float score that cannot be null and reads 0.0 until
 * set.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;

/**
 * 分数信息类
 */
public class PolishReport_ScoreInfo implements Serializable {
    private String polishReportCategory; //分数类型，可空(标识结果需要对应的枚举)，
    private float score; //分数，可空，表示对应类型的分数

    public String getPolishReportCategory() {
        return polishReportCategory;
    }

    public void setPolishReportCategory(String polishReportCategory) {
        this.polishReportCategory = polishReportCategory;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
