package com.jalneria.sortingdemo.engine.steps

import kotlin.math.min
import kotlin.math.sqrt

/**
 * One step of a search on an array of numbers: the cell compared (-1 for none), the part of the
 * array still searched (low..high), what happens, the comparisons so far, and whether this step
 * found the target. The last step of a run always tells the result.
 */
class SearchStep(
    val values: List<Int>,
    val index: Int,
    val low: Int,
    val high: Int,
    val description: String,
    val comparisons: Int,
    val found: Boolean = false
) {
    companion object {
        private fun notFound(values: List<Int>, target: Int, comparisons: Int) =
            SearchStep(values, -1, -1, -1, "$target is not in the array", comparisons)

        private fun compare(values: List<Int>, i: Int, low: Int, high: Int, target: Int, comparisons: Int) =
            if (values[i] == target) SearchStep(values, i, low, high, "$target found at index $i", comparisons, true)
            else SearchStep(values, i, low, high, "${values[i]} is not $target", comparisons)

        /** Compares every cell from the first until the target is found. */
        fun linear(input: IntArray, target: Int): List<SearchStep> {
            val values = input.toList()
            val steps = ArrayList<SearchStep>()
            for (i in values.indices) {
                steps += compare(values, i, i, values.size - 1, target, i + 1)
                if (steps.last().found) return steps
            }
            return steps + notFound(values, target, values.size)
        }

        /** Halves the searched part of a sorted array at each comparison. */
        fun binary(sorted: IntArray, target: Int): List<SearchStep> {
            val values = sorted.toList()
            val steps = ArrayList<SearchStep>()
            var low = 0
            var high = values.size - 1
            while (low <= high) {
                val mid = (low + high) / 2
                val comparisons = steps.size + 1
                steps += when {
                    values[mid] == target -> return steps + compare(values, mid, low, high, target, comparisons)
                    values[mid] < target -> SearchStep(values, mid, low, high, "${values[mid]} < $target: search the right half", comparisons)
                    else -> SearchStep(values, mid, low, high, "${values[mid]} > $target: search the left half", comparisons)
                }
                if (values[mid] < target) low = mid + 1 else high = mid - 1
            }
            return steps + notFound(values, target, steps.size)
        }

        /** Jumps over blocks of floor(sqrt(n)) cells of a sorted array, then scans one block. */
        fun jump(sorted: IntArray, target: Int): List<SearchStep> {
            val values = sorted.toList()
            val n = values.size
            val block = blockSize(n)
            val steps = ArrayList<SearchStep>()
            var prev = 0
            while (prev < n && values[min(prev + block, n) - 1] < target) {
                val last = min(prev + block, n) - 1
                steps += SearchStep(values, last, prev, n - 1, "${values[last]} < $target: jump to the next block", steps.size + 1)
                prev += block
            }
            for (i in prev until min(prev + block, n)) {
                steps += compare(values, i, prev, min(prev + block, n) - 1, target, steps.size + 1)
                if (steps.last().found) return steps
            }
            return steps + notFound(values, target, steps.size)
        }

        fun blockSize(n: Int) = maxOf(1, sqrt(n.toDouble()).toInt())
    }
}
