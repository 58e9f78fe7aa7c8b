package com.jalneria.sortingdemo.Stepwise

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalneria.sortingdemo.CompareSorting.SortResult
import com.jalneria.sortingdemo.SortStep
import com.jalneria.sortingdemo.engine.steps.SearchStep
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.sorting.SortState
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The run a stepwise screen shows, read from its intent ("algorithm" ordinal, "isDescending"),
 * on the input the screen parses: a sort's steps arrive in sortSteps, a search's in searchSteps.
 */
class StepwiseViewModel : ViewModel() {

    private var algorithm: Algorithm? = null
    private var name = ""
    private var descending = false
    private var input = IntArray(0)
    private var key: String? = null
    private val sortStepList = MutableLiveData<ArrayList<SortStep>>()
    private val searchStepList = MutableLiveData<ArrayList<SearchStep>>()
    val sortSteps: LiveData<ArrayList<SortStep>> get() = sortStepList
    val searchSteps: LiveData<ArrayList<SearchStep>> get() = searchStepList
    private var searching = false

    fun loadFrom(intent: Intent, helper: ComplexityCalculator) {
        algorithm = Algorithm.values()[intent.getIntExtra("algorithm", 0)]
        descending = intent.getBooleanExtra("isDescending", false)
        name = helper.getAlgorithmName(algorithm)
        searching = helper.isSearch(algorithm!!)
    }

    /** The type key of the algorithm, as the old screens name it. */
    fun setKey(key: String?) {
        this.key = key
    }

    fun algorithm() = algorithm

    fun algorithmName() = name

    fun isSearch() = searching

    fun isDescending() = descending

    /** The input of the last search or sort, as it came, for comparing with other algorithms. */
    fun inputArray() = input

    /** Searches target in input (sorted first for binary and jump search); returns the steps, the last one with the result. */
    fun search(input: IntArray, target: Int): List<SearchStep> {
        this.input = input
        val steps = when (algorithm) {
            Algorithm.BINARY_SEARCH -> SearchStep.binary(input.sortedArray(), target)
            Algorithm.JUMP_SEARCH -> SearchStep.jump(input.sortedArray(), target)
            else -> SearchStep.linear(input, target)
        }
        searchStepList.value = ArrayList(steps)
        return steps
    }

    /** Sorts input off the main thread; its steps (none if it fails) arrive in sortSteps. */
    fun sort(input: IntArray) {
        this.input = input.copyOf()
        viewModelScope.launch(Dispatchers.Default) {
            val steps = try {
                val result = SortResult.withSteps(algorithm!!, input, descending)
                ArrayList(result.steps ?: result.insertionSteps!!.map { toSortStep(it) })
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
            sortStepList.postValue(steps)
        }
    }

    /** An insertion step as a sort step: shifting is a comparison, an unmoved value a placed pair, a moved one the selection. */
    private fun toSortStep(state: SortState) = SortStep().apply {
        values = state.values
        setMessage(state.label)
        setComparisons(state.comparisons)
        setSwaps(state.swaps)
        when {
            state.sorted -> { firstIndex = state.selected; type = 1 }
            state.ready -> selectedIndex = state.selected
            else -> { firstIndex = state.selected; type = 2 }
        }
    }
}
