/*
 * Bundles the parts a course section can carry: words, an example conversation, practice, quizzes,
 * a challenge, a story and a learning record. Each part is a separate field with a plain getter
 * and setter, and nothing here links them or requires any to be present. Any of them can therefore
 * be null, and callers must test each part before use.
 */
package com.prironex.android.model.lesson.courseSection;

import com.prironex.android.model.lesson.challenge.CourseSectionChallenge;

import java.io.Serializable;

public class CourseSectionContent implements Serializable {
    private CourseSectionContentWords words;
    private CourseSectionContentConversation exampleConversation;
    private CourseSectionContentPractice practice;
    private CourseSectionContentQuizzes quizzes;
    /**
     * The only part whose type comes from the challenge package, as the import shows; the other
     * parts are courseSection types.
     */
    private CourseSectionChallenge challenge;
    private CourseSectionContentStory story;
    /**
     * Holds status and progress for the section rather than lesson content;
     * CourseSectionLearningRecord defines its id, status string and progress value.
     */
    private CourseSectionLearningRecord learningRecord;

    public CourseSectionContentWords getWords() {
        return words;
    }

    public void setWords(CourseSectionContentWords words) {
        this.words = words;
    }

    public CourseSectionContentConversation getExampleConversation() {
        return exampleConversation;
    }

    public void setExampleConversation(CourseSectionContentConversation exampleConversation) {
        this.exampleConversation = exampleConversation;
    }

    public CourseSectionContentPractice getPractice() {
        return practice;
    }

    public void setPractice(CourseSectionContentPractice practice) {
        this.practice = practice;
    }

    public CourseSectionLearningRecord getLearningRecord() {
        return learningRecord;
    }

    public void setLearningRecord(CourseSectionLearningRecord learningRecord) {
        this.learningRecord = learningRecord;
    }

    public CourseSectionContentQuizzes getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(CourseSectionContentQuizzes quizzes) {
        this.quizzes = quizzes;
    }

    public CourseSectionChallenge getChallenge() {
        return challenge;
    }

    public void setChallenge(CourseSectionChallenge challenge) {
        this.challenge = challenge;
    }

    public CourseSectionContentStory getStory() {
        return story;
    }

    public void setStory(CourseSectionContentStory story) {
        this.story = story;
    }
}
