/*
 * Checks PseudoCodeHighlighter, which gives an Algorithm a name and pseudocode text, in ascending
 * form and, for sorts, descending form. It marks one line with a BackgroundColorSpan. code builds
 * a highlighter on the test application and calls highlight, and its default of -1 marks nothing.
 * marks counts the background spans in a result.
 */
package com.jalneria.sortingdemo.PseudoCodes

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import com.jalneria.sortingdemo.CompareSorting.SortResult
import com.jalneria.sortingdemo.model.enums.Algorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PseudoCodeHighlighterTest {

    private fun code(algorithm: Algorithm, line: Int = -1) =
        PseudoCodeHighlighter(RuntimeEnvironment.getApplication(), algorithm).highlight(line)

    private fun marks(text: CharSequence) = (text as Spanned).getSpans(0, text.length, BackgroundColorSpan::class.java).size

    @Test
    fun everyAlgorithmHasCodeAndEverySortBothOrders() {
        for (algorithm in Algorithm.values()) {
            val code = code(algorithm)
            assertTrue(algorithm.name, code.ascending.startsWith("procedure"))
            assertTrue(algorithm.name, code.name.isNotEmpty())
            // This relies on the enum order: each constant up to MERGE_SORT counts as a sort and
            // must have a descending version that differs from the ascending one. Later constants
            // must have no descending version.
            val sort = algorithm.ordinal <= Algorithm.MERGE_SORT.ordinal
            assertEquals(algorithm.name, sort, code.hasDescendingVersion)
            if (sort) assertNotEquals(algorithm.name, code.ascending.toString(), code.descending.toString())
        }
    }

    @Test
    fun onlyALineInsideTheCodeIsHighlighted() {
        val lines = code(Algorithm.LINEAR_SEARCH).ascending.lines().size
        assertEquals(1, marks(code(Algorithm.LINEAR_SEARCH, 0).ascending))
        assertEquals(1, marks(code(Algorithm.LINEAR_SEARCH, lines - 1).ascending))
        assertEquals(0, marks(code(Algorithm.LINEAR_SEARCH, lines).ascending))
        assertEquals(0, marks(code(Algorithm.LINEAR_SEARCH, -1).ascending))
        // Searches keep the ascending/descending label, while graph traversals hide it.
        assertFalse(code(Algorithm.BINARY_SEARCH).hideAscDescText)
        assertTrue(code(Algorithm.GRAPH_DFS).hideAscDescText)
    }

    @Test
    fun selectionSortHighlightsTheComparisonThatItsStepsMake() {
        for (descending in listOf(false, true)) {
            // The first step of selection sort on 3, 1, 2 names the code line it highlights.
            // Trimmed, that line must be the max comparison when ascending and the min comparison
            // when descending, and the step text must name the same extreme.
            val step = SortResult.withSteps(Algorithm.SELECTION_SORT, intArrayOf(3, 1, 2), descending).steps!!.first()
            val code = code(Algorithm.SELECTION_SORT, step.codeLine)
            val line = (if (descending) code.descending else code.ascending).lines()[step.codeLine].trim()
            assertEquals(if (descending) "if A[j] < A[min]" else "if A[j] > A[max]", line)
            assertTrue(step.description, step.description.contains(if (descending) "smallest" else "highest"))
        }
    }
}
