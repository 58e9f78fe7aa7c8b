/*
 * Sorts the int array passed to the constructor in place by top-down merge sort, in ascending or
 * descending order. The plain methods count comparisons and element writes for getStats, while the
 * Steps methods record each merge as a MergeLevel in a list kept on the instance and return that
 * list. Each sort method splits l..h at mid, sorts both halves recursively, then calls its merge
 * with mid + 1 as the start of the right run, so a merge always sees two adjacent sorted runs.
 * Bounds are inclusive, so a whole array is 0 to length - 1.
 */
package com.jalneria.sortingdemo.sorting;

import android.util.Log;

import com.jalneria.sortingdemo.SortStats;

import java.util.ArrayList;

public class MergeSorter {
    private int[] array;
    /**
     * Incremented once per head comparison in mergeAscending and mergeDescending only; never
     * reset, so it adds up across sorts on one instance.
     */
    private int comparisons = 0;
    /**
     * Counts every value written back into the array by the plain merges, including the leftover
     * copies; getStats reports it as swaps.
     */
    private int moves = 0;
    private long elapsedNanos = 0;
    /**
     * Shared by both Steps sorts and returned by them; one MergeLevel is appended per merge,
     * deepest merges first, since each merge runs after its two recursive calls.
     */
    private ArrayList<MergeLevel> steps = new ArrayList<>();

    /**
     * Keeps the reference, so sorting rearranges the caller's array rather than a copy.
     */
    public MergeSorter(int array[]) {
        this.array = array;
    }

    public SortStats getStats() {
        SortStats stats = new SortStats();
        stats.setComparisons(this.comparisons);
        stats.setSwaps(this.moves);
        stats.setDuration(this.elapsedNanos);

        return stats;
    }

    /**
     * Sorts the inclusive range l..h; an empty or one-element range returns at once. Levels
     * accumulate in one shared list across calls, so a second run on the same instance appends to
     * the first.
     */
    public ArrayList<MergeLevel> mergeSortAscendingSteps(int l, int h) {
        if (l >= h) return steps;
        // Written as an offset from l so the sum l + h is never formed and cannot overflow; for l
        // = 0, h = 3 it gives 1, splitting into 0..1 and 2..3.
        int mid = (h - l) / 2 + l;

        System.out.println();
        mergeSortAscendingSteps(l, mid);
        mergeSortAscendingSteps(mid + 1, h);
        mergeAscendingSteps(l, mid + 1, h);
        return this.steps;
    }

    public void mergeAscendingSteps(int l, int mid, int h) {
        // Here mid is the first index of the right run, so the left run holds mid - l cells and
        // the right run h - mid + 1; for l = 0, mid = 2, h = 3 both are 2.
        int l1 = mid - 1 - l + 1;
        int l2 = h - (mid - 1);

        int[] lin1 = new int[l1];
        int[] lin2 = new int[l2];
        int k;

        // Both runs are copied out first because writing into array from l onward would overwrite
        // left-run values not yet read.
        for (k = 0; k < lin1.length; k++) {
            lin1[k] = array[l + k];
        }

        for (k = 0; k < lin2.length; k++) {
            lin2[k] = array[mid + k];
        }

        int left = 0, right = 0; // indexes

        ArrayList<MergeItem> elements = new ArrayList<>();

        while (left < l1 && right < l2) {
            // Each item records the position just written and its new value, taken before l
            // advances.
            MergeItem item = new MergeItem();

            // Using <= takes the left value on ties, so equal values keep their original order.
            if (lin1[left] <= lin2[right]) {
                array[l] = lin1[left];
                ++left;

                item.setValue(array[l]);
                item.setIndex(l);
            } else {
                array[l] = lin2[right];
                ++right;

                item.setIndex(l);
                item.setValue(array[l]);
            }

            elements.add(item);
            // l now serves as the write cursor and ends at h + 1.
            ++l;
        }

        // The main loop stops as soon as either run is used up, so only one of these two leftover
        // loops copies anything.
        while (left < l1) {
            MergeItem item = new MergeItem();
            array[l] = lin1[left];
            item.setValue(array[l]);
            item.setIndex(l);
            ++left;
            ++l;
            elements.add(item);
        }

        while (right < l2) {
            MergeItem item = new MergeItem();
            array[l] = lin2[right];
            item.setValue(array[l]);
            item.setIndex(l);
            elements.add(item);
            ++right;
            ++l;
        }

        MergeLevel level = new MergeLevel();

        level.setElements(elements);
        this.steps.add(level);
    }

    /**
     * Same recursion as mergeSortAscendingSteps but records no levels; only the counters change.
     */
    public void mergeSortAscending(int l, int h) {
        if (l >= h) return;

        int mid = (h - l) / 2 + l;

        System.out.println();
        mergeSortAscending(l, mid);
        mergeSortAscending(mid + 1, h);
        mergeAscending(l, mid + 1, h);
    }

