/*
 * Models a section's story: a name, the story text and its translation, the words it was generated
 * from, and the story split into message sentences. Each field has a plain getter and setter.
 * Nothing checks that sentences match the story text or that the word list is non-empty.
 */
package com.prironex.android.model.lesson.courseSection;

import com.prironex.android.model.message.Message;

import java.io.Serializable;
import java.util.List;

public class CourseSectionContentStory implements Serializable {
    private String name;
    private String story;
    private String storyTranslation;
    private List<String> generatedFromWords;
    /**
     * Holds Message objects rather than plain strings, unlike generatedFromWords.
     */
    private List<Message> sentences;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getStoryTranslation() {
        return storyTranslation;
    }

    public void setStoryTranslation(String storyTranslation) {
        this.storyTranslation = storyTranslation;
    }

    public List<String> getGeneratedFromWords() {
        return generatedFromWords;
    }

    public void setGeneratedFromWords(List<String> generatedFromWords) {
        this.generatedFromWords = generatedFromWords;
    }

    public List<Message> getSentences() {
        return sentences;
    }

    public void setSentences(List<Message> sentences) {
        this.sentences = sentences;
    }
}
