package com.jalneria.sortingdemo.sorting;

import java.util.ArrayList;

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
}
