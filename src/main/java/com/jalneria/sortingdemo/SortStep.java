/*
 * Carries a snapshot of one step of a sort: the algorithm name, the list of values, counters for
 * passes, comparisons and swaps, and the low, high and pivot indices being worked on. Every field
 * is read and written through simple accessors with no validation.
 */
package com.jalneria.sortingdemo;

import java.util.ArrayList;

public class SortStep {
    private String algorithmName;
    private ArrayList<Integer> values = new ArrayList<>();
    /**
     * Of this multi-declaration only swapCount, the three indices and currentStep have explicit
     * initializers. passCount and compareCount start at Java's default of 0, and the low, high and
     * pivot indices hold -1 until a setter is called.
     */
    private int passCount, compareCount, swapCount = 0, lowIndex = -1, highIndex = -1, pivotIndex = -1, currentStep = 0;

    public int getLowIndex() {
        return lowIndex;
    }

    public void setPivotIndex(int pivotIndex) {
        this.pivotIndex = pivotIndex;
    }

    public void setAlgorithmName(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    /**
     * The caller's list is stored by reference, replacing the initial empty list, so later changes
     * the caller makes to that list show through getValues.
     */
    public void setValues(ArrayList<Integer> values) {
        this.values = values;
    }

    public int getHighIndex() {
        return highIndex;
    }

    public void setSwapCount(int swapCount) {
        this.swapCount = swapCount;
    }

    public ArrayList<Integer> getValues() {
        return values;
    }

    public void setCompareCount(int compareCount) {
        this.compareCount = compareCount;
    }

    public int getCompareCount() {
        return compareCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setLowIndex(int lowIndex) {
        this.lowIndex = lowIndex;
    }

    public int getSwapCount() {
        return swapCount;
    }

    public void setHighIndex(int highIndex) {
        this.highIndex = highIndex;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }

    public int getPivotIndex() {
        return pivotIndex;
    }
}
