/*
 * Builds SortResult step lists for each sorting algorithm and checks their final values, running
 * counts and cell colours. Every test calls SortResult.withSteps with an algorithm, an input array
 * and a descending flag, then reads steps, insertionSteps or summary from the result.
 */
package com.jalneria.sortingdemo.CompareSorting

import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Random

/** The steps and counts that the comparison, real-time and stepwise screens rest on. */
@RunWith(RobolectricTestRunner::class)
class SortResultTest {

    /**
     * Keeps the Algorithm constants declared no later than MERGE_SORT, the set the tests loop
     * over.
     */
    private val sorts = Algorithm.values().filter { it.ordinal <= Algorithm.MERGE_SORT.ordinal }

    @Test
    fun everySortsStepsEndSortedInTheAskedOrder() {
        for (descending in listOf(false, true)) for (algorithm in sorts) {
            // Seeding with the ordinal gives each algorithm its own ten values from 1 to 98, the
            // same on every run.
            val input = Random(algorithm.ordinal.toLong()).ints(10, 1, 99).toArray()
            val expected = input.sorted().let { if (descending) it.reversed() else it }
            val result = SortResult.withSteps(algorithm, input.clone(), descending)
            // A result without a steps list is read through insertionSteps; either way the last
            // snapshot must equal the sorted input, reversed when descending.
            val last = result.steps?.lastOrNull()?.colors ?: result.insertionSteps!!.last().colors
            assertEquals("$algorithm $descending", expected, last.map { it.value })
            assertTrue(result.summary!!.first > 0)
        }
    }

    @Test
    fun theCountsShownAreTheLastStepsRunningTotals() {
        // Insertion and merge sort are left out, so only the other algorithms' step totals are
        // matched against summary.
        for (algorithm in sorts - Algorithm.INSERTION_SORT - Algorithm.MERGE_SORT) {
            val result = SortResult.withSteps(algorithm, Random(11).ints(10, 1, 99).toArray(), false)
            val last = result.steps!!.last()
            assertEquals(algorithm.name, last.compareCount, result.summary!!.first)
            assertEquals(algorithm.name, last.swapCount, result.summary!!.second)
        }
    }

    @Test
    fun stepColoursMarkComparedSwappedAndSelectedCells() {
        // For 2, 1, 3 the first bubble step marks the compared pair with colorAccent, and the next
        // marks the same pair green_500 after the swap.
        val bubble = SortResult.withSteps(Algorithm.BUBBLE_SORT, intArrayOf(2, 1, 3), false).steps!!
        assertEquals(listOf(R.color.colorAccent, R.color.colorAccent, R.color.cell_default), bubble[0].colors.map { it.color })
        assertEquals(listOf(R.color.green_500, R.color.green_500, R.color.cell_default), bubble[1].colors.map { it.color })
        val selection = SortResult.withSteps(Algorithm.SELECTION_SORT, intArrayOf(3, 1, 2), false).steps!!
        assertTrue(selection.any { step -> step.colors.count { it.color == R.color.red_500 } == 1 })
        // For 2, 1 the first merge snapshot already holds 1 in both cells and the second writes 2
        // into the last; an empty input gives no steps.
        val merge = SortResult.withSteps(Algorithm.MERGE_SORT, intArrayOf(2, 1), false).steps!!
        assertEquals(listOf(1, 1), merge[0].colors.map { it.value })
        assertEquals(listOf(1, 2), merge[1].colors.map { it.value })
        assertTrue(SortResult.withSteps(Algorithm.MERGE_SORT, intArrayOf(), false).steps!!.isEmpty())
    }
}
