/*
 * Bubble-sorts the int array handed to the constructor in place, ascending or descending, by
 * comparing each neighbouring pair and swapping it when out of order. The step methods also return
 * a list of SortStep snapshots for playback, type 1 before each comparison and type 2 after each
 * swap. Comparison and swap totals are fields that every sort call adds to and none resets, so
 * summarize reports the sum over all calls on the instance while the duration is that of the
 * latest call.
 */
package com.jalneria.sortingdemo.sorting;

import android.util.Log;

import com.jalneria.sortingdemo.SortStats;
import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;

public class BubbleSort extends ArrayList<SortStep>
{
    /**
     * The caller's array itself, not a copy, so sorting changes it for the caller too.
     */
    private int[] values;
    private int swaps = 0;
    private int comparisons = 0;
    private long elapsedNanos = 0;

    public BubbleSort(int arr[])
    {
        this.values = arr;
    }


    public ArrayList<SortStep> sortDescendingWithSteps()
    {
        long start = System.nanoTime();
        ArrayList<SortStep> sortSteps = new ArrayList<SortStep>();
        // After pass i the largest i+1 values (smallest, when descending) sit at the end, so the
        // inner bound shrinks; an array of 0 or 1 elements skips both loops. Every pair is
        // compared with no early exit, so n elements cost n(n-1)/2 comparisons, e.g. 6 for 4.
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
                // Snapshot taken before any swap, so this step shows the pair still in its
                // compared order.
                step.setValues(toList(values));
                sortSteps.add(step);
                if (values[j] < values[j + 1])
                {
                    Log.i("j", String.valueOf(j));
                    //Swap
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                    //Swapped Step
                    SortStep step2 = new SortStep();
                    step2.setComparisons(comparisons);
                    step2.setSwaps(swaps);
                    step2.setFirstIndex(j);
                    step2.setSecondIndex(j + 1);
                    step2.setType(2);
                    // Read after the swap, so for 1 and 3 swapped into descending order the
                    // message is Swapped 3 and 1.
                    step2.setMessage("Swapped " + values[j] + " and " + values[j + 1]);
                    step2.setValues(toList(values));
                    sortSteps.add(step2);
                }
            }
        }
        // The timed span includes creating steps and snapshots, unlike sortAscending and
        // sortDescending.
        elapsedNanos = System.nanoTime() - start;
        Log.i("Time", String.valueOf(elapsedNanos));
        return sortSteps;
    }

    /**
     * Boxes a fresh copy of the array so each recorded step keeps its own snapshot and later swaps
     * do not change it.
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
        ArrayList<SortStep> steps = new ArrayList<>();
        long start = System.nanoTime();
        for (int i = 0; i < values.length - 1; i++)
        {
            // Example: {3, 1, 2} ascending swaps 3 and 1, then 3 and 2, then compares 1 and 2 with
            // no swap: 3 comparisons, 2 swaps, 5 steps.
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
                if (values[j] > values[j + 1])
                {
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
                    step2.setType(2);
                    step2.setMessage("Swapped " + values[j] + " and " + values[j + 1]);
                    step2.setValues(toList(values));
                    steps.add(step2);
                }
            }
        }
        elapsedNanos = System.nanoTime() - start;
        return steps;
    }

    public void sortAscending()
    {
        //get the time before sorting
        long before = System.nanoTime();
        //Bubble Sort
        for (int i = 0; i < values.length - 1; i++)
        {
            for (int j = 0; j < values.length - 1 - i; j++)
            {
                comparisons++;
                if (values[j] > values[j + 1])
                {
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                }
            }
        }
        //get the time after the call
        long after = System.nanoTime();
        elapsedNanos = after - before;
        Log.i(" Bubble ", String.valueOf(elapsedNanos));
    }

    public void sortDescending()
    {
        //get the time before sorting
        long before = System.nanoTime();
        //Bubble Sort
        for (int i = 0; i < values.length - 1; i++)
        {
            for (int j = 0; j < values.length - 1 - i; j++)
            {
                comparisons++;
                if (values[j] < values[j + 1])
                {
                    swaps++;
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;
                }
            }
        }
        //get the time after sorting
        long after = System.nanoTime();
        elapsedNanos = after - before;
        Log.i(" Bubble ", String.valueOf(elapsedNanos));
    }

    /**
     * Can be called after any sort; before one, all three values are 0.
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
