/*
 * Holds the totals of one sort run: counts of comparisons and swaps plus a duration. Each value is
 * set and read through plain accessors, with no checks on its range.
 */
package com.jalneria.sortingdemo;

public class SortStats {
    private int comparisons;
    private int swaps;
    private long duration;

    public SortStats() {

    }

    public int getComparisons() {
        return comparisons;
    }

    public void setComparisons(int comparisons) {
        this.comparisons = comparisons;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSwaps() {
        return swaps;
    }

    public void setSwaps(int swaps) {
        this.swaps = swaps;
    }

    public long getDuration() {
        return duration;
    }
}
