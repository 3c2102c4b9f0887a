/*
 * Serializable settings snapshot holding typed objects where SaveSettingsRequest holds raw values.
 * It keeps a CourseDifficulty in place of the request's Integer preference, and AIVirtualHuman and
 * ConversationBgFile objects in place of its id strings. It also carries an English pronunciation
 * string that the request has no field for. Getters and setters pass references through unchanged,
 * and each field is null until its setter runs.
 */
package com.prironex.android.model.settingsave;

import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.lesson.customization.CourseDifficulty;

import java.io.Serializable;

public class SettingsV2 implements Serializable {
    private CourseDifficulty difficultyPreference;                                   //难度偏好
    private AIVirtualHuman aiVirtualHuman;                                   //AI虚拟人
    private ConversationBgFile conversationBg;                                   //会话背景
    /**
     * Free text with no enum or check behind it, so any string, including null, is held as given.
     */
    private String englishPronunciation;                                   //会话英文发音

    public CourseDifficulty getDifficultyPreference() {
        return difficultyPreference;
    }

    public void setDifficultyPreference(CourseDifficulty difficultyPreference) {
        this.difficultyPreference = difficultyPreference;
    }

    public AIVirtualHuman getAiVirtualHuman() {
        return aiVirtualHuman;
    }

    public void setAiVirtualHuman(AIVirtualHuman aiVirtualHuman) {
        this.aiVirtualHuman = aiVirtualHuman;
    }

    public ConversationBgFile getConversationBg() {
        return conversationBg;
    }

    public void setConversationBg(ConversationBgFile conversationBg) {
        this.conversationBg = conversationBg;
    }

    public String getEnglishPronunciation() {
        return englishPronunciation;
    }

    public void setEnglishPronunciation(String englishPronunciation) {
        this.englishPronunciation = englishPronunciation;
    }
}
