/*
 * Sorts the int array passed to the constructor in place by quicksort with a Hoare-style
 * partition, ascending or descending. The pivot is the truncated average of the first and last
 * values of the range, so it need not be one of the elements. The Steps methods add a SortStep
 * holding a full copy of the array for every pointer advance and every swap, appending to one list
 * kept on the instance; the plain methods only update the comparison and swap counters that
 * getStats reports. Bounds are inclusive.
 */
package com.jalneria.sortingdemo.sorting;

import com.jalneria.sortingdemo.SortStats;
import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;

public class QuickSorter {

    private int[] array;
    private int comparisons = 0;
    private int swaps = 0;
    private long elapsedNanos = 0;

    /**
     * Shared by both Steps sorts across recursion and across calls; it is never cleared.
     */
    private ArrayList<SortStep> steps = new ArrayList<>();

    public QuickSorter(int[] arr) {
        this.array = arr;
    }

    public SortStats getStats() {
        SortStats stats = new SortStats();
        stats.setComparisons(this.comparisons);
        stats.setSwaps(this.swaps);
        stats.setDuration(this.elapsedNanos);

        return stats;
    }

    public ArrayList<SortStep> quickSortAscendingSteps(int low, int high) {
        long start = System.nanoTime();

        // A range of zero or one cell, or one with high below low, needs no work; it returns
        // before elapsedNanos is set.
        if (high - low <= 0) return this.steps;

        // Average of the end values, truncated: for 3 and 8 the pivot is 5. Because the pivot lies
        // between those two values, the first scans from each side stop inside the range, at low
        // or high at the latest.
        int pivot = (this.array[low] + this.array[high]) / 2;

        int i = low;
        int j = high;

        while (i <= j) {
            while (array[i] < pivot) {
                // Only comparisons that advance a pointer are counted; the comparison that ends
                // each scan is not.
                this.comparisons++;

                SortStep step = new SortStep();
                // toList copies the array, so later swaps do not change this step's snapshot.
                step.setValues(toList(array));
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                // Type 1 marks a scan step and type 2 a swap.
                step.setType(1);
                step.setMessage(array[i] + " is less than pivot " + pivot);
                step.setComparisons(this.comparisons);

                this.steps.add(step);
                i++;
            }

            while (array[j] > pivot) {
                this.comparisons++;

                SortStep step = new SortStep();
                step.setValues(toList(array));
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setType(1);
                step.setMessage(array[j] + " is greater than pivot " + pivot);
                step.setComparisons(this.comparisons);

                this.steps.add(step);

                j--;
            }

            // Pointers that stop on the same cell swap it with itself, and that still counts as a
            // swap.
            if (i <= j) {
                int temp = array[i];
                array[i] = array[j];
                array[j] = temp;
                this.swaps++;

                SortStep step = new SortStep();
                step.setValues(toList(array));
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setType(2);
                // The message reads the array after the swap, so swapping 7 at i with 2 at j reads
                // Swapped 2 and 7.
                step.setMessage("Swapped " + array[i] + " and " + array[j] + " | Pivot is " + pivot);
                step.setComparisons(this.comparisons);

                this.steps.add(step);

                i++;
                j--;
            }
        }

        // After the loop i > j: low..j holds values no greater than the pivot, i..high values no
        // less, and any cell between them equals the pivot, so low..i - 1 and i..high cover the
        // whole range.
        quickSortAscendingSteps(low, i - 1);
        quickSortAscendingSteps(i, high);

        long end = System.nanoTime();

        // Every recursive call that passes the size check overwrites this, and the outermost call
        // finishes last, so after a full sort it holds the time of the whole sort, snapshot
        // building included.
        this.elapsedNanos = end - start;

        return this.steps;
    }

    /**
     * Boxes each value into a new list, giving each step its own snapshot.
     */
    ArrayList<Integer> toList(int[] array) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i : array) {
            arrayList.add(i);
        }

        return arrayList;
    }

    /**
     * Mirror of quickSortAscendingSteps: the left scan skips values above the pivot and the right
     * scan values below it, so larger values end up first.
     */
    public ArrayList<SortStep> quickSortDescendingSteps(int low, int high) {
        long start = System.nanoTime();

        if (high - low <= 0) return this.steps;

        int pivot = (this.array[low] + this.array[high]) / 2;

        int i = low;
        int j = high;

        while (i <= j) {
            while (array[i] > pivot) {
                this.comparisons++;

                SortStep step = new SortStep();
                step.setValues(toList(array));
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setType(1);
                step.setMessage(array[i] + " is greater than pivot " + pivot);
                step.setComparisons(this.comparisons);

                this.steps.add(step);
                i++;
            }

            while (array[j] < pivot) {
                this.comparisons++;

                SortStep step = new SortStep();
                step.setValues(toList(array));
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setType(1);
                step.setMessage(array[j] + " is less than pivot " + pivot);
                step.setComparisons(this.comparisons);

                this.steps.add(step);

                j--;
            }

            if (i <= j) {
                int temp = array[i];
                array[i] = array[j];
                array[j] = temp;
                this.swaps++;

                SortStep step = new SortStep();
                step.setValues(toList(array));
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setComparisons(this.comparisons);
                step.setType(2);
                step.setMessage("Swapped " + array[i] + " and " + array[j] + " | Pivot is " + pivot);
                this.steps.add(step);

                i++;
                j--;
            }
        }

        // Recurses on low..j rather than low..i - 1; any cell between j and i equals the pivot and
        // is already in place.
        quickSortDescendingSteps(low, j);
        quickSortDescendingSteps(i, high);

        long end = System.nanoTime();

        this.elapsedNanos = end - start;

        return this.steps;
    }

    /**
     * Same partition and recursion as quickSortAscendingSteps without steps or timing; the
     * counters still accumulate.
     */
    public void quickSortAscending(int low, int high) {
        if (high - low <= 0) return;

        int pivot = (this.array[low] + this.array[high]) / 2;

        int i = low;
        int j = high;

        while (i <= j) {
            while (array[i] < pivot) {
                i++;
                this.comparisons++;
            }

            while (array[j] > pivot) {
                j--;
                this.comparisons++;
            }

            if (i <= j) {
                int temp = array[i];
                array[i] = array[j];
                array[j] = temp;
                this.swaps++;

                i++;
                j--;
            }
        }

        quickSortAscending(low, i - 1);
        quickSortAscending(i, high);
    }

    /**
     * Descending counterpart of quickSortAscending, splitting at j and i like
     * quickSortDescendingSteps.
     */
    public void quickSortDescending(int low, int high) {
        if (high - low <= 0) return;

        int pivot = (this.array[low] + this.array[high]) / 2;

        int i = low;
        int j = high;

        while (i <= j) {
            while (array[i] > pivot) {
                i++;
                this.comparisons++;
            }

            while (array[j] < pivot) {
                j--;
                this.comparisons++;
            }

            if (i <= j) {
                int temp = array[i];
                array[i] = array[j];
                array[j] = temp;
                this.swaps++;

                i++;
                j--;
            }
        }

        quickSortDescending(low, j);
        quickSortDescending(i, high);
    }
}
