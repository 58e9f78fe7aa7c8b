/*
 * Sorts the int array passed to the constructor in place by selection sort, in ascending or
 * descending order. The Steps methods work from the end, each pass choosing the extreme of 0..i
 * and swapping it into i, and return a new list of SortStep snapshots for each call. The plain
 * methods work from the front, placing the extreme of i..end at i. Each sort method adds to
 * comparison and swap counters that are never reset and overwrites elapsedNanos; getStats reads
 * all three.
 */
package com.jalneria.sortingdemo.sorting;

import com.jalneria.sortingdemo.SortStats;
import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;

public class SelectionSorter {
    private int[] array;
    private int swaps = 0;
    private int comparisons = 0;
    private long elapsedNanos = 0;

    public SelectionSorter(int[] array) {
        this.array = array;
    }

    /**
     * Each pass finds the smallest of 0..i and swaps it into position i, so the smallest values
     * collect at the end and the array ends up in descending order.
     */
    public ArrayList<SortStep> selectionSortDescendingSteps() {
        // The step list is local, so each call starts with an empty one; an empty or one-element
        // array yields no steps.
        ArrayList<SortStep> steps = new ArrayList<>();

        long start = System.nanoTime();

        for (int i = array.length - 1; i > 0; i--) {
            // The candidate starts at 0, so the inner loop begins at 1 and compares cells 1..i
            // against it.
            int index = 0;

            for (int j = 1; j <= i; j++) {
                this.comparisons++;

                // Recorded before the test: selectedIndex is the candidate so far and secondIndex
                // the cell being compared.
                SortStep step = new SortStep();
                step.setComparisons(this.comparisons);
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setSelectedIndex(index);
                step.setValues(toList(array));
                step.setType(1);
                step.setMessage("Searching the smallest element which is currently " + array[index]);

                steps.add(step);

                // Strict < keeps the earliest of equal minimums as the candidate.
                if (array[j] < array[index]) {
                    // A second type 1 step shows the candidate moving to j.
                    SortStep newIndexStep = new SortStep();
                    newIndexStep.setComparisons(this.comparisons);
                    newIndexStep.setSwaps(this.swaps);
                    newIndexStep.setFirstIndex(i);
                    newIndexStep.setSecondIndex(j);
                    newIndexStep.setSelectedIndex(j);
                    newIndexStep.setValues(toList(array));
                    newIndexStep.setType(1);
                    newIndexStep.setMessage("Searching the smallest element which is currently " + array[j]);

                    steps.add(newIndexStep);

                    index = j;
                }
            }

            // No swap and no step when the extreme is already at i, so swaps counts only real
            // exchanges.
            if (index != i) {
                int temp = this.array[index];
                array[index] = array[i];
                array[i] = temp;
                this.swaps++;

                SortStep step = new SortStep();
                step.setComparisons(this.comparisons);
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(index);
                step.setSelectedIndex(index);
                step.setValues(toList(array));
                step.setType(2);
                // Read after the swap, so array[i] is the value just placed and array[index] the
                // one moved out.
                step.setMessage(array[i] + " is swapped with " + array[index]);

                steps.add(step);
            }
        }

        elapsedNanos = System.nanoTime() - start;

        return steps;
    }

    /**
     * Copies the array into a new boxed list so each step keeps its own snapshot.
     */
    ArrayList<Integer> toList(int[] array) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i : array) {
            arrayList.add(i);
        }

        return arrayList;
    }

    /**
     * Mirror of the descending version: each pass moves the largest of 0..i to i, so the largest
     * values gather at the end and the array ends ascending.
     */
    public ArrayList<SortStep> selectionSortAscendingSteps() {
        ArrayList<SortStep> steps = new ArrayList<>();
        long start = System.nanoTime();

        for (int i = array.length - 1; i > 0; i--) {
            int index = 0;

            for (int j = 1; j <= i; j++) {
                this.comparisons++;

                SortStep step = new SortStep();
                step.setComparisons(this.comparisons);
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(j);
                step.setSelectedIndex(index);
                step.setValues(toList(array));
                step.setType(1);
                step.setMessage("Searching the highest element which is currently " + array[index]);

                steps.add(step);

                // Strict > keeps the earliest of equal maximums as the candidate.
                if (array[j] > array[index]) {
                    SortStep newIndexStep = new SortStep();
                    newIndexStep.setComparisons(this.comparisons);
                    newIndexStep.setSwaps(this.swaps);
                    newIndexStep.setFirstIndex(i);
                    newIndexStep.setSecondIndex(j);
                    newIndexStep.setSelectedIndex(j);
                    newIndexStep.setValues(toList(array));
                    newIndexStep.setType(1);
                    newIndexStep.setMessage("Searching the highest element which is currently " + array[j]);

                    steps.add(newIndexStep);

                    index = j;
                }
            }

            if (index != i) {
                int temp = this.array[index];
                array[index] = array[i];
                array[i] = temp;
                this.swaps++;

                SortStep step = new SortStep();
                step.setComparisons(this.comparisons);
                step.setSwaps(this.swaps);
                step.setFirstIndex(i);
                step.setSecondIndex(index);
                step.setSelectedIndex(index);
                step.setValues(toList(array));
                step.setType(2);
                step.setMessage(array[i] + " is swapped with " + array[index]);

                steps.add(step);
            }
        }

        // The time covers building every snapshot as well as the sort itself.
        this.elapsedNanos = System.nanoTime() - start;

        return steps;
    }

    /**
     * Each pass looks for the minimum of i..end, starting from the last element, and places it at
     * i.
     */
    public void selectionSortAscending() {
        long start = System.nanoTime();

        for (int i = 0; i < array.length; i++) {
            // The candidate starts at the last cell and j starts at i, so the last cell is
            // compared with itself and each pass counts length - i comparisons; for length 4 that
            // is 4 + 3 + 2 + 1 = 10.
            int index = array.length - 1;

            for (int j = i; j < array.length; j++) {
                this.comparisons++;

                // Ties keep the current candidate, so when the last cell holds the minimum it wins
                // over earlier equal values.
                if (array[j] < array[index]) {
                    index = j;
                }
            }

            // When i is the last cell the loop above leaves index at i, so the final pass never
            // swaps.
            if (index != i) {
                int temp = this.array[index];
                array[index] = array[i];
                array[i] = temp;
                this.swaps++;
            }
        }

        long end = System.nanoTime();
        this.elapsedNanos = end - start;
    }

    /**
     * Same as selectionSortAscending but selects the maximum, giving descending order.
     */
    public void selectionSortDescending() {
        long start = System.nanoTime();

        for (int i = 0; i < array.length; i++) {
            int index = array.length - 1;

            for (int j = i; j < array.length; j++) {
                this.comparisons++;

                // As in the ascending version, ties keep the current candidate, starting from the
                // last cell.
                if (array[j] > array[index]) {
                    index = j;
                }
            }

            if (index != i) {
                int temp = this.array[index];
                array[index] = array[i];
                array[i] = temp;
                this.swaps++;
            }
        }

        long end = System.nanoTime();
        this.elapsedNanos = end - start;
    }

    /**
     * Counts come from every sort run on this instance so far, but the duration is that of the
     * last sort only.
     */
    public SortStats getStats() {
        SortStats stats = new SortStats();
        stats.setComparisons(this.comparisons);
        stats.setSwaps(this.swaps);
        stats.setDuration(this.elapsedNanos);

        return stats;
    }

}
