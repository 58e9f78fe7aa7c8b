/*
 * Holds one write made by a merge: the value placed and the array index it went to; toString falls
 * back to Object's identity form.
 */
package com.jalneria.sortingdemo.sorting;

public class MergeItem {
    int value;
    int index;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
