/*
 * One day of the task centre's sign-in strip.
 */
package com.zallarix.app.entity;

/**
 * Mutable row for the sign-in strip: unlike the reply beans it has setters, so code fills title,
 * reward and signed for each day, and signed stays false until set.
 */
public class TaskSignInfoModel {
    private String title;
    private String reward;
    private boolean signed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
