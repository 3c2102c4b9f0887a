package com.prironex.android.model.lesson;

import com.prironex.android.model.polish.PolishReport;
import java.io.Serializable;

/**
 * A row of a lesson list: text and its translation; polishReport is set for sentences.
 */
public class lessonListContentItem implements Serializable {
    private String content;
    private String translation;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public PolishReport polishReport;
}
