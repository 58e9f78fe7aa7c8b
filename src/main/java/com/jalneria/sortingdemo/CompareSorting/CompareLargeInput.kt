package com.jalneria.sortingdemo.CompareSorting

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.models.Statistics
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.ActivityCompareLargeInputBinding

class CompareLargeInput : AppCompatActivity() {

    private var resultText: TextView? = null
    /**
     * Each view array holds one entry per compared algorithm and is filled in onCreate before any
     * result can arrive.
     */
    private val comparisonViews = arrayOfNulls<TextView>(2)
    private val swapViews = arrayOfNulls<TextView>(2)
    private val timeViews = arrayOfNulls<TextView>(2)
    private val layoutViews = arrayOfNulls<View>(2)
    private val progressBars = arrayOfNulls<ProgressBar>(2)
    private val layouts = arrayOfNulls<View>(2)
    lateinit var appState : AlgoPrep
    private val viewModel: CompareViewModel by viewModels()

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        val mBinding = DataBindingUtil.setContentView<ActivityCompareLargeInputBinding>(this, R.layout.activity_compare_large_input)
        setSupportActionBar(mBinding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        appState = applicationContext as AlgoPrep
        resultText = mBinding.resultText

        layouts[0] = mBinding.resultLayout1
        layouts[1] = mBinding.resultLayout2

        progressBars[0] = mBinding.progressBar1
        progressBars[1] = mBinding.progressBar2

        comparisonViews[0] = mBinding.comparison1
        comparisonViews[1] = mBinding.comparison2

        swapViews[0] = mBinding.swap1
        swapViews[1] = mBinding.swap2

        timeViews[0] = mBinding.time1
        timeViews[1] = mBinding.time2

        val nametextview1 = mBinding.algoName1
        val nametextview2 = mBinding.algoName2

        layoutViews[0] = mBinding.detailButton1
        layoutViews[1] = mBinding.detailButton2

        // setup must run before the names, algorithms and results below are read from the
        // ViewModel.
        viewModel.setup(intent, ComplexityCalculator(this));

        //Insert name of algorithm here
        nametextview1.text = viewModel.firstName
        nametextview2.text = viewModel.secondName

        //Fetch input from the intent and make a backup copy
        val input = intent.getIntArrayExtra("input") ?: IntArray(0)
        // copyOf gives the second sort its own array, so the two runs never share one array even
        // if a sort works in place.
        val secondInput = input.copyOf()


        //Load data unless a successful result is already present
        if(viewModel.getFirstResult().value?.isSuccess != true) {
            // The test is "not already successful", so a missing or failed result starts the sort
            // again.
            viewModel.runSort(0, viewModel.firstAlgorithm!!, input, false)
        }
        // The observer is registered after runSort and also receives the current value on
        // registration, so a stored result is shown again at once.
        viewModel.getFirstResult().observe(this, {
            when {
                it.isSuccess -> onFirstResult(input,  it)
                it.isError -> onError()
            }
        })

        if(viewModel.getSecondResult().value?.isSuccess != true) {
            viewModel.runSort(1, viewModel.secondAlgorithm!!, secondInput, false)
        }
        viewModel.getSecondResult().observe(this, {
            when {
                it.isSuccess -> onSecondResult( secondInput, it)
                it.isError -> onError()
            }
        })

        mBinding.noteButton.setOnClickListener { showComparisonNote(it) }
        logComparisonView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_compare_sorting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if(item.itemId == R.id.like) {
            // Failures while logging or sending feedback are caught and printed, so the menu
            // action cannot crash the screen.
            try {
                val bundle = Bundle()
                bundle.putString("ComparisonOf", "${viewModel.firstName} vs ${viewModel.secondName}")
                appState.logAnalytics.logEvent("Like_Compare_Sorting_Large", bundle)
                val calculator = ComplexityCalculator(this)
                calculator.showRatingPrompt(this, getString(R.string.feedback_message), "Origin_Compare_Sort_Large", )
            }catch (ex : Exception){
                ex.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openLargeInput(input: IntArray, view: View) {
        val intent = Intent(this@CompareLargeInput, ShowLargeInput::class.java)
        intent.putExtra("input", input)
        startActivity(intent)
    }

    /**
     * Only the success or error flag of the SortResult is used here. The numbers shown are taken
     * from viewModel.statistics[0].
     */
    private fun onFirstResult(dataArray: IntArray, statistics: SortResult) {
        if(statistics.isSuccess) {
            showResult(0, dataArray, viewModel.statistics[0]!!)
        } else if(statistics.isError) {
            onError()
        }
    }

    private fun onSecondResult(dataArray: IntArray, statistics: SortResult) {
        if(statistics.isSuccess) {
            showResult(1, dataArray, viewModel.statistics[1]!!)
        } else if(statistics.isError) {
            onError()
        }
    }

    private fun showComparisonNote(view: View) {
        val snack = AlertDialog.Builder(this)
        snack.setTitle("NOTE")
        snack.setMessage(getString(R.string.comparison_time_note))
        snack.setPositiveButton("OK", null)
        snack.show()
    }

    fun logComparisonView(){
        val order = if(viewModel.isDescending()!!) "Descending" else "Ascending"
        val bundle = Bundle()
        bundle.putString("ComparisonOf", "${viewModel.firstName} vs ${viewModel.secondName}")
        bundle.putString("Order", order)
        appState.logAnalytics.logEvent("View_Compare_Sort_Large", bundle)
    }

    /**
     * Fills in one side's numbers, then writes the verdict only after both sides have statistics.
     * For example, with first 1200 and second 1500 microseconds, the first is reported faster by
     * 300. A time that converts to Int 0 on either side shows "NA" instead.
     */
    fun showResult(index: Int, dataArray: IntArray, statistics: Statistics) {
        progressBars[index]?.visibility = View.GONE
        layouts[index]?.visibility = View.VISIBLE
        viewModel.statistics[index] = statistics
        timeViews[index]?.text = statistics.time.toString()
        comparisonViews[index]?.text = statistics.comparisons.toString()
        swapViews[index]?.text = statistics.swaps.toString()
        layoutViews[index]?.setOnClickListener { openLargeInput(dataArray, it) }
        if (viewModel.statistics[0] == null || viewModel.statistics[1] == null) return
        val firstTime = viewModel.statistics[0]?.time ?: 0L
        val secondTime = viewModel.statistics[1]?.time ?: 0L
        when {
            firstTime.toInt() == 0 || secondTime.toInt() == 0 -> resultText?.text = "NA"
            else -> {
                resultText?.text = when {
                    secondTime > firstTime -> "For given input ${viewModel.firstName} is faster than ${viewModel.secondName} by ${secondTime - firstTime} microseconds"
                    else -> "For given input ${viewModel.secondName} is faster than ${viewModel.firstName} by ${firstTime - secondTime} microseconds"
                }
            }
        }
    }

    /**
     * Resets both sides, whichever one failed. It hides both progress bars and writes "NA" over
     * the comparison and swap counts, but the time views are left as they were.
     */
    fun onError() {
        for (progressBar in progressBars) {
            progressBar?.visibility = View.GONE
        }
        for (comparisonView in comparisonViews) {
            comparisonView?.text = "NA"
        }
        for (swapView in swapViews) {
            swapView?.text = "NA"
        }
        resultText?.text = "Something went wrong! Please try again"
    }
}
