/*
 * Holds the ordered list of WordQuerySort_Field entries that the collected, learned and read word
 * requests use for sorting. The list is stored by reference.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;
import java.util.List;

public class WordQuerySort implements Serializable {
    private List<WordQuerySort_Field>  fields;

    public List<WordQuerySort_Field> getFields() {
        return fields;
    }

    public void setFields(List<WordQuerySort_Field> fields) {
        this.fields = fields;
    }
}
