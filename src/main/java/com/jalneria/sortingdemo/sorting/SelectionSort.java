/*
 * Sorts the constructor's int array in place by passes that compare each neighbouring pair and
 * swap it when out of order, each pass fixing one more value at the end. A flag declared once
 * before the passes records whether any swap has happened, so the sort stops after the first pass
 * when that pass swapped nothing, that is when the input was already in order. The step methods
 * return SortStep snapshots, type 1 for comparisons and type 2 for swaps, plus a closing note for
 * that early exit. Comparison and swap totals are fields that calls add to without reset;
 * summarize pairs them with the latest duration.
 */
package com.jalneria.sortingdemo.sorting;

import com.jalneria.sortingdemo.SortStats;
import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;

public class SelectionSort
{
    /**
     * The caller's array, changed in place.
     */
    private int[] values;
    private int swaps = 0;
    private int comparisons = 0;
    private long elapsedNanos = 0;

    public SelectionSort(int[] values)
    {
        this.values = values;
    }


    public ArrayList<SortStep> sortDescendingWithSteps()
    {
        // Never reset between passes, so it stays true only while no pass has swapped; once any
        // swap happens, all remaining passes run.
        boolean isAlreadySorted = true;
        ArrayList<SortStep> steps = new ArrayList<SortStep>();
        long before = System.nanoTime();
        for (int i = 0; i < values.length - 1; i++)
        {
            // Example: {5, 3, 1} descending compares 5 with 3 and 3 with 1 without swapping, adds
            // the closing step and returns: 2 comparisons, 0 swaps, 3 steps.
            for (int j = 0; j < values.length - 1 - i; j++)
            {
                comparisons++;
                SortStep step = new SortStep();
                step.setComparisons(comparisons);
                step.setSwaps(swaps);
                step.setFirstIndex(j);
                step.setSecondIndex(j + 1);
                // Snapshot taken before the possible swap below.
                step.setValues(toList(values));
                step.setType(1);
                step.setMessage("Comparing " + values[j] + " and " + values[j + 1]);
                steps.add(step);
                if (values[j] < values[j + 1])
                {
                    isAlreadySorted = false;
                    //Swap
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                    //Swap step
                    SortStep step2 = new SortStep();
                    step2.setComparisons(comparisons);
                    step2.setSwaps(swaps);
                    step2.setFirstIndex(j);
                    step2.setSecondIndex(j + 1);
                    step2.setValues(toList(values));
                    step2.setType(2);
                    // Read after the swap, so the larger value comes first in the message.
                    step2.setMessage("Swapped " + values[j] + " and " + values[j + 1]);
                    steps.add(step2);
                }
            }
            // When the input is already sorted this returns after n-1 comparisons.
            if (isAlreadySorted)
            {
                SortStep sortStep = new SortStep();
                sortStep.setComparisons(comparisons);
                sortStep.setSwaps(swaps);
                // Reached only after a pass, so values.length is at least 2 and both indices are
                // valid; they mark the last pair.
                sortStep.setFirstIndex(values.length - 1);
                sortStep.setSecondIndex(values.length - 2);
                sortStep.setType(1);
                sortStep.setMessage("The array is already sorted! So execution ends in O(n)");
                sortStep.setValues(toList(values));
                steps.add(sortStep);
                elapsedNanos = System.nanoTime() - before;
                return steps;
            }
        }
        ;
        elapsedNanos = System.nanoTime() - before;
        return steps;
    }

    /**
     * Boxes a new copy so earlier steps keep their snapshots.
     */
    ArrayList<Integer> toList(int a[])
    {
        ArrayList<Integer> ints = new ArrayList<>();
        for (int i : a)
        {
            ints.add(i);
        }
        return ints;
    }

    public ArrayList<SortStep> sortAscendingWithSteps()
    {
        ArrayList<SortStep> steps = new ArrayList<SortStep>();
        boolean isAlreadySorted = true;
       long before = System.nanoTime();
        // Arrays of 0 or 1 elements skip the passes and return no steps.
        for (int i = 0; i < values.length - 1; i++)
        {
            for (int j = 0; j < values.length - 1 - i; j++)
            {
                comparisons++;
                SortStep step = new SortStep();
                step.setComparisons(comparisons);
                step.setSwaps(swaps);
                step.setFirstIndex(j);
                step.setSecondIndex(j + 1);
                step.setType(1);
                step.setMessage("Comparing " + values[j] + " and " + values[j + 1]);
                step.setValues(toList(values));
                steps.add(step);
                // Equal neighbours are not swapped, so equal values keep their order.
                if (values[j] > values[j + 1])
                {
                    isAlreadySorted = false;
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                    //record the swap step
                    SortStep step2 = new SortStep();
                    step2.setComparisons(comparisons);
                    step2.setSwaps(swaps);
                    step2.setFirstIndex(j);
                    step2.setSecondIndex(j + 1);
                    step2.setType(2);
                    step2.setMessage("Swapped " + values[j] + " and " + values[j + 1]);
                    step2.setValues(toList(values));
                    steps.add(step2);
                }
            }
            // Example: {2, 1, 3} swaps in the first pass, so this is skipped and the second pass
            // compares 1 with 2 before the loop ends: 3 comparisons, 1 swap.
            if (isAlreadySorted)
            {
                //record the last step
                SortStep step3 = new SortStep();
                step3.setComparisons(comparisons);
                step3.setSwaps(swaps);
                step3.setType(1);
                step3.setFirstIndex(values.length - 1);
                step3.setSecondIndex(values.length - 2);
                step3.setMessage("The array is already sorted! So execution ends in O(n)");
                step3.setValues(toList(values));
                steps.add(step3);
                elapsedNanos = System.nanoTime() - before;
                return steps;
            }
        }
        elapsedNanos = System.nanoTime() - before;
        return steps;
    }

    public void sortAscending()
    {
        //get the time before sorting
        long before = System.nanoTime();
        boolean isAlreadySorted = true;

        // Same passes and early exit as sortAscendingWithSteps, so the totals match it for the
        // same input.
        for (int i = 0; i < values.length - 1; i++)
        {
            for (int j = 0; j < values.length - 1 - i; j++)
            {
                comparisons++;
                if (values[j] > values[j + 1])
                {
                    isAlreadySorted = false;
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                }
            }
            // break leaves the passes so the timing below still runs.
            if (isAlreadySorted)
            {
                break;
            }
        }
        //get the time after sorting
        long after = System.nanoTime();
        elapsedNanos = after - before;
    }

    public void sortDescending()
    {
        //get the time before sorting
        long before = System.nanoTime();
        boolean isAlreadySorted = true;

        for (int i = 0; i < values.length - 1; i++)
        {
            for (int j = 0; j < values.length - 1 - i; j++)
            {
                comparisons++;
                // Swaps when the right neighbour is larger, moving smaller values toward the end.
                if (values[j] < values[j + 1])
                {
                    isAlreadySorted = false;
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                }
            }
            if (isAlreadySorted)
            {
                break;
            }
        }
        ;

        //get the time after sorting
        long after = System.nanoTime();
        elapsedNanos = after - before;
    }

    /**
     * Before any sort, all three values are 0.
     */
    public SortStats summarize()
    {
        SortStats sortStats = new SortStats();
        sortStats.setComparisons(comparisons);
        sortStats.setSwaps(swaps);
        sortStats.setDuration(elapsedNanos);
        return sortStats;
    }

}
