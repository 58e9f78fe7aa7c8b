/*
 * Holds one answer choice of a quiz question: its display text and the numeric id that the
 * question's solution id is matched against.
 */
package com.jalneria.sortingdemo.Quiz;

public class QuizOption {
    private String text;
    private int id = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public QuizOption() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {

        return text;
    }
}
