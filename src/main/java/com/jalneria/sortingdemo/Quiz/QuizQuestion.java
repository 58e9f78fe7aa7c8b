/*
 * Holds one quiz question: its text, its answer options, the id of the correct option and an
 * explanation. The solution is stored as an option id rather than an array position, so reordering
 * the options array keeps the answer valid.
 */
package com.jalneria.sortingdemo.Quiz;

public class QuizQuestion {
    private String questionText;
    private QuizOption options[];
    /**
     * Defaults to 0 until set; it is compared against QuizOption ids, not indices.
     */
    private int solutionId = 0;
    private String explanation;

    public int getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(int solutionId) {
        this.solutionId = solutionId;
    }

    public QuizQuestion() {

    }

    public void setQuestionText(String text) {
        this.questionText = text;
    }

    public void setOptions(QuizOption options[]) {
        this.options = options;
    }

    public String getQuestionText() {

        return questionText;
    }

    public void setExplanation(String explanation){
        this.explanation = explanation;
    }

    public QuizOption[] getOptions() {

        return options;
    }

    public String getExplanation() {
        return explanation;
    }
}
