/*
 * Runs one of seven sorts from the sorting package for an Algorithm and wraps what it gives back.
 * withSteps records every step and tags it with a line of PseudoCodeHighlighter's numbering,
 * through codeLine or a fixed rule for insertion steps. statistics runs the plain sort and times
 * it. Both write into the caller's array, so running both on the same data needs separate copies.
 * Any other Algorithm throws IllegalArgumentException.
 */
package com.jalneria.sortingdemo.CompareSorting

import com.jalneria.sortingdemo.SortStats
import com.jalneria.sortingdemo.SortStep
import com.jalneria.sortingdemo.model.ComparisonSummary
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.model.enums.Algorithm.*
import com.jalneria.sortingdemo.models.Statistics
import com.jalneria.sortingdemo.sorting.BubbleSort
import com.jalneria.sortingdemo.sorting.HeapSort
import com.jalneria.sortingdemo.sorting.InsertionSort
import com.jalneria.sortingdemo.sorting.MergeSorter
import com.jalneria.sortingdemo.sorting.QuickSorter
import com.jalneria.sortingdemo.sorting.SelectionSort
import com.jalneria.sortingdemo.sorting.SelectionSorter
import com.jalneria.sortingdemo.sorting.SortState

/**
 * One sort run by the old engine in sorting/: its steps (insertion sort has its own kind of step)
 * and its counts, or only whether it worked.
 */
