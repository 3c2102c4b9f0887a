/*
 * Describes one vocabulary entry: its text, type and meanings, example sentences, UK and US
 * phonetic and speech strings, a WordPronunciation, the latest ShadowingRecordSummary and a
 * ShadowingLimit, the marked type, the collected state and several display flags. Most fields go
 * through paired getters and setters, but commonPhrases is a public field that is read and written
 * directly. Objects and lists start null and booleans start false.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import java.io.Serializable;
import java.util.List;

/**
 * A word or phrase of the vocabulary book; type is a WordTypeEnum name, markedType a wordMarkedTypeEnum name; show and showTip are UI state.
 */
public class Word implements Serializable {
    private String id;
    private String word;
    private String type;
    /**
     * One string per meaning; null until set, and getExplains returns this same list.
     */
    private List<String> explains;
    private List<Word_ExampleSentence> exampleSentences;
    private String ukPhonetic;
    private String usPhonetic;
    /**
     * Held as strings beside the phonetic text; their format is not checked here.
     */
    private String ukSpeech;
    private String usSpeech;
    /**
     * Null until set, and kept apart from the phonetic and speech strings, which are plain fields
     * of Word itself.
     */
    private WordPronunciation pronunciation;
    /**
     * The same summary type as the latestShadowingRecord field of Sentence; null means no record
     * has been attached.
     */
    private ShadowingRecordSummary latestShadowingRecord;
    /**
     * Its remainingCount and totalCount are not compared with anything in Word; the class only
     * stores the reference.
     */
    private ShadowingLimit shadowingLimit;
    /**
     * Takes the same kind of value as the type field of MarkWordRequest, but nothing here updates
     * it when such a request is built.
     */
    private String markedType;
    private boolean definitionVisible;
    /**
     * False until set; the collect and uncollect requests carry only an id, so building them does
     * not change this flag.
     */
    private boolean collected;
    private boolean show;
    private boolean showTip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getExplains() {
        return explains;
    }

    public void setExplains(List<String> explains) {
        this.explains = explains;
    }

    public List<Word_ExampleSentence> getExampleSentences() {
        return exampleSentences;
    }

    public void setExampleSentences(List<Word_ExampleSentence> exampleSentences) {
        this.exampleSentences = exampleSentences;
    }

    public String getUkPhonetic() {
        return ukPhonetic;
    }

    public void setUkPhonetic(String ukPhonetic) {
        this.ukPhonetic = ukPhonetic;
    }

    public String getUsPhonetic() {
        return usPhonetic;
    }

    public void setUsPhonetic(String usPhonetic) {
        this.usPhonetic = usPhonetic;
    }

    public String getUkSpeech() {
        return ukSpeech;
    }

    public void setUkSpeech(String ukSpeech) {
        this.ukSpeech = ukSpeech;
    }

    public String getUsSpeech() {
        return usSpeech;
    }

    public void setUsSpeech(String usSpeech) {
        this.usSpeech = usSpeech;
    }

    public WordPronunciation getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(WordPronunciation pronunciation) {
        this.pronunciation = pronunciation;
    }

    public ShadowingRecordSummary getLatestShadowingRecord() {
        return latestShadowingRecord;
    }

    public void setLatestShadowingRecord(ShadowingRecordSummary latestShadowingRecord) {
        this.latestShadowingRecord = latestShadowingRecord;
    }

    public ShadowingLimit getShadowingLimit() {
        return shadowingLimit;
    }

    public void setShadowingLimit(ShadowingLimit shadowingLimit) {
        this.shadowingLimit = shadowingLimit;
    }

    public String getMarkedType() {
        return markedType;
    }

    public void setMarkedType(String markedType) {
        this.markedType = markedType;
    }

    public boolean isDefinitionVisible() {
        return definitionVisible;
    }

    public void setDefinitionVisible(boolean definitionVisible) {
        this.definitionVisible = definitionVisible;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    /** Loaded on demand and then kept on the word. */
    public List<WordPhrase> commonPhrases;
}
