/*
 * Wraps the list of Word items of one section in a serializable bean. The list reference is stored
 * and returned as given and is null until set.
 */
package com.prironex.android.model.lesson.courseSection;

import com.prironex.android.model.vocabulary.Word;
import java.io.Serializable;
import java.util.List;

/**
 * The words of a section.
 */
public class CourseSectionContentWords implements Serializable {
    private List<Word> words;

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }
}
