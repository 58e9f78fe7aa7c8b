/*
 * Shows two sorting algorithms running on the same integer array side by side, replaying each
 * one's recorded steps as a timed animation over ten number cells with arrow markers. onCreate
 * points the shared companion view slots at this screen, asks CompareViewModel to run both sorts
 * on separate array objects, and observes the two results. Each result goes to animateSteps or
 * animateInsertionSteps, which post one delayed runnable per step on the shared handler. Each
 * panel's final step calls showResult, and the title changes once both panels have reported;
 * onDestroy cancels pending steps and clears the shared view slots.
 */
package com.jalneria.sortingdemo.CompareSorting

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.ComparisonSummary
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.ActivityCompareSmallInputBinding

class CompareSmallInput : AppCompatActivity() {

    /**
     * Set from applicationContext in onCreate and used only for analytics logging, so it must not
     * be read before onCreate runs.
     */
    lateinit var appState: AlgoPrep
    /**
     * Holds the comparison title, which showResult replaces with resultTitle once both panels have
     * finished.
     */
    private var titleView: TextView? = null

    /**
     * Gives the algorithm names and choices, runs both sorts, answers isNa for the summary and
     * builds the analytics bundle.
     */
    val viewModel: CompareViewModel by viewModels()
    /**
     * Created with the activity itself; it colours cells, formats step text and shows the rating
     * prompt.
     */
    val viewHelper = ComplexityCalculator(this)

    /**
     * Filled by bindViews; position j in a card list is the cell that step.colors[j] paints, and
     * the arrow lists use the same positions, so step indices pick both a cell and the arrow under
     * it.
     */
    val cardViews1 = ArrayList<TextView>()
    val cardViews2 = ArrayList<TextView>()
    val arrowViews1 = ArrayList<ImageView>()
    val arrowViews2 = ArrayList<ImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityCompareSmallInputBinding>(
            this, R.layout.activity_compare_small_input
        )

        // enable back arrow
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        appState = applicationContext as AlgoPrep

        // The posted step runnables read these companion slots, so they must point at this
        // screen's views before any result is animated.
        sortPanels[0] = binding.sortLayout1
        sortPanels[1] = binding.sortLayout2
        resultPanels[0] = binding.resultLayout1
        resultPanels[1] = binding.resultLayout2

        titleView = binding.comparisonTitle
        // The counter lives in the companion and outlives earlier screens, so it starts at zero
        // here; otherwise one finished panel could already reach BOTH_DONE.
        completedCount = 0

        progressBars[0] = binding.progressBar1
        progressBars[1] = binding.progressBar2

        statusViews[0] = binding.status1
        statusViews[1] = binding.status2

        leftValueViews[0] = binding.leftValue1
        leftValueViews[1] = binding.leftValue2

        rightValueViews[0] = binding.rightValue1
        rightValueViews[1] = binding.rightValue2

        extraValueViews[0] = binding.extraValue1
        extraValueViews[1] = binding.extraValue2

        // setup must come first, because the names, algorithms and analytics bundle read below
        // come from it.
        viewModel.setup(intent, viewHelper)
        binding.algoName1.text = viewModel.firstName
        binding.algoName2.text = viewModel.secondName

        // The card and arrow lists must be filled before an observer animates a result that
        // indexes them.
        bindViews(binding)

        resultTitle = getString(R.string.small_comparison_result)

        val intent = intent
        // The extra may be missing, giving null; the clone gives the second sort its own array
        // object.
        val userArray = intent.getIntArrayExtra("input")
        //Use separate copy of arrays for both sorting algorithms
        val userArray1 = userArray?.clone()

        // Both sorts start only when the input is present and non-empty; otherwise neither runs. A
        // null algorithm choice falls back to bubble sort.
        if (userArray?.isNotEmpty() == true && userArray1?.isNotEmpty() == true) {
            val algorithm1 = viewModel.firstAlgorithm ?: Algorithm.BUBBLE_SORT
            viewModel.runSort(0, algorithm1, userArray)

            val algorithm2 = viewModel.secondAlgorithm ?: Algorithm.BUBBLE_SORT
            viewModel.runSort(1, algorithm2, userArray1)
        }

