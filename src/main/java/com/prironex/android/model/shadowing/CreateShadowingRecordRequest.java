/*
 * Collects all the inputs for scoring one shadowing recording in a single mutable object: the kind
 * of item, the ids of what was shadowed and of the learning context it belongs to, and the
 * recording's address and length. Nothing here ties the fields together or checks them. Which id
 * fields matter depends on type, and any field left unset stays null (or 0 for the duration). All
 * access goes through the paired getters and setters.
 */
package com.prironex.android.model.shadowing;

import java.io.Serializable;
import java.util.List;

/**
 * Scores one shadowing recording of a message, sentence, word or quick answer; type is a CreateShadowingRecordEnum name.
 */
public class CreateShadowingRecordRequest implements Serializable {
    /**
     * Held as a plain string, so a name that matches no CreateShadowingRecordEnum constant is not
     * rejected here.
     */
    private String type;
    private String scene;
    private String messageId;
    private String sentence;
    /**
     * Unlike the camel-case ids beside it, this one keeps an underscore, and its accessors
     * getWord_id and setWord_id use the same spelling.
     */
    private String word_id;
    private String quickQaId;
    private String inCoursePackageId;
    private String courseSectionLearningRecordId;
    private String sceneCourseUnitLearningRecordId;
    private String inProficiencyAssessmentRecordId;
    /**
     * Only the address of the recording is held here, not the audio itself.
     */
    private String audioFileUrl;
    /**
     * Whole seconds as an int, so parts of a second cannot be stored and an unset value reads as
     * 0.
     */
    private int audioFileDurationSeconds;
    /**
     * Starts null, not empty; the getter returns the stored list itself, so a caller that adds to
     * it changes this request.
     */
    private List<String> generateTypes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getWord_id() {
        return word_id;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public String getQuickQaId() {
        return quickQaId;
    }

    public void setQuickQaId(String quickQaId) {
        this.quickQaId = quickQaId;
    }

    public String getInCoursePackageId() {
        return inCoursePackageId;
    }

    public void setInCoursePackageId(String inCoursePackageId) {
        this.inCoursePackageId = inCoursePackageId;
    }

    public String getCourseSectionLearningRecordId() {
        return courseSectionLearningRecordId;
    }

    public void setCourseSectionLearningRecordId(String courseSectionLearningRecordId) {
        this.courseSectionLearningRecordId = courseSectionLearningRecordId;
    }

    public String getSceneCourseUnitLearningRecordId() {
        return sceneCourseUnitLearningRecordId;
    }

    public void setSceneCourseUnitLearningRecordId(String sceneCourseUnitLearningRecordId) {
        this.sceneCourseUnitLearningRecordId = sceneCourseUnitLearningRecordId;
    }

    public String getInProficiencyAssessmentRecordId() {
        return inProficiencyAssessmentRecordId;
    }

    public void setInProficiencyAssessmentRecordId(String inProficiencyAssessmentRecordId) {
        this.inProficiencyAssessmentRecordId = inProficiencyAssessmentRecordId;
    }

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public int getAudioFileDurationSeconds() {
        return audioFileDurationSeconds;
    }

    public void setAudioFileDurationSeconds(int audioFileDurationSeconds) {
        this.audioFileDurationSeconds = audioFileDurationSeconds;
    }

    public List<String> getGenerateTypes() {
        return generateTypes;
    }

    public void setGenerateTypes(List<String> generateTypes) {
        this.generateTypes = generateTypes;
    }
}
