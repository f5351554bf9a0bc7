/*
 * The man's accost greeting (accost/getManAccost).
 */
package com.zallarix.app.entity;

public class AccostManLanguageInfo {
}
