/*
 * One common chat phrase (label/getCommonPhrasesList).
 */
package com.zallarix.app.entity;

public class CommonPhrasesInfo {
}
