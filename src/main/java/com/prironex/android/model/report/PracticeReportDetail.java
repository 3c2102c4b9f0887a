/*
 * Serializable report detail that gathers one practice session's results: a summary, the
 * conversation, lists of score infos, summary descriptions and dimension evaluations, and per-exam
 * mock test results. KET and PET results share the KetOrPetMock type in separate fields, while the
 * IELTS result is a public field read and written directly, with no getter or setter. Every getter
 * returns the stored reference and every setter replaces it, with no checks or copying.
 */
package com.prironex.android.model.report;

import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.ielts.IeltsMockTest;
import com.prironex.android.model.ket.KetOrPetMock;

import java.io.Serializable;
import java.util.List;

public class PracticeReportDetail implements Serializable {
    private PracticeReportSummary summary;

    private ConversationV2 conversation;

    /**
     * Each of these three lists stays null until its setter runs, so readers must handle null as
     * well as an empty list.
     */
    private List<PracticeReportScoreInfo> practiceReportScoreInfos;
    private List<PracticeReportDetail_SummaryDescription> summaryDescriptions;
    private List<Dimensionality> dimensionEvaluations;

    /**
     * Both exam fields use KetOrPetMock; which exam a value belongs to is known only from the
     * field that holds it.
     */
    private KetOrPetMock ketMockTest;//KET 测试结果
    private KetOrPetMock petMockTest;//PET 测试结果

    //雅思
    public IeltsMockTest ieltsMockTest;

    public PracticeReportSummary getSummary() {
        return summary;
    }

    public void setSummary(PracticeReportSummary summary) {
        this.summary = summary;
    }

    public ConversationV2 getConversation() {
        return conversation;
    }

    public void setConversation(ConversationV2 conversation) {
        this.conversation = conversation;
    }

    public List<PracticeReportScoreInfo> getPracticeReportScoreInfos() {
        return practiceReportScoreInfos;
    }

    public void setPracticeReportScoreInfos(List<PracticeReportScoreInfo> practiceReportScoreInfos) {
        this.practiceReportScoreInfos = practiceReportScoreInfos;
    }

    public List<PracticeReportDetail_SummaryDescription> getSummaryDescriptions() {
        return summaryDescriptions;
    }

    public void setSummaryDescriptions(List<PracticeReportDetail_SummaryDescription> summaryDescriptions) {
        this.summaryDescriptions = summaryDescriptions;
    }

    public List<Dimensionality> getDimensionEvaluations() {
        return dimensionEvaluations;
    }

    public void setDimensionEvaluations(List<Dimensionality> dimensionEvaluations) {
        this.dimensionEvaluations = dimensionEvaluations;
    }

    public KetOrPetMock getKetMockTest() {
        return ketMockTest;
    }

    public void setKetMockTest(KetOrPetMock ketMockTest) {
        this.ketMockTest = ketMockTest;
    }

    public KetOrPetMock getPetMockTest() {
        return petMockTest;
    }

    public void setPetMockTest(KetOrPetMock petMockTest) {
        this.petMockTest = petMockTest;
    }
}
