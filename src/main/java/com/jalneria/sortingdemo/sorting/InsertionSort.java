/*
 * Insertion-sorts the constructor's int array in place: each value p from index 1 on is held aside
 * while larger values (smaller, when descending) to its left shift one slot right, then p drops
 * into the gap. The step methods return SortState snapshots, stamped by counted with the running
 * totals, for each shift and each placement. Comparisons and swaps are fields added to by every
 * sort call and never reset, and summarize pairs them with the latest call's duration.
 */
package com.jalneria.sortingdemo.sorting;

import android.util.Log;

import com.jalneria.sortingdemo.SortStats;

import java.util.ArrayList;

public class InsertionSort
{
    /**
     * Shared with the caller, who sees it sorted after a sort call.
     */
    private int[] values;
    private int swaps = 0;
    private int comparisons = 0;
    private long elapsedNanos;

    public InsertionSort(int[] values)
    {
        this.values = values;
    }


    public ArrayList<SortState> sortAscendingWithSteps()
    {
        ArrayList<SortState> steps = new ArrayList<>();
        long before = System.nanoTime();
        // Example: {3, 1, 2} ascending holds 1, shifts 3 right and places 1 at the start, then
        // holds 2, shifts 3, stops at 1 and places 2 at index 1: 3 comparisons, 2 swaps, ending
        // {1, 2, 3}.
        for (int i = 1; i < values.length; i++)
        {
            int p = values[i];
            // swapedTillStart stays true only when the loop ends by running past index 0, meaning
            // every earlier value was shifted and p still has to be written to index 0 below.
            Boolean swapped = false, swapedTillStart = true;
            int j = i - 1;

            // Each check counts one comparison; ties stop the scan, so equal values keep their
            // order. Swaps count placements of p, not shifts, and each i ends with exactly one
            // placement, so swaps grow by n - 1 over a full sort of n elements.
            while (j >= 0)
            {
                comparisons++;
                if (values[j] > p)
                {
                    //Comparison step
                    SortState step = new SortState();
                    step.setSorted(true);
                    step.setSelected(j);
                    // Position receives the held value p itself, while selected receives an index.
                    step.setPosition(p);
                    step.setLabel("Shifting " + values[j] + " to the right by 1 | Finding position for <b>" + p + "</b>");
                    // Snapshot before the shift, then another after it, so playback shows the
                    // value at j copied into j + 1 while j still holds it too.
                    step.setValues(toList(values));
                    steps.add(counted(step));
                    values[j + 1] = values[j];
                    swapped = true;
                    //element is shifted by a single step so record that.
                    SortState step2 = new SortState();
                    step2.setSorted(true);
                    step2.setSelected(j + 1);
                    step2.setPosition(p);
                    // values[j] is unchanged by the copy, so this names the value that moved.
                    step2.setLabel("Shifted " + values[j] + " to the right by 1 | Finding position for <b>" + p + "</b>");
                    step2.setValues(toList(values));
                    steps.add(counted(step2));
                    j--;
                    continue;
                }
                swapedTillStart = false;
                // Here values[j] is not greater than p, so p belongs just after it, overwriting
                // the slot freed by the last shift or its own slot when nothing shifted.
                values[j + 1] = p;
                swaps++;
                //Sorted step
                SortState step2 = new SortState();
                step2.setSorted(false);
                step2.setPosition(p);
                step2.setSelected(j + 1);
                // the step is only marked ready when the element actually moved
                Boolean ready;
                // Example: {1, 2} at i = 1 compares 1 with 2, places 2 at index 1, which equals i,
                // and labels it already in position.
                if (j + 1 != i)
                {
                    step2.setLabel("Inserting <b>" + p + "</b>");
                    ready = true;
                }
                else
                {
                    step2.setLabel("<b>" + p + "</b> is already in position");
                    ready = false;
                }
                step2.setReady(ready);
                step2.setValues(toList(values));
                steps.add(counted(step2));
                break;
            }
            // Reached after the loop ran off the front; the first element was shifted to index 1,
            // so index 0 is free for p.
            if (swapped && swapedTillStart)
            {
                values[0] = p;
                swaps++;
                //final step
                SortState step = new SortState();
                step.setSorted(false);
                step.setReady(true);
                step.setSelected(0);
                step.setPosition(p);
                step.setLabel("Inserting <b>" + p + "</b>");
                step.setValues(toList(values));
                steps.add(counted(step));
            }
        }
        elapsedNanos = System.nanoTime() - before;
        return steps;
    }

