package com.jalneria.sortingdemo.Visualization

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.jalneria.sortingdemo.CompareSorting.SortResult
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.SortStep
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.sorting.SortState

/**
 * The state of a real-time visualisation that outlives the screen: the algorithm and order, the
 * steps, the speed, where it stands (the last step shown, the pointers, the pseudocode line) and
 * whether it is started, running or completed.
 */
class VisualizationViewModel : ViewModel() {

    var algorithm: Algorithm? = null
    var isDescending = false
    /** Milliseconds between two steps. */
    var swapSpeed = SPEEDS.getValue(R.id.high)
    /** The step the run paused at: it is shown again when the run goes on. */
    var pausedIndex = 0
    var currentLine = -1
    var firstPointer = -1
    var secondPointer = -1
    var steps: List<SortStep>? = null
    var insertionSteps: List<SortState>? = null
    var isStarted = false
    var isRunning = false
    var isCompleted = false
        private set
    var isInfoVisible = false
        private set
    /** The index of the last step shown, as the screen's show methods are given it. */
    var shownIndex = -1

    var lastStep: SortStep? = null
    var lastInsertionStep: SortState? = null

    fun readIntent(intent: Intent) {
        algorithm = Algorithm.values()[intent.getIntExtra("algorithm", 0)]
        isDescending = intent.getBooleanExtra("isDescending", false)
    }

    /** The steps of sorting (a copy of) input, worked out once. */
    fun prepareSteps(input: IntArray) {
        if (steps != null || insertionSteps != null) return
        val result = SortResult.withSteps(algorithm!!, input.copyOf(), isDescending)
        steps = result.steps
        insertionSteps = result.insertionSteps
    }

    /** When step i is to show after the run (re)starts: steps up to the paused one at once. */
    fun delayFor(i: Int): Long = maxOf(0, i - pausedIndex).toLong() * swapSpeed

    fun updateSwapSpeed(chipId: Int) {
        swapSpeed = SPEEDS[chipId] ?: SPEEDS.getValue(R.id.high)
    }

    fun pause() {
        isRunning = false
        pausedIndex = maxOf(shownIndex, 0)
    }

    /** Back to the first step, for a restart. */
    fun reset() {
        pausedIndex = 0
        shownIndex = -1
        currentLine = -1
        isCompleted = false
    }

    fun markCompleted() {
        isCompleted = true
        isStarted = false
        isRunning = false
    }

    fun toggleInfo() {
        isInfoVisible = !isInfoVisible
    }

    /** Lets the steps go when the screen goes; they are worked out again if it comes back. */
    fun clear() {
        steps = null
        insertionSteps = null
    }

    companion object {
        /** Milliseconds between steps for each speed chip. */
        val SPEEDS = mapOf(R.id.high to 600, R.id.medium to 1000, R.id.low to 2000)
    }
}
