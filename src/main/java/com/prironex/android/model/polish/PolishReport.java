/*
 * Serializable report returned by polish generation, holding an id, a status string, a grammar
 * score, lists of per-category scores and grammar suggestions, and optional pronunciation,
 * lecture-note and challenge score sections. The ten private fields have plain getters and
 * setters, while collectedWordsInfo and quickQaScoreInfo are public and are read or written
 * directly. isStandard takes its answer only from the pronunciation section, and toString builds a
 * text dump of the private fields.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;
import java.util.List;

/**
 * 润色报告实体类
 */
public class PolishReport implements Serializable {
    private String id; //ID，可空，用于唯一标识润色报告

    /**
     * Public with no accessors, so callers assign and read it directly; toString leaves it out.
     */
    public CollectedWordInfo collectedWordsInfo;
    /**
     * A primitive int cannot be null despite its note; a new instance reads 0, so an unset score
     * and a score of 0 look the same.
     */
    private int grammarScore; //语法评分，可空，表示语法的得分
    /**
     * Each entry pairs a category string with a float score; the list is stored and returned by
     * reference, not copied.
     */
    private List<PolishReport_ScoreInfo> scoreInfos; //分数附加信息，可空，提供附加的评分信息列表
    private List<PolishReport_GrammarSuggestion> suggestionInfos; //建议项目数组，可空，提供针对语法的建议列表
    /**
     * 生成状态
     * POLISH_REPORT_STATUS_UNSPECIFIED POLISH_REPORT_STATUS_PROGRESSING POLISH_REPORT_STATUS_OK POLISH_REPORT_STATUS_ERROR
     */
    private String status; //状态，可空，表示润色报告的当前状态
    private PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo; //发音校正信息，可空，提供发音方面的校正信息
    private PolishReport_DetailedLectureNotesInfo detailedLectureNotesInfo; //详细讲义笔记信息，可空，提供详细讲义笔记的相关信息
    /**
     * The three challenge sections and quickQaScoreInfo share the type
     * PolishReport_ChallengeScoreInfo; only quickQaScoreInfo is public and has no accessors.
     */
    private PolishReport_ChallengeScoreInfo sentenceConstructionScoreInfo; //(造句题)，可空，提供句型运用分数
    private PolishReport_ChallengeScoreInfo retellingScoreInfo; //(听力复述)，可空，提供内容复述分数
    private PolishReport_ChallengeScoreInfo translationScoreInfo; //(翻译)，可空，提供翻译练习分数
    public PolishReport_ChallengeScoreInfo quickQaScoreInfo; //(quickQa)，可空，提供quickQa分数

    public int getGrammarScore() {
        return grammarScore;
    }

    public void setGrammarScore(int grammarScore) {
        this.grammarScore = grammarScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<PolishReport_ScoreInfo> getScoreInfos() {
        return scoreInfos;
    }

    public void setScoreInfos(List<PolishReport_ScoreInfo> scoreInfos) {
        this.scoreInfos = scoreInfos;
    }

    public List<PolishReport_GrammarSuggestion> getSuggestionInfos() {
        return suggestionInfos;
    }

    public void setSuggestionInfos(List<PolishReport_GrammarSuggestion> suggestionInfos) {
        this.suggestionInfos = suggestionInfos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PolishReport_PronunciationErrorCorrectionInfo getPronunciationErrorCorrectionInfo() {
        return pronunciationErrorCorrectionInfo;
    }

    public void setPronunciationErrorCorrectionInfo(PolishReport_PronunciationErrorCorrectionInfo pronunciationErrorCorrectionInfo) {
        this.pronunciationErrorCorrectionInfo = pronunciationErrorCorrectionInfo;
    }

    public PolishReport_DetailedLectureNotesInfo getDetailedLectureNotesInfo() {
        return detailedLectureNotesInfo;
    }

    public void setDetailedLectureNotesInfo(PolishReport_DetailedLectureNotesInfo detailedLectureNotesInfo) {
        this.detailedLectureNotesInfo = detailedLectureNotesInfo;
    }

    public PolishReport_ChallengeScoreInfo getSentenceConstructionScoreInfo() {
        return sentenceConstructionScoreInfo;
    }

    public void setSentenceConstructionScoreInfo(PolishReport_ChallengeScoreInfo sentenceConstructionScoreInfo) {
        this.sentenceConstructionScoreInfo = sentenceConstructionScoreInfo;
    }

    public PolishReport_ChallengeScoreInfo getRetellingScoreInfo() {
        return retellingScoreInfo;
    }

    public void setRetellingScoreInfo(PolishReport_ChallengeScoreInfo retellingScoreInfo) {
        this.retellingScoreInfo = retellingScoreInfo;
    }

    public PolishReport_ChallengeScoreInfo getTranslationScoreInfo() {
        return translationScoreInfo;
    }

    public void setTranslationScoreInfo(PolishReport_ChallengeScoreInfo translationScoreInfo) {
        this.translationScoreInfo = translationScoreInfo;
    }

    /**
     * Delegates to the pronunciation section's own isStandard. A report without that section
     * counts as not standard, so no null is dereferenced.
     */
    public boolean isStandard(){
        if (pronunciationErrorCorrectionInfo != null){
            return  pronunciationErrorCorrectionInfo.isStandard();
        }
        else {
            return false;
        }
    }

    /**
     * Lists the ten private fields in declaration order; the public collectedWordsInfo and
     * quickQaScoreInfo are not included, so their contents never appear in this string.
     */
    @Override
    public String toString() {
        return "PolishReport{" +
                "id='" + id + '\'' +
                ", grammarScore=" + grammarScore +
                ", scoreInfos=" + scoreInfos +
                ", suggestionInfos=" + suggestionInfos +
                ", status='" + status + '\'' +
                ", pronunciationErrorCorrectionInfo=" + pronunciationErrorCorrectionInfo +
                ", detailedLectureNotesInfo=" + detailedLectureNotesInfo +
                ", sentenceConstructionScoreInfo=" + sentenceConstructionScoreInfo +
                ", retellingScoreInfo=" + retellingScoreInfo +
                ", translationScoreInfo=" + translationScoreInfo +
                '}';
    }
}
