/*
 * Checks the speed chips of VisualizationViewModel and the insertion sort steps built by
 * SortResult.
 */
package com.jalneria.sortingdemo.Visualization

import android.view.View
import com.jalneria.sortingdemo.CompareSorting.SortResult
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VisualizationViewModelTest {

    @Test
    fun eachSpeedChipSetsItsDelay() {
        // 600 ms is the delay before any chip is chosen, and View.NO_ID brings it back.
        val model = VisualizationViewModel()
        assertEquals(600, model.swapSpeed)
        model.updateSwapSpeed(R.id.low)
        assertEquals(2000, model.swapSpeed)
        assertEquals(2000L, model.delayFor(1))
        model.updateSwapSpeed(R.id.medium)
        assertEquals(2000L, model.delayFor(2))
        model.updateSwapSpeed(View.NO_ID)
        assertEquals(600, model.swapSpeed)
    }

    @Test
    fun insertionStepsEndSortedWithTheirLinesAndTotals() {
        val steps = SortResult.withSteps(Algorithm.INSERTION_SORT, intArrayOf(3, 1, 2), false).insertionSteps!!
        assertEquals(listOf(1, 2, 3), steps.last().colors.map { it.value })
        assertTrue(steps.all { it.codeLine == 5 || it.codeLine == 8 })
        assertEquals(5, steps.first().codeLine)
        assertEquals(2, steps.last().swaps)
        assertTrue(steps.last().comparisons > 0)
    }
}
