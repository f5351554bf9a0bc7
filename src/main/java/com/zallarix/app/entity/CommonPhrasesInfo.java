/*
 * One common chat phrase (label/getCommonPhrasesList).
 */
package com.zallarix.app.entity;

/**
 * Pairs a phrase id with its text; the text has no getter and is read only through toString.
 */
public class CommonPhrasesInfo {
    private String id;
    private String commonPhrases;

    public String getId() {
        return id;
    }

    /**
     * Returns the bare phrase text, or null if it was never filled.
     */
    @Override
    public String toString() {
        return commonPhrases;
    }
}
