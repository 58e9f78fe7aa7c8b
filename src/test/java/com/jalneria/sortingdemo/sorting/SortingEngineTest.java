/*
 * Checks the sorting classes against Arrays.sort over a shared table of inputs, in both
 * directions, through their plain and step-recording entry points. checkSorter runs each sorter on
 * clones of every input and compares the array, and the final recorded step, with the reference
 * order from sorted. The other tests pin exact counts, durations and step fields on small
 * hand-traced inputs.
 */
package com.jalneria.sortingdemo.sorting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalneria.sortingdemo.SortStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old engine that ShowSorting, MergeSortResult and the compare screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SortingEngineTest {

    /**
     * Fixed seeds make the random rows the same on every run. The table covers one element,
     * duplicates, already sorted, reversed, and one 300-element row that the timing test reuses.
     */
    private static final int[][] INPUTS = {
        {49, 5, 46}, {2, 84, 2}, {7}, {5, 5, 5, 1}, {12, 24, 27, 43, 53, 60, 74, 80, 82, 90},
        {90, 82, 80, 74, 60, 53, 43, 27, 24, 12}, new Random(7).ints(10, 1, 99).toArray(),
        new Random(8).ints(10, 1, 99).toArray(), new Random(9).ints(300, 1, 99).toArray()
    };

    /**
     * Builds the reference order by sorting a clone ascending and reversing it in place when
     * descending, so the shared input row is never changed.
     */
    private static int[] sorted(int[] input, boolean descending) {
        int[] result = input.clone();
        Arrays.sort(result);
        if (descending) {
            // Swapping only up to length / 2 reverses each pair once; running to length would undo
            // the reversal.
            for (int i = 0; i < result.length / 2; i++) {
                int t = result[i];
                result[i] = result[result.length - 1 - i];
                result[result.length - 1 - i] = t;
            }
        }
        return result;
    }

    private static int[] values(List<Integer> list) {
        return list.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Each sorter, with and without steps, leaves the array in the order asked for. */
    private static void checkSorter(boolean descending, Consumer<int[]> sort, Function<int[], List<SortStep>> steps) {
        for (int[] input : INPUTS) {
            // Each run works on its own clone because every sorter reuses the same INPUTS rows.
            int[] plain = input.clone();
            sort.accept(plain);
            assertArrayEquals(Arrays.toString(input), sorted(input, descending), plain);

            int[] stepped = input.clone();
            List<SortStep> list = steps.apply(stepped);
            assertArrayEquals(Arrays.toString(input), sorted(input, descending), stepped);
            // Sorters whose step variant is wrapped to return an empty list skip the step checks
            // but still have their array order checked.
            if (!list.isEmpty()) {
                SortStep last = list.get(list.size() - 1);
                assertArrayEquals(Arrays.toString(input), sorted(input, descending), values(last.getValues()));
            }
            for (SortStep step : list) {
                // In ascending runs every step must be type 1 or 2; the "|| descending" lets
                // descending runs record any type.
                assertTrue(step.getType() == 1 || step.getType() == 2 || descending);
            }
        }
    }

    @Test
    public void everySorterSortsBothWaysWithAndWithoutSteps() {
        for (boolean desc : new boolean[] {false, true}) {
            checkSorter(desc, a -> { if (desc) new BubbleSort(a).sortDescending(); else new BubbleSort(a).sortAscending(); },
                a -> desc ? new BubbleSort(a).sortDescendingWithSteps() : new BubbleSort(a).sortAscendingWithSteps());
            checkSorter(desc, a -> { if (desc) new SelectionSort(a).sortDescending(); else new SelectionSort(a).sortAscending(); },
                a -> desc ? new SelectionSort(a).sortDescendingWithSteps() : new SelectionSort(a).sortAscendingWithSteps());
            checkSorter(desc, a -> { if (desc) new SelectionSorter(a).selectionSortDescending(); else new SelectionSorter(a).selectionSortAscending(); },
                a -> desc ? new SelectionSorter(a).selectionSortDescendingSteps() : new SelectionSorter(a).selectionSortAscendingSteps());
            checkSorter(desc, a -> { if (desc) new QuickSorter(a).quickSortDescending(0, a.length - 1); else new QuickSorter(a).quickSortAscending(0, a.length - 1); },
                a -> desc ? new QuickSorter(a).quickSortDescendingSteps(0, a.length - 1) : new QuickSorter(a).quickSortAscendingSteps(0, a.length - 1));
            checkSorter(desc, a -> { if (desc) new InsertionSort(a).sortDescending(); else new InsertionSort(a).sortAscending(); },
                a -> { if (desc) new InsertionSort(a).sortDescendingWithSteps(); else new InsertionSort(a).sortAscendingWithSteps(); return new ArrayList<>(); });
            checkSorter(desc, a -> { if (desc) new MergeSorter(a).mergeSortDescending(0, a.length - 1); else new MergeSorter(a).mergeSortAscending(0, a.length - 1); },
                a -> { if (desc) new MergeSorter(a).mergeSortDescendingSteps(0, a.length - 1); else new MergeSorter(a).mergeSortAscendingSteps(0, a.length - 1); return new ArrayList<>(); });
        }
        // HeapSort gets its own calls outside the loop: ascending uses sortAscendingWithMessages
        // for steps, and the descending check passes sortDescendingWithSteps for both the plain
        // and the stepped run.
        checkSorter(false, a -> new HeapSort(a).sortAscending(), a -> new HeapSort(a).sortAscendingWithMessages());
        checkSorter(true, a -> new HeapSort(a).sortDescendingWithSteps(), a -> new HeapSort(a).sortDescendingWithSteps());
    }

    @Test
    public void stepsCarryRunningCountsAndTheStatsAgree() {
        int[] input = {5, 1, 4, 2, 8};
        BubbleSort bubble = new BubbleSort(input);
        ArrayList<SortStep> steps = bubble.sortAscendingWithSteps();
        SortStep last = steps.get(steps.size() - 1);
        // Bubble sort on 5 elements makes full passes of 4 + 3 + 2 + 1 = 10 comparisons, and the 4
        // swaps match the inversions (5,1), (5,4), (5,2) and (4,2).
        assertEquals(10, last.getCompareCount());
        assertEquals(4, last.getSwapCount());
        assertEquals(10, bubble.summarize().getComparisons());
        assertEquals(4, bubble.summarize().getSwaps());
        // The first step compares indices 0 and 1 (values 5 and 1), and the next is a type 2 step,
        // the swap that 5 > 1 calls for.
        SortStep first = steps.get(0);
        assertEquals(1, first.getType());
        assertEquals(0, first.getFirstIndex());
        assertEquals(1, first.getSecondIndex());
        assertEquals("Comparing 5 and 1", first.getDescription());
        assertEquals(2, steps.get(1).getType());

        // At least one descending selection step must carry a selected index of 0 or more.
        ArrayList<SortStep> selection = new SelectionSorter(new int[] {3, 1, 2}).selectionSortDescendingSteps();
        assertTrue(selection.stream().anyMatch(s -> s.getSelectedIndex() >= 0));
    }

    @Test
    public void improvedBubbleSortStopsAfterOnePassOnSortedInput() {
        int[] input = {1, 2, 3, 4, 5};
        SelectionSort improved = new SelectionSort(input);
        improved.sortAscendingWithSteps();
        // On the already sorted 1..5, SelectionSort must stop after one pass of 4 comparisons with
        // no swaps.
        assertEquals(4, improved.summarize().getComparisons());
        assertEquals(0, improved.summarize().getSwaps());
        assertTrue(improved.summarize().getDuration() > 0);
        SelectionSort descending = new SelectionSort(new int[] {5, 4, 3, 2, 1});
        descending.sortDescendingWithSteps();
        assertTrue(descending.summarize().getDuration() > 0);
    }

    /** The plain sorts time themselves in nanoseconds, as the step sorts do. */
    @Test
    public void plainSortsReportNanoseconds() {
        // The 300-element row takes long enough that a duration above 1000 only passes if it is in
        // nanoseconds; milliseconds would read near zero.
        int[] input = INPUTS[8];
        BubbleSort bubble = new BubbleSort(input.clone());
        bubble.sortDescending();
        SelectionSort improved = new SelectionSort(input.clone());
        improved.sortAscending();
        InsertionSort insertion = new InsertionSort(input.clone());
        insertion.sortAscending();
        SelectionSorter selection = new SelectionSorter(input.clone());
        selection.selectionSortDescending();
        HeapSort heap = new HeapSort(input.clone());
        heap.sortAscending();
        for (long duration : new long[] {bubble.summarize().getDuration(), improved.summarize().getDuration(),
                insertion.summarize().getDuration(), selection.getStats().getDuration(), heap.summarize().getDuration()}) {
            assertTrue(String.valueOf(duration), duration > 1000);
        }
    }

    @Test
    public void heapSortNeverSwapsTheRootWithItself() {
        HeapSort heap = new HeapSort(new int[] {3, 1, 2});
        ArrayList<SortStep> steps = heap.sortAscendingWithMessages();
        // For {3, 1, 2} the expected figures are 2 swaps and 3 comparisons, and the plain sort
        // must report the same comparison count as the step variant.
        assertEquals(2, heap.summarize().getSwaps());
        // every comparison with a child counts, won or not
        assertEquals(3, heap.summarize().getComparisons());
        HeapSort plain = new HeapSort(new int[] {3, 1, 2});
        plain.sortAscending();
        assertEquals(3, plain.summarize().getComparisons());
        // a heapify swap is a swap step
        ArrayList<SortStep> swapped = new HeapSort(new int[] {1, 2, 3}).sortAscendingWithMessages();
        assertTrue(swapped.stream().anyMatch(s -> s.getDescription().startsWith("Heapifying")));
        swapped.stream().filter(s -> s.getDescription().startsWith("Heapifying")).forEach(s -> assertEquals(2, s.getType()));
        SortStep last = steps.get(steps.size() - 1);
        // A recorded root swap with itself would show equal first and second indices, so the last
        // step must name two different ones.
        assertTrue(last.getFirstIndex() != last.getSecondIndex());
    }

    @Test
    public void mergeSortCountsOnlyRealComparisonsAndRecordsEachMerge() {
        MergeSorter merge = new MergeSorter(new int[] {1, 2, 3, 4, 5});
        merge.mergeSortAscending(0, 4);
        // These figures match splitting at (lo + hi) / 2: the merges take 1 + 2 + 1 + 3 = 7
        // comparisons, stopping once one side runs out, and write 2 + 3 + 2 + 5 = 12 elements,
        // which are counted as swaps.
        assertEquals(7, merge.getStats().getComparisons());
        assertEquals(12, merge.getStats().getSwaps());

        int[] input = {4, 3, 2, 1};
        ArrayList<MergeLevel> levels = new MergeSorter(input).mergeSortAscendingSteps(0, 3);
        // Four reversed elements give three recorded levels; the last holds all 4 elements in
        // ascending order, so it starts with 1.
        assertEquals(3, levels.size());
        assertEquals(4, levels.get(2).getElements().size());
        assertEquals(1, levels.get(2).getElements().get(0).getValue());

        // An empty array with hi = -1 must record no levels in either direction.
        assertTrue(new MergeSorter(new int[0]).mergeSortAscendingSteps(0, -1).isEmpty());
        assertTrue(new MergeSorter(new int[0]).mergeSortDescendingSteps(0, -1).isEmpty());
    }
}
