package com.jalneria.sortingdemo.sorting;

import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.model.CellColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds display state for one array being sorted: its values, a position, a selected index and a
 * text label.
 */
public class SortState {
    private ArrayList<Integer> values = new ArrayList<>();
    private int position;
    private Boolean sorted = false;
    private Boolean ready = false;
    /**
     * Minus one means no element is selected.
     */
    private int selected = -1;
    private String label = "";
    private int codeLine = -1, comparisons, swaps;

    public ArrayList<Integer> getValues() {
        return this.values;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getValues.
     */
    public void setValues(ArrayList<Integer> values) {
        this.values = values;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSorted(Boolean sorted) {
        this.sorted = sorted;
    }

    public Boolean getSorted() {
        return sorted;
    }

    public int getSelected() {
        return selected;
    }

    public int getPosition() {
        return this.position;
    }

    public String getLabel() {
        return this.label;
    }

    /** The line of the pseudocode this step stands on (PseudoCodeHighlighter's numbering), -1 if none. */
    public int getCodeLine() {
        return codeLine;
    }

    public void setCodeLine(int codeLine) {
        this.codeLine = codeLine;
    }

    /** The comparisons and swaps made up to this step. */
    public int getComparisons() {
        return comparisons;
    }

    public void setComparisons(int comparisons) {
        this.comparisons = comparisons;
    }

    public int getSwaps() {
        return swaps;
    }

    public void setSwaps(int swaps) {
        this.swaps = swaps;
    }

    /**
     * Each cell's value and colour: the selected cell in the accent colour while it shifts, red
     * when the value is placed after moving, green when it stays.
     */
    public List<CellColor> getColors() {
        List<CellColor> colors = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            int color = R.color.cell_default;
            if (i == selected) {
                color = sorted ? R.color.colorAccent : (ready ? R.color.red_500 : R.color.green_500);
            }
            colors.add(new CellColor(values.get(i), color));
        }
        return colors;
    }
}
