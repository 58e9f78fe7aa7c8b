/*
 * Groups the MergeItems written by a single merge call, in the order they were written;
 * getElements returns the live list, not a copy.
 */
package com.jalneria.sortingdemo.sorting;

import java.util.ArrayList;

public class MergeLevel {
    ArrayList<Integer> values = new ArrayList<>();
    ArrayList<MergeItem> elements = new ArrayList<>();

    public MergeLevel() {

    }

    public ArrayList<MergeItem> getElements() {
        return this.elements;
    }

    public void setElements(ArrayList<MergeItem> elements) {
        this.elements = elements;
    }
}
