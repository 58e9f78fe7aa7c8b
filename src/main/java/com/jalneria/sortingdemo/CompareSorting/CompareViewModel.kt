package com.jalneria.sortingdemo.CompareSorting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.models.Statistics
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two sorts of a comparison, read from the intent ("algorithm1", "algorithm2" as type keys,
 * "isDescending"), run off the main thread; each side's result arrives in its LiveData.
 */
class CompareViewModel : ViewModel() {

    var firstAlgorithm: Algorithm? = null
    var secondAlgorithm: Algorithm? = null
    var firstName: String? = null
    var secondName: String? = null
    var analyticsBundle: Bundle? = null
    private var descending = false
    /** Each side's measured run (large inputs). */
    val statistics = arrayOfNulls<Statistics>(2)
    private val results = arrayOf(MutableLiveData<SortResult>(), MutableLiveData<SortResult>())

    fun setup(intent: Intent, helper: ComplexityCalculator) {
        descending = intent.getBooleanExtra("isDescending", false)
        firstAlgorithm = Algorithm.values().firstOrNull { helper.toKey(it) == intent.getStringExtra("algorithm1") }
        secondAlgorithm = Algorithm.values().firstOrNull { helper.toKey(it) == intent.getStringExtra("algorithm2") }
        firstName = helper.getAlgorithmName(firstAlgorithm)
        secondName = helper.getAlgorithmName(secondAlgorithm)
        analyticsBundle = Bundle().apply {
            putString("ComparisonOf", "$firstName vs $secondName")
            putString("Order", if (descending) "Descending" else "Ascending")
        }
    }

    fun isDescending(): Boolean? = descending

    fun getFirstResult(): LiveData<SortResult> = results[0]

    fun getSecondResult(): LiveData<SortResult> = results[1]

    /** A side shows NA when its run gave no counts. */
    fun isNa(index: Int) = results[index].value?.summary == null

    /**
     * Sorts input (in place) for side index off the main thread: with every step for the animated
     * comparison, or measured only (statistics) for a large input.
     */
    fun runSort(index: Int, algorithm: Algorithm, input: IntArray, withSteps: Boolean = true) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = try {
                if (withSteps) {
                    SortResult.withSteps(algorithm, input, descending)
                } else {
                    statistics[index] = SortResult.statistics(algorithm, input, descending)
                    SortResult(algorithm)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SortResult(algorithm, isSuccess = false)
            }
            results[index].postValue(result)
        }
    }
}