class SortResult(
    val algorithm: Algorithm? = null,
    val steps: List<SortStep>? = null,
    val insertionSteps: List<SortState>? = null,
    val summary: ComparisonSummary? = null,
    val isSuccess: Boolean = true
) {
    /**
     * A result built with only an algorithm counts as a success even without steps or summary.
     * CompareViewModel relies on this for measured runs.
     */
    val isError: Boolean get() = !isSuccess

    companion object {
        /**
         * Sorts input in place, keeping every step (each with its pseudocode line) and the
         * comparisons and swaps.
         */
        @JvmStatic
        fun withSteps(algorithm: Algorithm, input: IntArray, descending: Boolean): SortResult {
            val result = run(algorithm, input, descending)
            result.steps?.forEach { it.codeLine = codeLine(algorithm, it, descending) }
            result.insertionSteps?.forEach { it.codeLine = if (it.sorted) 5 else 8 }
            return result
        }

        /** The line of PseudoCodeHighlighter's code that a step of the old engine stands on. */
        private fun codeLine(algorithm: Algorithm, step: SortStep, descending: Boolean): Int {
            // A missing description becomes empty text, so the text tests below come out false
            // instead of throwing.
            val text = step.description ?: ""
            return when (algorithm) {
                // Type 1 steps sit on the compare line, 3. All other steps sit on the swap line,
                // 4.
                BUBBLE_SORT -> if (step.type == 1) 3 else 4
                IMPROVED_BUBBLE_SORT -> if (text.startsWith("The array")) 10 else if (step.type == 1) 4 else 5
                SELECTION_SORT -> if (step.type == 2) 9 else if (step.selectedIndex == step.secondIndex) 5 else 4
                QUICK_SORT -> when {
                    step.type == 2 -> 14
                    // The message and the order decide together. Ascending: a "less than" message
                    // gives 7. Descending: a message without it gives 7. Everything else gives 10.
                    text.contains("less than") != descending -> 7
                    else -> 10
                }
                HEAP_SORT -> when {
                    step.secondIndex == 0 && step.type != 1 -> 5
                    // A comparison with index 2i+1 goes to the left-child line. For example,
                    // firstIndex 1 and secondIndex 3 give 13; secondIndex 4 gives 16.
                    step.type == 1 && text.startsWith("Comparing") -> if (step.secondIndex == 2 * step.firstIndex + 1) 13 else 16
                    else -> 20
                }
                else -> 7
            }
        }

        private fun run(algorithm: Algorithm, input: IntArray, descending: Boolean): SortResult {
            // For an empty array this is -1, so the range sorters receive (0, -1).
            val last = input.size - 1
            return when (algorithm) {
                INSERTION_SORT -> InsertionSort(input).run {
                    val steps = if (descending) sortDescendingWithSteps() else sortAscendingWithSteps()
                    SortResult(algorithm, insertionSteps = steps, summary = summary(summarize()))
                }
                MERGE_SORT -> {
                    // the step methods record the merges only: the counts come from a plain run
                    val stats = MergeSorter(input.copyOf()).run {
                        if (descending) mergeSortDescending(0, last) else mergeSortAscending(0, last)
                        getStats()
                    }
                    // cells mirrors the array as merges write into it. Each recorded element
                    // overwrites its index, and each step snapshots the whole list after that one
                    // write.
                    val cells = input.toCollection(ArrayList())
                    val sorter = MergeSorter(input)
                    val levels = if (descending) sorter.mergeSortDescendingSteps(0, last) else sorter.mergeSortAscendingSteps(0, last)
                    val steps = levels.flatMap { level ->
                        level.elements.map { item ->
                            cells[item.index] = item.value
                            SortStep().apply {
                                values = ArrayList(cells)
                                firstIndex = item.index
                                type = 3
                                setMessage("${item.value} is merged into position ${item.index + 1}")
                            }
                        }
                    }
                    // Counts go on the final step only. With no steps they are not attached to any
                    // step, but summary still carries them.
                    steps.lastOrNull()?.apply {
                        setComparisons(stats.comparisons)
                        setSwaps(stats.swaps)
                    }
                    SortResult(algorithm, steps, summary = summary(stats))
                }
                BUBBLE_SORT -> BubbleSort(input).run {
                    SortResult(algorithm, if (descending) sortDescendingWithSteps() else sortAscendingWithSteps(), summary = summary(summarize()))
                }
                IMPROVED_BUBBLE_SORT -> SelectionSort(input).run {
                    SortResult(algorithm, if (descending) sortDescendingWithSteps() else sortAscendingWithSteps(), summary = summary(summarize()))
                }
                SELECTION_SORT -> SelectionSorter(input).run {
                    SortResult(algorithm, if (descending) selectionSortDescendingSteps() else selectionSortAscendingSteps(), summary = summary(getStats()))
                }
                QUICK_SORT -> QuickSorter(input).run {
                    SortResult(algorithm, if (descending) quickSortDescendingSteps(0, last) else quickSortAscendingSteps(0, last), summary = summary(getStats()))
                }
                HEAP_SORT -> HeapSort(input).run {
                    SortResult(algorithm, if (descending) sortDescendingWithSteps() else sortAscendingWithMessages(), summary = summary(summarize()))
                }
                else -> throw IllegalArgumentException("$algorithm is not a sort")
            }
        }

        /** Sorts input in place without steps and measures it: time in microseconds, comparisons, swaps. */
        @JvmStatic
        fun statistics(algorithm: Algorithm, input: IntArray, descending: Boolean): Statistics {
            val last = input.size - 1
            // The timed span covers building the sorter and calling summarize/getStats as well as
            // the sort itself.
            val start = System.nanoTime()
            val stats: SortStats = when (algorithm) {
                BUBBLE_SORT -> BubbleSort(input).run { if (descending) sortDescending() else sortAscending(); summarize() }
                IMPROVED_BUBBLE_SORT -> SelectionSort(input).run { if (descending) sortDescending() else sortAscending(); summarize() }
                INSERTION_SORT -> InsertionSort(input).run { if (descending) sortDescending() else sortAscending(); summarize() }
                SELECTION_SORT -> SelectionSorter(input).run { if (descending) selectionSortDescending() else selectionSortAscending(); getStats() }
                QUICK_SORT -> QuickSorter(input).run { if (descending) quickSortDescending(0, last) else quickSortAscending(0, last); getStats() }
                MERGE_SORT -> MergeSorter(input).run { if (descending) mergeSortDescending(0, last) else mergeSortAscending(0, last); getStats() }
                // heap sort has no plain descending run; the comparison screen offers it in ascending order only
                HEAP_SORT -> HeapSort(input).run { sortAscending(); summarize() }
                else -> throw IllegalArgumentException("$algorithm is not a sort")
            }
            // Integer division truncates: 1,999 ns becomes 1 µs.
            return Statistics((System.nanoTime() - start) / 1000, stats.comparisons, stats.swaps)
        }

        private fun summary(stats: SortStats) = ComparisonSummary(stats.comparisons, stats.swaps)
    }
}