        // A result with neither step list is treated as an error: the error layout replaces the
        // whole content, so one failing panel hides both panels.
        viewModel.getFirstResult().observe(this) { result ->
            if (result.steps.isNullOrEmpty() && result.insertionSteps.isNullOrEmpty()) {
                binding.errorLayout.root.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                return@observe
            }
            animateSteps(result, 0, cardViews1, arrowViews1)
        }

        viewModel.getSecondResult().observe(this) { result ->
            if (result.steps.isNullOrEmpty() && result.insertionSteps.isNullOrEmpty()) {
                binding.errorLayout.root.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                return@observe
            }
            animateSteps(result, 1, cardViews2, arrowViews2)
        }

        appState.logAnalytics.logEvent("View_Compare_Sort_Small", viewModel.analyticsBundle)
    }

    /**
     * Hides the arrows left by the panel's previous step; -1 in a highlight slot means no arrow to
     * hide.
     */
    private fun hideArrows(arrowViews: ArrayList<ImageView>?, sortIndex: Int) {
        if (firstHighlight[sortIndex] != -1) {
            arrowViews!![firstHighlight[sortIndex]].visibility = View.INVISIBLE
        }
        if (secondHighlight[sortIndex] != -1) {
            arrowViews!![secondHighlight[sortIndex]].visibility = View.INVISIBLE
        }
    }

    /**
     * Every step is posted at once, step i at (i + 1) * 1000 ms, so five steps play at 1 s to 5 s
     * and the last finishes the panel at 5000 ms. Insertion sort has its own step list with a
     * single selected index, so it is handed off.
     */
    private fun animateSteps(result: SortResult, sortIndex: Int, cardViews: ArrayList<TextView>, arrowViews: ArrayList<ImageView>?) {
        if (result.algorithm == Algorithm.INSERTION_SORT) {
            animateInsertionSteps(result, sortIndex, cardViews, arrowViews)
            return
        }
        val totalSteps = result.steps!!.size

        for (i in 0 until totalSteps) {
            val step = result.steps[i]
            val idx1 = step.firstIndex
            val idx2 = step.secondIndex

            // Merge steps may carry -1 indices, and their colour list may be shorter than the card
            // list, so only the listed cells are repainted.
            if (result.algorithm == Algorithm.MERGE_SORT) {
                handler?.postDelayed({
                    hideArrows(arrowViews, sortIndex)

                    // Update colors
                    for (j in step.colors.indices) {
                        val pair = step.colors[j]
                        cardViews[j].text = pair.value.toString()
                        viewHelper.setCellColor(cardViews[j], pair.color)
                    }

                    if (step.description != null) {
                        statusViews[sortIndex]?.text = ComplexityCalculator.formatText(step.description)
                    }

                    // Handle arrows AFTER setting colors
                    if (step.type == 4 || step.type == 3) {
                        // Kinds 3 and 4: show arrows at both indices
                        if (idx1 != -1) {
                            arrowViews!![idx1].visibility = View.VISIBLE
                        }

                        if (idx2 != -1) {
                            arrowViews!![idx2].visibility = View.VISIBLE
                        }
                    } else {
                        // Other kinds: show arrow at the first index only
                        if (idx1 != -1) {
                            arrowViews!![idx1].visibility = View.VISIBLE
                        }
                    }

                    // Store current indices for next step
                    firstHighlight[sortIndex] = idx1
                    secondHighlight[sortIndex] = idx2

                    // The last step also sets the sorted label, hides the arrows and shows the
                    // summary.
                    if (i == result.steps.size - 1) {
                        statusViews[sortIndex]?.setText(R.string.label_sorted)
                        hideArrows(arrowViews, sortIndex)
                        showResult(sortIndex, result.summary)
                        markSorted(cardViews)
                    }
                }, ((i + 1) * 1000).toLong())
            } else {
                // Other algorithms always mark two indices, and both are used as arrow positions
                // without a -1 check.
                handler?.postDelayed({

                    hideArrows(arrowViews, sortIndex)

                    // Update colors
                    for (j in cardViews.indices) {
                        val pair = step.colors[j]
                        cardViews[j].text = pair.value.toString()
                        viewHelper.setCellColor(cardViews[j], pair.color)
                    }

                    if (step.description != null) {
                        statusViews[sortIndex]!!.text = ComplexityCalculator.formatText(step.description)
                    }

                    // Handle arrows AFTER setting colors
                    arrowViews!![idx1].visibility = View.VISIBLE
                    arrowViews[idx2].visibility = View.VISIBLE

                    // Stored for hideArrows at the next step; the final step below clears them
                    // again.
                    firstHighlight[sortIndex] = idx1
                    secondHighlight[sortIndex] = idx2

                    if (i == result.steps.size - 1) {
                        // Sorting completed
                        statusViews[sortIndex]!!.setText(R.string.label_sorted)
                        hideArrows(arrowViews, sortIndex)
                        showResult(sortIndex, result.summary)
                        markSorted(cardViews)
                    }
                }, ((i + 1) * 1000).toLong())
            }
        }
    }

    /**
     * Each step shows one arrow at step.selected, so only firstHighlight is tracked. Steps are
     * posted at one-second intervals as in animateSteps, and each runnable is wrapped in try so a
     * failing step prints its stack trace instead of ending the activity.
     */
    private fun animateInsertionSteps(
        result: SortResult,
        sortIndex: Int,
        cardViews: ArrayList<TextView>,
        arrowViews: ArrayList<ImageView>?
    ) {
        for (i in 0 until result.insertionSteps!!.size) {
            val step = result.insertionSteps[i]
            handler?.postDelayed({
                try {
                    // Hide arrow of PREVIOUS index
                    if (firstHighlight[sortIndex] != -1) {
                        // Clears the arrow shown by the previous insertion step before the current
                        // one is drawn.
                        arrowViews!![firstHighlight[sortIndex]].visibility = View.INVISIBLE
                    }

                    // Update colors
                    for (j in cardViews.indices) {
                        val pair = step.colors[j]
                        cardViews[j].text = pair.value.toString()
                        viewHelper.setCellColor(cardViews[j], pair.color)
                    }

                    // Show arrow at CURRENT index
                    arrowViews!![step.selected].visibility = View.VISIBLE
                    // The status line shows the step's own label, formatted the same way as
                    // descriptions in animateSteps.
                    statusViews[sortIndex]!!.text = ComplexityCalculator.formatText(step.label)
                    firstHighlight[sortIndex] = step.selected

                    // If final step, hide last arrow and mark sorted
                    if (i == result.insertionSteps.size - 1) {
                        // The final step replaces the label, removes the last arrow, then reports
                        // the summary and paints all cells green.
                        statusViews[sortIndex]!!.setText(R.string.label_sorted)
                        if (firstHighlight[sortIndex] != -1) {
                            arrowViews[firstHighlight[sortIndex]].visibility = View.INVISIBLE
                        }
                        showResult(sortIndex, result.summary)
                        markSorted(cardViews)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, ((i + 1) * 1000).toLong())
        }
    }

    /**
     * Called once per finished panel. With a summary, the panel's result view is shown and both
     * values become "NA" when viewModel.isNa(num) is true; without one, the values are set to "NA"
     * but the result view stays hidden. If panel 1 ends at 8 s (count 1) and panel 0 at 12 s
     * (count 2), the title changes at 12 s.
     */
    private fun showResult(num: Int, summary: ComparisonSummary?) {
        completedCount++
        if (summary != null) {
            if (resultPanels[num] != null) {
                resultPanels[num]!!.visibility = View.VISIBLE
            }
            leftValueViews[num]?.text =
                if (viewModel.isNa(num)) "NA" else summary.first.toString()
            rightValueViews[num]?.text =
                if (!viewModel.isNa(num)) summary.second.toString() else "NA"
        } else {
            leftValueViews[num]?.text = "NA"
            rightValueViews[num]?.text = "NA"
        }

        if (completedCount >= BOTH_DONE) {
            titleView?.text = resultTitle
        }
    }

    /**
     * Overrides whatever colours the last step left, painting every cell with green_bg.
     */
    private fun markSorted(cardViews: ArrayList<TextView>) {
        cardViews.forEach { view -> viewHelper.setCellColor(view, R.color.green_bg) }
    }


    /**
     * The add order fixes the index mapping: text1 and arrow1 are index 0 and text10 and arrow10
     * are index 9, for each of the two panels.
     */
    fun bindViews(binding: ActivityCompareSmallInputBinding) {
        binding.arrayCards1.let { l1 ->
            binding.arrayCards2.let { l2 ->
                cardViews1.add(l1.text1)
                cardViews1.add(l1.text2)
                cardViews1.add(l1.text3)
                cardViews1.add(l1.text4)
                cardViews1.add(l1.text5)
                cardViews1.add(l1.text6)
                cardViews1.add(l1.text7)
                cardViews1.add(l1.text8)
                cardViews1.add(l1.text9)
                cardViews1.add(l1.text10)

                // List 2
                cardViews2.add(l2.text1)
                cardViews2.add(l2.text2)
                cardViews2.add(l2.text3)
                cardViews2.add(l2.text4)
                cardViews2.add(l2.text5)
                cardViews2.add(l2.text6)
                cardViews2.add(l2.text7)
                cardViews2.add(l2.text8)
                cardViews2.add(l2.text9)
                cardViews2.add(l2.text10)
            }
        }

        binding.arrowLayout1.let { a1 ->
            binding.arrowLayout2.let { a2 ->
                arrowViews1.add(a1.arrow1)
                arrowViews1.add(a1.arrow2)
                arrowViews1.add(a1.arrow3)
                arrowViews1.add(a1.arrow4)
                arrowViews1.add(a1.arrow5)
                arrowViews1.add(a1.arrow6)
                arrowViews1.add(a1.arrow7)
                arrowViews1.add(a1.arrow8)
                arrowViews1.add(a1.arrow9)
                arrowViews1.add(a1.arrow10)

                arrowViews2.add(a2.arrow1)
                arrowViews2.add(a2.arrow2)
                arrowViews2.add(a2.arrow3)
                arrowViews2.add(a2.arrow4)
                arrowViews2.add(a2.arrow5)
                arrowViews2.add(a2.arrow6)
                arrowViews2.add(a2.arrow7)
                arrowViews2.add(a2.arrow8)
                arrowViews2.add(a2.arrow9)
                arrowViews2.add(a2.arrow10)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is shared by every instance, so this drops every pending step runnable, not
        // only this screen's.
        handler?.removeCallbacksAndMessages(null)
        // the shared view slots let go of this screen's views
        arrayOf(leftValueViews, rightValueViews, extraValueViews, statusViews).forEach { it.fill(null) }
        sortPanels.fill(null); resultPanels.fill(null); progressBars.fill(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu supplies the like item handled below.
        menuInflater.inflate(R.menu.menu_compare_sorting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the screen. Like logs which pair is being compared and shows the rating prompt,
     * with any exception printed. The like item then still falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }else if (item.itemId == R.id.like){
            try {
                val params = Bundle()
                params.putString("ComparisonOf", "${viewModel.firstName} vs ${viewModel.secondName}")
                appState.logAnalytics.logEvent("Like_Compare_Sorting_Small",params)
                viewHelper.showRatingPrompt(this,getString(R.string.feedback_message),"Origin_Compare_Sort_Small")
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Companion state is shared by every instance of this activity and outlives a single
         * activity; onCreate points the views at the new instance and resets the count of finished
         * panels. Index 0 is the first sort panel and index 1 the second.
         */
        private var completedCount = 0
        private var leftValueViews = arrayOfNulls<TextView>(2)
        private var rightValueViews = arrayOfNulls<TextView>(2)
        private var extraValueViews = arrayOfNulls<TextView>(2)
        private var statusViews = arrayOfNulls<TextView>(2)
        /**
         * Per panel, the arrow index shown by the last step; secondHighlight is set only by
         * animateSteps.
         */
        private var firstHighlight = IntArray(2)
        private var secondHighlight = IntArray(2)
        private var sortPanels = arrayOfNulls<View>(2)
        private var resultPanels = arrayOfNulls<View>(2)
        private var progressBars = arrayOfNulls<ProgressBar>(2)
        /**
         * One Handler for every instance; each step runnable is posted here and cleared in
         * onDestroy.
         */
        private var handler: Handler? = Handler()

        /**
         * Number of showResult calls needed before the title switches to resultTitle.
         */
        private const val BOTH_DONE: Int = 2
        /**
         * Filled from string resources in onCreate and read by showResult.
         */
        private var resultTitle: String = ""
    }
}
