package com.jalneria.sortingdemo.sorting;

import com.jalneria.sortingdemo.SortStats;
import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;

/**
 * Array heap sort with children of i at 2i+1 and 2i+2. Steps go into the shared steps field, so it
 * keeps growing across calls. Counters also add up.
 */
public class HeapSort
{
    private long elapsedNanos;
    private int[] values;
    private int swaps = 0;
    private int comparisons = 0;
    private ArrayList<SortStep> steps = new ArrayList<SortStep>();

    public HeapSort(int[] values)
    {
        this.values = values;
    }

    private ArrayList<Integer> toList(int[] a)
    {
        ArrayList<Integer> ints = new ArrayList<>();
        for (int i : a)
        {
            ints.add(i);
        }
        return ints;
    }

    /**
     * A max-heap moves the largest value to the end each round, which leaves the array in
     * ascending order.
     */
    public ArrayList<SortStep> sortAscendingWithMessages()
    {
        long before = System.nanoTime();
        int n = values.length;
        // Build heap (rearrange array)
        for (int i = n / 2 - 1; i >= 0; i--)
            heapifyWithMessages(n, i);

        // One by one extract an element from heap
        for (int i = n - 1; i > 0; i--)
        {
            // Move current root to end
            int temp = values[0];
            values[0] = values[i];
            values[i] = temp;

            swaps++;

            SortStep step = new SortStep();
            step.setSecondIndex(0);
            step.setFirstIndex(i);
            step.setType(2);
            step.setMessage("Moved current root to end");
            step.setSwaps(swaps);
            step.setComparisons(comparisons);
            step.setValues(toList(values));
            steps.add(step);

            // call max heapify on the reduced heap
            heapifyWithMessages(i, 0);
        }

        elapsedNanos = System.nanoTime() - before;
        return steps;
    }

    // To heapify a subtree rooted with node i which is
    // an index in values[]. n is size of heap

    public void heapifyWithMessages(int n, int i)
    {
        int largest = i;  // Initialize largest as root
        int l = 2 * i + 1;  // left = 2*i + 1
        int r = 2 * i + 2;  // right = 2*i + 2


        // If left child is larger than root
        if (l < n) comparisons++;
        if (l < n && values[i] < values[l])
        {
            largest = l;
            SortStep step = new SortStep();
            step.setSecondIndex(l);
            step.setFirstIndex(i);
            step.setType(1);
            step.setMessage("Comparing root with their child nodes");
            step.setSwaps(swaps);
            step.setComparisons(comparisons);
            step.setValues(toList(values));
            steps.add(step);
        }

        // If right child is larger than largest so far
        if (r < n) comparisons++;
        if (r < n && values[largest] < values[r])
        {
            largest = r;
            SortStep step = new SortStep();
            step.setSecondIndex(r);
            step.setFirstIndex(i);
            step.setType(1);
            step.setMessage("Comparing root with their child nodes");
            step.setSwaps(swaps);
            step.setComparisons(comparisons);
            step.setValues(toList(values));
            steps.add(step);
        }

        // If largest is not root
        if (largest != i)
        {
            int swap = values[i];
            values[i] = values[largest];
            values[largest] = swap;

            swaps++;

            SortStep step = new SortStep();
            step.setSecondIndex(largest);
            step.setFirstIndex(i);
            step.setType(2);
            step.setMessage("Heapifying to find the largest element");
            step.setSwaps(swaps);
            step.setComparisons(comparisons);
            step.setValues(toList(values));
            steps.add(step);

            // Recursively heapify the affected sub-tree
            heapifyWithMessages(n, largest);
        }
    }

    /**
     * A min-heap moves the smallest value to the end each round, giving descending order. These
     * steps carry no type or message.
     */
    public ArrayList<SortStep> sortDescendingWithSteps()
    {
        long before = System.nanoTime();
        int n = values.length;

        // Build heap (rearrange array)
        for (int i = n / 2 - 1; i >= 0; i--)
            heapifyDescending(n, i);

        // One by one extract an element from heap
        for (int i = n - 1; i > 0; i--)
        {
            // Move current root to end
            int temp = values[0];
            values[0] = values[i];
            values[i] = temp;

            swaps++;

            SortStep step = new SortStep();
            step.setSecondIndex(0);
            step.setFirstIndex(i);
            step.setSwaps(swaps);
            step.setComparisons(comparisons);
            step.setValues(toList(values));
            steps.add(step);

            // call min heapify on the reduced heap
            heapifyDescending(i, 0);
        }

        elapsedNanos = System.nanoTime() - before;
        return steps;
    }

    // To heapify a subtree rooted with node i which is
    // an index in values[]. n is size of heap

    public void heapifyDescending(int n, int i)
    {
        int largest = i;  // Initialize largest as root
        int l = 2 * i + 1;  // left = 2*i + 1
        int r = 2 * i + 2;  // right = 2*i + 2

        // If left child is smaller than root
        if (l < n) comparisons++;
        if (l < n && values[i] > values[l])
        {
            largest = l;
        }

        // If right child is smaller than the smallest so far
        if (r < n) comparisons++;
        if (r < n && values[largest] > values[r])
        {
            largest = r;
        }

        // If largest is not root
        if (largest != i)
        {
            int swap = values[i];
            values[i] = values[largest];
            values[largest] = swap;

            swaps++;

            SortStep step = new SortStep();
            step.setSecondIndex(largest);
            step.setFirstIndex(i);
            step.setSwaps(swaps);
            step.setComparisons(comparisons);
            step.setValues(toList(values));
            steps.add(step);

            // Recursively heapify the affected sub-tree
            heapifyDescending(n, largest);
        }
    }

    /**
     * Same as sortAscendingWithMessages but records no steps.
     */
    public void sortAscending()
    {
        //get the time before sorting
        long before = System.nanoTime();

        int n = values.length;

        // Build heap (rearrange array)
        for (int i = n / 2 - 1; i >= 0; i--)
            heapifyAscending(n, i);

        // One by one extract an element from heap
        for (int i = n - 1; i > 0; i--)
        {
            // Move current root to end
            int temp = values[0];
            values[0] = values[i];
            values[i] = temp;

            swaps++;

            // call max heapify on the reduced heap
            heapifyAscending(i, 0);
        }



        //get the time after sorting
        long after = System.nanoTime();

        elapsedNanos = after - before;
    }

    // To heapify a subtree rooted with node i which is
    // an index in values[]. n is size of heap

    public void heapifyAscending(int n, int i)
    {
        int largest = i;  // Initialize largest as root
        int l = 2 * i + 1;  // left = 2*i + 1
        int r = 2 * i + 2;  // right = 2*i + 2


        // If left child is larger than root
        if (l < n) comparisons++;
        if (l < n && values[i] < values[l])
        {
            largest = l;
        }

        // If right child is larger than largest so far
        if (r < n) comparisons++;
        if (r < n && values[largest] < values[r])
        {
            largest = r;
        }

        // If largest is not root
        if (largest != i)
        {
            int swap = values[i];
            values[i] = values[largest];
            values[largest] = swap;
            swaps++;
            // Recursively heapify the affected sub-tree
            heapifyAscending(n, largest);
        }
    }


    public SortStats summarize()
    {
        SortStats sortStats = new SortStats();
        sortStats.setComparisons(comparisons);
        sortStats.setSwaps(swaps);
        sortStats.setDuration(elapsedNanos);
        return sortStats;
    }
}
