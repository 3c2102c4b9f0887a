/*
 * Pairs a conversation object with a list of scene example sentences for a course section. Both
 * fields start null and change only through the setters, and the getters hand back the stored
 * references.
 */
package com.prironex.android.model.lesson.courseSection;

import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.lesson.challenge.CourseSectionContentConversation_SceneExampleSentences;

import java.io.Serializable;
import java.util.List;

public class CourseSectionContentConversation implements Serializable {
    private ConversationV2 conversation;
    /**
     * The element type comes from the challenge package even though this class sits in
     * courseSection, as the import shows.
     */
    private List<CourseSectionContentConversation_SceneExampleSentences> sceneExampleSentences;


    public ConversationV2 getConversation() {
        return conversation;
    }

    public void setConversation(ConversationV2 conversation) {
        this.conversation = conversation;
    }

    public List<CourseSectionContentConversation_SceneExampleSentences> getSceneExampleSentences() {
        return sceneExampleSentences;
    }

    public void setSceneExampleSentences(List<CourseSectionContentConversation_SceneExampleSentences> sceneExampleSentences) {
        this.sceneExampleSentences = sceneExampleSentences;
    }
}
