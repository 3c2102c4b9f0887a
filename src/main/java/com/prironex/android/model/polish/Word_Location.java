/*
 * Serializable pair locating a word by start index and length, so it spans index to index + length
 * - 1; e.g. index 4 and length 5 cover positions 4 to 8.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;

/**
 * Where a word sits in the text.
 */
public class Word_Location implements Serializable {
    private int index;
    private int length;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