    /**
     * Fresh boxed copy, so each step's values stay fixed after later shifts.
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

    public ArrayList<SortState> sortDescendingWithSteps()
    {
        ArrayList<SortState> steps = new ArrayList<>();
        long before = System.nanoTime();
        for (int i = 1; i < values.length; i++)
        {
            int p = values[i];
            Boolean swapped = false, swapedTillStart = true;
            int j = i - 1;

            while (j >= 0)
            {
                comparisons++;
                // Flipped test: smaller values shift right, so larger values end up first.
                if (values[j] < p)
                {
                    //Comparison step
                    SortState step = new SortState();
                    step.setSorted(true);
                    step.setSelected(j);
                    step.setPosition(p);
                    step.setLabel("Shifting " + values[j] + " to the right by 1 | Finding position for <b>" + p + "</b>");
                    step.setValues(toList(values));
                    steps.add(counted(step));
                    values[j + 1] = values[j];
                    swapped = true;
                    //element is shifted by a single step so record that.
                    SortState step2 = new SortState();
                    step2.setSorted(true);
                    step2.setSelected(j + 1);
                    step2.setPosition(p);
                    step2.setLabel("Shifted " + values[j] + " to the right by 1 | Finding position for <b>" + p + "</b>");
                    step2.setValues(toList(values));
                    steps.add(counted(step2));
                    j--;
                    continue;
                }
                swapedTillStart = false;
                values[j + 1] = p;
                swaps++;
                //Sorted step
                SortState step2 = new SortState();
                step2.setSorted(false);
                step2.setPosition(p);
                step2.setSelected(j + 1);
                // the step is only marked ready when the element actually moved
                Boolean ready;
                if (j + 1 != i)
                {
                    step2.setLabel("Inserting <b>" + p + "</b>");
                    ready = true;
                }
                else
                {
                    step2.setLabel("<b>" + p + "</b> is already in position");
                    ready = false;
                }
                step2.setReady(ready);
                step2.setValues(toList(values));
                steps.add(counted(step2));
                break;
            }
            if (swapped && swapedTillStart)
            {
                values[0] = p;
                swaps++;
                //final step
                SortState step = new SortState();
                step.setSorted(false);
                step.setReady(true);
                step.setSelected(0);
                step.setPosition(p);
                step.setLabel("Inserting <b>" + p + "</b>");
                step.setValues(toList(values));
                steps.add(counted(step));
            }
        }
        Log.d("Insertion comparisons", comparisons + "");
        elapsedNanos = System.nanoTime() - before;
        return steps;
    }


    /**
     * Same as sortAscendingWithSteps without recording steps.
     */
    public void sortAscending()
    {
        //get the time before sorting
        long before = System.nanoTime();
        for (int i = 1; i < values.length; i++)
        {
            int p = values[i];
            Boolean swapped = false, swapedTillStart = true;
            int j = i - 1;
            while (j >= 0)
            {
                comparisons++;
                // Same shifting and counting as the step version, so comparison and swap totals
                // match it for the same input.
                if (values[j] > p)
                {
                    values[j + 1] = values[j];
                    swapped = true;
                    j--;
                    continue;
                }
                swapedTillStart = false;
                values[j + 1] = p;
                swaps++;
                break;
            }
            if (swapped && swapedTillStart)
            {
                values[0] = p;
                swaps++;
            }
        }

        //get time after the call
        long after = System.nanoTime();
        elapsedNanos = after - before;
    }

    public void sortDescending()
    {
        //get the time before sorting
        long before = System.nanoTime();
        for (int i = 1; i < values.length; i++)
        {
            int p = values[i];
            Boolean swapped = false, swapedTillStart = true;
            int j = i - 1;
            while (j >= 0)
            {
                comparisons++;
                // Shifts smaller values right, giving descending order; ties stop the scan, so
                // equal values keep their relative order.
                if (values[j] < p)
                {
                    values[j + 1] = values[j];
                    swapped = true;
                    j--;
                    continue;
                }
                swapedTillStart = false;
                values[j + 1] = p;
                swaps++;
                break;
            }
            if (swapped && swapedTillStart)
            {
                values[0] = p;
                swaps++;
            }
        }

        //get time after the call
        long after = System.nanoTime();
        elapsedNanos = after - before;
    }

    /** The step with the comparisons and swaps made so far. */
    private SortState counted(SortState step) {
        step.setComparisons(comparisons);
        step.setSwaps(swaps);
        return step;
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
