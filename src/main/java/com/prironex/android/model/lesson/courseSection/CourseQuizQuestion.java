/*
 * Holds one quiz question: its text, its options, the index of the right option, bilingual
 * explanation and knowledge-point texts, the dialogue it draws on and the reward for a correct
 * answer. It is a serializable bean with no logic, so every rule about these fields is left to
 * callers.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;
import java.util.List;

/**
 * A quiz question; answerIdx is the index of the right option.
 */
public class CourseQuizQuestion implements Serializable {
    private String id;
    private String question;
    /**
     * The getter and setter pass this list reference through without copying it.
     */
    private List<String> options;
    /**
     * Nothing checks answerIdx against options. With 4 options the valid range is 0 to 3, and an
     * unset answerIdx reads as 0, which is the same as marking the first option as right.
     */
    private int answerIdx;
    private CourseQuizQuestion_Text answerDescription;
    private CourseQuizQuestion_Text knowledgePoint;
    private CourseQuizQuestion_Dialogue basedOnDialogue;
    private CourseQuizQuestionReward answerCorrectReward;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public int getAnswerIdx() {
        return answerIdx;
    }

    public void setAnswerIdx(int answerIdx) {
        this.answerIdx = answerIdx;
    }

    public CourseQuizQuestion_Text getAnswerDescription() {
        return answerDescription;
    }

    public void setAnswerDescription(CourseQuizQuestion_Text answerDescription) {
        this.answerDescription = answerDescription;
    }

    public CourseQuizQuestion_Text getKnowledgePoint() {
        return knowledgePoint;
    }

    public void setKnowledgePoint(CourseQuizQuestion_Text knowledgePoint) {
        this.knowledgePoint = knowledgePoint;
    }

    public CourseQuizQuestion_Dialogue getBasedOnDialogue() {
        return basedOnDialogue;
    }

    public void setBasedOnDialogue(CourseQuizQuestion_Dialogue basedOnDialogue) {
        this.basedOnDialogue = basedOnDialogue;
    }

    public CourseQuizQuestionReward getAnswerCorrectReward() {
        return answerCorrectReward;
    }

    public void setAnswerCorrectReward(CourseQuizQuestionReward answerCorrectReward) {
        this.answerCorrectReward = answerCorrectReward;
    }
}
