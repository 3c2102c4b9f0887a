/*
 * Serializable wrapper that carries a single Sentence from the shadowing package, with a plain
 * getter and setter.
 */
package com.prironex.android.model;

import com.prironex.android.model.shadowing.Sentence;

import java.io.Serializable;

public class GetOrCreateSentenceResponse implements Serializable {

    private Sentence sentence;

    public Sentence getSentence() {
        return sentence;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }

}
