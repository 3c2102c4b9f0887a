/*
 * Holds translations in two forms side by side: a list of plain strings and a list of
 * TranslateBean objects. The class does not keep the two lists the same length or in step. Each is
 * set on its own and may be null.
 */
package com.prironex.android.model.translate;

import com.prironex.android.model.TranslateBean;
import java.io.Serializable;
import java.util.List;

/**
 * The translations of a text.
 */
public class GetTranslateResultResponse implements Serializable {
    private List<String> translatedContents;
    private List<TranslateBean> translatedResults;

    public List<String> getTranslatedContents() {
        return translatedContents;
    }

    public void setTranslatedContents(List<String> translatedContents) {
        this.translatedContents = translatedContents;
    }

    public List<TranslateBean> getTranslatedResults() {
        return translatedResults;
    }

    public void setTranslatedResults(List<TranslateBean> translatedResults) {
        this.translatedResults = translatedResults;
    }
}
