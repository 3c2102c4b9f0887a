/*
 * Serializable system-message model: messageType names the kind, and each of the other four fields
 * is a separate, nullable payload. Setters store values as given and nothing in the class ties a
 * payload to a type, so a message may carry any mix of payloads and each reader must null-check
 * the one it needs.
 */
package com.prironex.android.model.message;

import com.prironex.android.model.conversationV2.StudyPlanCustomizationResult;
import java.io.Serializable;

/**
 * A system message: messageType is a SystemMessageEnum name; the other fields go with their type.
 */
public class Message_SystemMessage implements Serializable {
    /**
     * Stored as a plain String, so any text fits, including names the enum lacks; converting it
     * with an enum's valueOf throws IllegalArgumentException on such a name.
     */
    private String messageType;
    private String scenarioDescription;
    private CourseCustomizationResult courseCustomizationResult;
    /**
     * This result type comes from the conversationV2 package, while the course result above is
     * from this package.
     */
    private StudyPlanCustomizationResult studyPlanCustomizationResult;
    private Message_NextStepSuggestions nextStepSuggestions;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getScenarioDescription() {
        return scenarioDescription;
    }

    public void setScenarioDescription(String scenarioDescription) {
        this.scenarioDescription = scenarioDescription;
    }

    public CourseCustomizationResult getCourseCustomizationResult() {
        return courseCustomizationResult;
    }

    public void setCourseCustomizationResult(CourseCustomizationResult courseCustomizationResult) {
        this.courseCustomizationResult = courseCustomizationResult;
    }

    public StudyPlanCustomizationResult getStudyPlanCustomizationResult() {
        return studyPlanCustomizationResult;
    }

    public void setStudyPlanCustomizationResult(StudyPlanCustomizationResult studyPlanCustomizationResult) {
        this.studyPlanCustomizationResult = studyPlanCustomizationResult;
    }

    public Message_NextStepSuggestions getNextStepSuggestions() {
        return nextStepSuggestions;
    }

    public void setNextStepSuggestions(Message_NextStepSuggestions nextStepSuggestions) {
        this.nextStepSuggestions = nextStepSuggestions;
    }
}
