/*
 * Carries the text to translate, a source and a target language code, and a scene string; all four
 * are plain strings, null until set.
 */
package com.prironex.android.model.translate;

import java.io.Serializable;

/**
 * Translates content between two LANG_CODE_* languages.
 */
public class GetTranslateResultRequest implements Serializable {
    private String content;
    /**
     * Stored as given; this class does not check that the two codes differ or that either one is a
     * LANG_CODE_ value.
     */
    private String fromLangCode;
    private String toLangCode;
    private String scene;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromLangCode() {
        return fromLangCode;
    }

    public void setFromLangCode(String fromLangCode) {
        this.fromLangCode = fromLangCode;
    }

    public String getToLangCode() {
        return toLangCode;
    }

    public void setToLangCode(String toLangCode) {
        this.toLangCode = toLangCode;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
