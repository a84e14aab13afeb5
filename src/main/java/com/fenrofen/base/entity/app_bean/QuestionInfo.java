package com.fenrofen.base.entity.app_bean;

/** One question category of the feedback form: its text and its state (0 as listed). */
public class QuestionInfo {
    private final String question;
    private final int state;

    public QuestionInfo(String question, int state) {
        this.question = question;
        this.state = state;
    }

    public String getQuestion() {
        return question;
    }
}