    /**
     * Same merge as mergeAscendingSteps, counting comparisons and writes instead of building
     * MergeItems.
     */
    public void mergeAscending(int l, int mid, int h) {
        int l1 = mid - 1 - l + 1;
        int l2 = h - (mid - 1);

        int[] lin1 = new int[l1];
        int[] lin2 = new int[l2];
        int k;

        for (k = 0; k < lin1.length; k++) {
            lin1[k] = array[l + k];
        }

        for (k = 0; k < lin2.length; k++) {
            lin2[k] = array[mid + k];
        }

        int left = 0, right = 0; // indexes

        while (left < l1 && right < l2) {
            // One comparison for each pair of heads compared; the leftover copies below compare
            // nothing.
            this.comparisons++;

            if (lin1[left] <= lin2[right]) {
                // Each branch writes exactly one value, so moves rises by one per output cell and
                // a merge of n cells always adds n.
                this.moves++;
                array[l] = lin1[left];
                ++left;
            } else {
                this.moves++;
                array[l] = lin2[right];
                ++right;
            }

            ++l;
        }

        while (left < l1) {
            this.moves++;
            array[l] = lin1[left];
            ++left;
            ++l;
        }

        while (right < l2) {
            this.moves++;
            array[l] = lin2[right];
            ++right;
            ++l;
        }
    }

    /**
     * Mirror of mergeSortAscendingSteps that merges larger values first; its levels go into the
     * same shared list.
     */
    public ArrayList<MergeLevel> mergeSortDescendingSteps(int l, int h) {
        if (l >= h) return steps;
        int mid = (h - l) / 2 + l;

        System.out.println();
        mergeSortDescendingSteps(l, mid);
        mergeSortDescendingSteps(mid + 1, h);
        mergeDescendingSteps(l, mid + 1, h);
        return this.steps;
    }

    public void mergeDescendingSteps(int l, int mid, int h) {
        int l1 = mid - 1 - l + 1;
        int l2 = h - (mid - 1);

        int[] lin1 = new int[l1];
        int[] lin2 = new int[l2];
        int k;

        for (k = 0; k < lin1.length; k++) {
            lin1[k] = array[l + k];
        }

        for (k = 0; k < lin2.length; k++) {
            lin2[k] = array[mid + k];
        }

        int left = 0, right = 0; // indexes

        ArrayList<MergeItem> elements = new ArrayList<>();

        while (left < l1 && right < l2) {
            MergeItem item = new MergeItem();

            // Using >= puts the larger head first and takes the left value on ties, keeping equal
            // values in their original order.
            if (lin1[left] >= lin2[right]) {
                array[l] = lin1[left];
                ++left;

                item.setValue(array[l]);
                item.setIndex(l);
            } else {
                array[l] = lin2[right];
                ++right;

                item.setIndex(l);
                item.setValue(array[l]);
            }

            elements.add(item);
            ++l;
        }

        while (left < l1) {
            MergeItem item = new MergeItem();
            array[l] = lin1[left];
            item.setValue(array[l]);
            item.setIndex(l);
            ++left;
            ++l;
            elements.add(item);
        }

        while (right < l2) {
            MergeItem item = new MergeItem();
            array[l] = lin2[right];
            item.setValue(array[l]);
            item.setIndex(l);
            elements.add(item);
            ++right;
            ++l;
        }
        // After each merge the whole array, not just l..h, is written to the Android debug log as
        // space-separated values.
        StringBuilder str = new StringBuilder();

        for (int i = 0; i < array.length; i++) {
            str.append(array[i] + " ");
        }

        Log.d("Array = ", str.toString());

        MergeLevel level = new MergeLevel();

        level.setElements(elements);
        this.steps.add(level);
    }

    /**
     * Plain descending sort with the same split as the others, counting through mergeDescending.
     */
    public void mergeSortDescending(int l, int h) {
        if (l >= h) return;
        int mid = (h - l) / 2 + l;

        System.out.println();
        mergeSortDescending(l, mid);
        mergeSortDescending(mid + 1, h);
        mergeDescending(l, mid + 1, h);
    }

    public void mergeDescending(int l, int mid, int h) {
        int l1 = mid - 1 - l + 1;
        int l2 = h - (mid - 1);

        int[] lin1 = new int[l1];
        int[] lin2 = new int[l2];
        int k;

        for (k = 0; k < lin1.length; k++) {
            lin1[k] = array[l + k];
        }

        for (k = 0; k < lin2.length; k++) {
            lin2[k] = array[mid + k];
        }

        int left = 0, right = 0; // indexes

        while (left < l1 && right < l2) {
            this.comparisons++;

            // Ties go to the left run, as in the Steps version.
            if (lin1[left] >= lin2[right]) {
                this.moves++;
                array[l] = lin1[left];
                ++left;
            } else {
                this.moves++;
                array[l] = lin2[right];
                ++right;
            }

            ++l;
        }

        while (left < l1) {
            this.moves++;
            array[l] = lin1[left];
            ++left;
            ++l;
        }

        while (right < l2) {
            this.moves++;
            array[l] = lin2[right];
            ++right;
            ++l;
        }
    }
}
