/*
 * Carries a snapshot of one step of a sort: the algorithm name, the list of values, counters for
 * passes, comparisons and swaps, and the low, high and pivot indices being worked on. Every field
 * is read and written through simple accessors with no validation.
 */
package com.jalneria.sortingdemo;

import com.jalneria.sortingdemo.model.CellColor;

import java.util.ArrayList;
import java.util.List;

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

    // What the step producers write and the screens read.
    private int firstIndex = -1, secondIndex = -1, type, selectedIndex = -1, codeLine = -1;
    private String description;

    public void setComparisons(int comparisons) {
        this.compareCount = comparisons;
    }

    public void setSwaps(int swaps) {
        this.swapCount = swaps;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    /** 1 for a comparison, 2 for a swap; 0 when the producer sets none. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setMessage(String description) {
        this.description = description;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** The line of the algorithm's pseudocode this step stands on (PseudoCodeHighlighter's numbering), -1 if none. */
    public int getCodeLine() {
        return codeLine;
    }

    public void setCodeLine(int codeLine) {
        this.codeLine = codeLine;
    }

    /**
     * Each cell's value and colour: the compared pair in the accent colour, a swapped or placed
     * pair green, the selected cell red.
     */
    public List<CellColor> getColors() {
        List<CellColor> colors = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            int color = R.color.cell_default;
            if (i == firstIndex || i == secondIndex) {
                color = type == 1 ? R.color.colorAccent : R.color.green_500;
            }
            if (i == selectedIndex) {
                color = R.color.red_500;
            }
            colors.add(new CellColor(values.get(i), color));
        }
        return colors;
    }
}
