/*
 * Plain JVM tests of the linear, binary and jump search step lists over 1..10. The last step of a
 * list tells whether the value was found and where.
 */
package com.jalneria.sortingdemo.engine.steps

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchStepTest {

    private val sorted = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

    /**
     * Reduces a step list to the found index, or -1 when the last step did not find the value.
     */
    private fun result(steps: List<SearchStep>) = steps.last().let { if (it.found) it.index else -1 }

    @Test
    fun everySearchFindsTheFirstAndLastPositionsAndReportsMissingValues() {
        for (search in listOf(SearchStep::linear, SearchStep::binary, SearchStep::jump)) {
            assertEquals(0, result(search(sorted, 1)))
            assertEquals(9, result(search(sorted, 10)))
            assertEquals(4, result(search(sorted, 5)))
            for (missing in listOf(0, 11)) {
                val steps = search(sorted, missing)
                assertFalse(steps.last().found)
                assertEquals("$missing is not in the array", steps.last().description)
            }
            assertEquals(-1, result(search(IntArray(0), 3)))
        }
    }

    @Test
    fun comparisonsFollowEachAlgorithm() {
        assertEquals(10, SearchStep.linear(sorted, 10).last().comparisons)
        // Binary search for 10 looks at indices 4, 7, 8 and 9, so four comparisons. For 8 it finds
        // the value on the second look, at index 7.
        assertEquals(4, SearchStep.binary(sorted, 10).last().comparisons)
        val binary = SearchStep.binary(sorted, 8)
        assertEquals(listOf(4, 7), binary.map { it.index })
        assertTrue(binary.last().found)
        // blocks of 3 for 10 values: 3, 6 and 9 are passed, then 10 is found in the last block
        assertEquals(listOf(2, 5, 8, 9), SearchStep.jump(sorted, 10).map { it.index })
    }

    @Test
    fun jumpSearchBlocksAreTheSquareRootOfTheSize() {
        // Block size is the whole part of the square root, never below 1, so 0 and 1 both give 1.
        assertEquals(3, SearchStep.blockSize(10))
        assertEquals(4, SearchStep.blockSize(16))
        assertEquals(1, SearchStep.blockSize(1))
        assertEquals(1, SearchStep.blockSize(0))
    }
}
