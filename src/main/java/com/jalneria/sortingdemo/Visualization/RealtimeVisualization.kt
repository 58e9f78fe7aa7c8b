/*
 * Animates a sorting algorithm over a fixed row of ten number cells, with a pointer icon under
 * each cell, using an input array parsed from the "inputStr" intent extra. Every step of the run
 * is posted to a shared Handler at once, each delayed by viewModel.delayFor(i). Each posted step
 * redraws the cell values, colors, pointers and status text, then records the shown index, code
 * line and last step in the view model. The last step shows the final counters and marks the run
 * completed. Pausing empties the Handler queue, and resuming reschedules from the view model's
 * state.
 */
package com.jalneria.sortingdemo.Visualization

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.CompareSorting.CompareAdapter
import com.jalneria.sortingdemo.ComplexityCases
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.CompareSorting.SortResult
import com.jalneria.sortingdemo.SortStep
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.sorting.SortState
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.ActivityRealtimeVisualizationBinding

class RealtimeVisualization : AppCompatActivity() {

    // A view state class could be created to prevent the leak

    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Lives in the companion object, so one Handler is shared by every instance of the
         * activity; pauseVisualization and onDestroy empty its queue and replace it with a new
         * Handler.
         */
        private var handler: Handler? = Handler()
    }

    /**
     * Cell i and pointer i share index i, in the order bindViews adds them, and steps index both
     * lists by array position, so an input or step array may hold at most ten entries.
     */
    private var textViews = ArrayList<TextView>()
    private var imageViews = ArrayList<ImageView>()

    /**
     * Parsed from the "inputStr" extra in onCreate and again in restartVisualization; it is the
     * array that scheduleSteps, the compare list and the analytics bundle work from.
     */
    var inputArray = intArrayOf()
        private set

    private var infoText: TextView?=null
    private var comparisonsText: TextView?=null
    private var swapsText: TextView?=null
    private var statusText: TextView?=null

    var pauseButton: AppCompatButton?=null
        private set

    var statsLayout: View?=null
    lateinit var binding: ActivityRealtimeVisualizationBinding
    lateinit var appState: AlgoPrep
    lateinit var tools: ComplexityCalculator
    lateinit var speedGroup: ChipGroup

    val viewModel: VisualizationViewModel by viewModels()

    /**
     * Draws one insertion-sort state. It hides the pointer that the previous call stored in
     * firstPointer, repaints every cell from step.colors, shows the pointer at step.selected, and
     * stores selected as the new firstPointer so that the next call can hide it. The early return
     * makes runnables that fire after onDestroy has cleared the lists do nothing. With five
     * insertion steps, the call with index 4 sets the sorted label and shows the step's comparison
     * and swap counts.
     */
    private fun showInsertionStep(step: SortState, index: Int) {
        if (textViews.isEmpty() || imageViews.isEmpty()) return
        Log.d("Paused state", "False at $index")
        // Saved so the step pseudocode button and restoreState can use the last drawn state after
        // a pause or a recreation.
        viewModel.currentLine = step.codeLine
        viewModel.lastInsertionStep = step
        viewModel.shownIndex = index
        if (viewModel.firstPointer != -1)
        {
            imageViews[viewModel.firstPointer].visibility= View.INVISIBLE
            textViews[viewModel.firstPointer].setTextColor(ContextCompat.getColor(this, R.color.my_text_color))
        }
        for (i in step.colors.indices) {
            val cellColor = step.colors[i]
            textViews[i].text = cellColor.value.toString()
            tools.setCellColor(textViews[i], cellColor.color)
        }
        imageViews[step.selected].visibility = View.VISIBLE
        statusText?.text = ComplexityCalculator.formatText(step.label)
        viewModel.firstPointer = step.selected
        if (index == viewModel.insertionSteps!!.size - 1) {
            statusText?.setText(R.string.label_sorted)
            showFinalStats(step.comparisons, step.swaps)
        }
    }

    /**
     * Builds the bundle describing the current visualization, sent with analytics events.
     */
    private fun buildStateBundle(includePausedIndex: Boolean = false): Bundle {
        return Bundle().apply {
            putString("Algo", tools.getAlgorithmName(viewModel.algorithm))
            putString("Input", inputArray.joinToString())
            putInt("SwapSpeed", viewModel.swapSpeed)
            putString("Order", if (viewModel.isDescending) "Descending" else "Ascending")
            // Only pauseVisualization asks for the paused index; start and resume events send the
            // bundle without it.
            if (includePausedIndex) putInt("PausedIndex", viewModel.pausedIndex)
        }
    }

    /**
     * Hides the pointer icons left visible by the previous step.
     */
    private fun hideHighlights() {
        // Returns early because onDestroy empties the list while delayed steps may still call in.
        if (imageViews.isEmpty()) return
        if (viewModel.firstPointer != -1) imageViews[viewModel.firstPointer].visibility = View.INVISIBLE
        if (viewModel.secondPointer != -1) imageViews[viewModel.secondPointer].visibility = View.INVISIBLE
    }

    /**
     * The order of the adds fixes the index mapping: text1 and pointer1 become index 0, and text10
     * and pointer10 become index 9.
     */
    private fun bindViews() {
        textViews.add(binding.layoutNumbers.text1)
        textViews.add(binding.layoutNumbers.text2)
        textViews.add(binding.layoutNumbers.text3)
        textViews.add(binding.layoutNumbers.text4)
        textViews.add(binding.layoutNumbers.text5)
        textViews.add(binding.layoutNumbers.text6)
        textViews.add(binding.layoutNumbers.text7)
        textViews.add(binding.layoutNumbers.text8)
        textViews.add(binding.layoutNumbers.text9)
        textViews.add(binding.layoutNumbers.text10)
        imageViews.add(binding.pointer1)
        imageViews.add(binding.pointer2)
        imageViews.add(binding.pointer3)
        imageViews.add(binding.pointer4)
        imageViews.add(binding.pointer5)
        imageViews.add(binding.pointer6)
        imageViews.add(binding.pointer7)
        imageViews.add(binding.pointer8)
        imageViews.add(binding.pointer9)
        imageViews.add(binding.pointer10)

        val barsLayout: LinearLayout = binding.layoutBars
        statsLayout = binding.layoutStats
        statusText = binding.textStatus
        pauseButton = binding.buttonPause
        comparisonsText = binding.textComparisons
        swapsText = binding.textSwaps
        speedGroup = binding.layoutSpeedSelection.swapSpeedGroup
    }

    /**
     * A code below 1, such as the default -1 from the menu, logs a general pseudocode view; a
     * positive line logs a step view and is passed on as the line to highlight.
     */
    private fun openPseudocode(code: Int = -1) {
        appState.logAnalytics.logEvent(
            if (code<1) "View_Pseudocode" else "View_Step_In_Pseudocode",
            "Origin_Visualization_Page"
        )
        val intent = Intent(this, PseudoCodeViewer::class.java)
        intent.putExtra("algorithm", viewModel.algorithm?.ordinal)
        intent.putExtra("isDescending", viewModel.isDescending)
        intent.putExtra("line_to_highlight", code)
        startActivity(intent)
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending step runnable, so nothing more is drawn
     * until onPlayClicked calls scheduleSteps again.
     */
    private fun pauseVisualization() {
        viewModel.pause()
        Log.d("Paused", "at ${viewModel.pausedIndex}")
        handler?.removeCallbacksAndMessages(null)
        handler = Handler()
        pauseButton?.text = "Resume"
        appState.logAnalytics.logEvent("Pause_Visualization", buildStateBundle(true))
    }

    /**
     * Runs after a completed sort. It resets the view model, re-reads the original input from the
     * intent because the cells now show sorted values, restores the cell text and color, hides the
     * pointers and clears the stats before posting the steps again.
     */
    private fun restartVisualization() {
        viewModel.reset()
        inputArray = tools.parseInput(intent.getStringExtra("inputStr") ?: "")
        for (i in 0..inputArray.lastIndex)
        {
            textViews[i].text=inputArray[i].toString()
            textViews[i].setTextColor(ContextCompat.getColor(this, R.color.my_text_color))
        }
        Log.d("Restart","array is ${inputArray.contentToString()}")
        if (viewModel.firstPointer != -1)
            imageViews[viewModel.firstPointer].visibility= View.INVISIBLE
        if (viewModel.secondPointer != -1)
            imageViews[viewModel.secondPointer].visibility= View.INVISIBLE

        comparisonsText?.text="-"
        swapsText?.text="-"
        statsLayout?.visibility=View.GONE

        scheduleSteps(inputArray)
        binding.runningIndicator.visibility=View.VISIBLE
    }

    /**
     * Only acts once a run has started. After recreation the run comes back paused, so the button
     * offers Resume, and the last drawn step is redrawn at pausedIndex. Insertion sort uses
     * lastInsertionStep; the other algorithms use lastStep with its own first and second indices.
     */
    private fun restoreState() {
        if (!viewModel.isStarted) return
        viewModel.prepareSteps(inputArray)
        pauseButton?.text = "Resume"
        if (viewModel.algorithm == Algorithm.INSERTION_SORT) {
            viewModel.lastInsertionStep?.let { showInsertionStep(it, viewModel.pausedIndex) }
        } else {
            viewModel.lastStep?.let { showComparisonStep(it, viewModel.pausedIndex,viewModel.lastStep!!.firstIndex,viewModel.lastStep!!.secondIndex) }
        }
    }

    /**
     * Posts every remaining step with its own delay, so the whole animation is queued at once and
     * timing comes only from viewModel.delayFor(i). Steps are rebuilt only while isRunning is
     * true. The insertion branch posts from index 0, while the other branches start at
     * pausedIndex: with 20 steps and pausedIndex 7, runnables for steps 7 to 19 are posted.
     */
    private fun scheduleSteps(array: IntArray) {
        if (viewModel.algorithm == Algorithm.INSERTION_SORT) {
            if(viewModel.isRunning)
                viewModel.insertionSteps = SortResult.withSteps(Algorithm.INSERTION_SORT, array.copyOf(), viewModel.isDescending).insertionSteps
            for (i in viewModel.insertionSteps!!.indices) {
                val step = viewModel.insertionSteps!![i]
                handler?.postDelayed({ runInsertionStep(step, i) }, viewModel.delayFor(i))
            }
        } else if (viewModel.algorithm == Algorithm.MERGE_SORT) {
            if(viewModel.isRunning)
                viewModel.prepareSteps(array)
            for (i in viewModel.pausedIndex until viewModel.steps!!.size) {
                val step = viewModel.steps!![i]
                // The indices are read into locals before posting, so each lambda draws the
                // pointers of its own step.
                val a = step.firstIndex
                val b = step.secondIndex
                handler?.postDelayed({ runMergeStep(step, i, a, b) }, viewModel.delayFor(i))
            }

        } else {
            if(viewModel.isRunning)
                viewModel.prepareSteps(array)
            for (i in viewModel.pausedIndex until viewModel.steps!!.size) {
                val step = viewModel.steps!![i]
                val a = step.firstIndex
                val b = step.secondIndex
                handler?.postDelayed({ runQuickStep(step, i, a, b) }, viewModel.delayFor(i))
            }

        }
        // Set here as well as in onPlayClicked, so restoreState treats any scheduled run as
        // started.
        viewModel.isStarted = true
    }

    private fun runInsertionStep(step: SortState, index: Int) {
        showInsertionStep(step, index)
    }

    private fun runMergeStep(step: SortStep, index: Int, a: Int, b: Int) {
        showComparisonStep(step, index, a, b)
    }

    private fun runQuickStep(step: SortStep, index: Int, a: Int, b: Int) {
        showComparisonStep(step, index, a, b)
    }

    /**
     * The checked chip id is handed to the view model, which sets the speed that delayFor and the
     * analytics bundle read.
     */
    private fun updateSpeed() {
        viewModel.updateSwapSpeed(speedGroup.checkedChipId)
    }

    /**
     * Paints every cell green and hides the running indicator, whatever colors the last step had
     * left.
     */
    private fun onVisualizationEnd()
    {
        for (prev in textViews)
            tools.setCellColor(prev,R.color.green_bg)
        binding.runningIndicator.visibility=View.GONE
        appState.logAnalytics.logEvent(
            "End_Visualization")
    }

    /**
     * restartVisualization is reached only from the branch of onPlayClicked where isStarted is
     * false and isCompleted is true.
     */
    private fun onSortComplete()
    {
        onVisualizationEnd()
        pauseButton?.text="Restart"
        viewModel.markCompleted()
        ComplexityCalculator.setChipsEnabled(speedGroup, true)
        tools.showRatingPrompt(this,"Loved the experience ?",
            "Origin_Visualization_Page")
    }

    /**
     * The first argument is the comparison count and the second the swap count, taken from the
     * last step by both draw methods.
     */
    private fun showFinalStats(a: Int, b: Int) {
        statsLayout?.visibility = View.VISIBLE
        onSortComplete()
        comparisonsText?.text = a.toString()
        swapsText?.text = b.toString()
    }

    /**
     * Draws one merge-sort or other comparison step. For merge sort, a or b may be -1 to mean no
     * pointer. Types 3 and 4 show both pointers, and any other type only a. For the other
     * algorithms both pointers are shown without a check, so a and b must lie in 0..9. On the last
     * step the pointers are hidden again before the final stats.
     */
    private fun showComparisonStep(step: SortStep, index: Int, a: Int, b: Int) {
        if (textViews.isEmpty() || imageViews.isEmpty()) return
        Log.d("Paused state", "False at $index")
        viewModel.currentLine = step.codeLine
        viewModel.lastStep = step
        viewModel.shownIndex = index
        if (viewModel.algorithm==Algorithm.MERGE_SORT)
        {
            // Reset the pointers of the previous step before applying the current one.
            hideHighlights()
            for (i in step.colors.indices) {
                val cellColor=step.colors[i]
                textViews[i].text=cellColor.value.toString()
                tools.setCellColor(textViews[i], cellColor.color)
            }
            if (step.description!=null)
                statusText?.text = ComplexityCalculator.formatText(step.description)
            // Step types 3 and 4 point at both indices, every other type only at the first.
            if (step.type == 4 || step.type == 3) {
                if (a != -1) imageViews[a].visibility = View.VISIBLE
                if (b != -1) imageViews[b].visibility = View.VISIBLE
            } else {
                if (a != -1) imageViews[a].visibility = View.VISIBLE
            }
            // Stored even when -1, so hideHighlights skips the pointer that this step did not
            // show.
            viewModel.firstPointer = a
            viewModel.secondPointer = b
            if (index == viewModel.steps!!.size - 1) {
                statusText?.setText(R.string.label_sorted)
                hideHighlights()
                showFinalStats(step.compareCount, step.swapCount)
            }
            return
        }
        hideHighlights()
        for (i in step.colors.indices) {
            val cellColor=step.colors[i]
            textViews[i].text=cellColor.value.toString()
            tools.setCellColor(textViews[i], cellColor.color)
        }
        if (step.description!=null)
            statusText?.text = ComplexityCalculator.formatText(step.description)
        imageViews[a].visibility = View.VISIBLE
        imageViews[b].visibility = View.VISIBLE
        viewModel.firstPointer = a
        viewModel.secondPointer = b
        if (index == viewModel.steps!!.size - 1) {
            statusText?.setText(R.string.label_sorted)
            hideHighlights()
            showFinalStats(step.compareCount, step.swapCount)
        }
    }

     /**
      * The list scrolls horizontally over the same input and order; a null algorithm falls back to
      * bubble sort for the adapter.
      */
     fun setupCompareList()
    {
        with(binding.compareAlgoList) {
            val linearLayoutManager = LinearLayoutManager(this@RealtimeVisualization, RecyclerView.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = CompareAdapter(inputArray, viewModel.algorithm ?: Algorithm.BUBBLE_SORT, viewModel.isDescending, this@RealtimeVisualization)
        }
    }

    /**
     * Shows best, average and worst time, and the worst-case space; a null case field passes null
     * to formatText.
     */
    fun bindComplexities()
    {
        val bestView=binding.layoutComplexities.bestCase
        val averageView=binding.layoutComplexities.averageCase
        val worstCaseTime=binding.layoutComplexities.worstCase
        val worstCaseSpace=binding.layoutComplexities.spaceComplexityText
        val case=tools.getComplexities(viewModel.algorithm)
        val c=ComplexityCalculator

        bestView.text=c.formatText(case.best?.time)
        averageView.text=c.formatText(case.average?.time)
        worstCaseTime.text=c.formatText(case.worst?.time)
        worstCaseSpace.text=c.formatText(case.worst?.space)
    }

    fun openComplexitiesPage(v: View?)
    {
        // The algorithm is passed by ordinal, so it is null when no algorithm was read from the
        // intent.
        val intent=Intent(this,ComplexityCases::class.java)
        intent.putExtra("algorithm", viewModel.algorithm?.ordinal)
        startActivity(intent)
    }

    /**
     * The flag is read before toggleInfo flips it: a visible panel is hidden and gets the expand
     * icon, and a hidden one is shown and gets the collapse icon.
     */
    fun showHideInfo(view: View)
    {
        if (viewModel.isInfoVisible)
        {
            (view as ImageButton).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_expand))
            infoText?.visibility=View.GONE
        }
        else
        {
            infoText?.visibility=View.VISIBLE
            (view as ImageButton).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_collapse))
        }
        viewModel.toggleInfo()
    }

    fun setTimeLayout(v: View?)
    {
    }

    /**
     * Three cases. While running after a start, a press pauses the run. After a start that is not
     * running, it resumes. Before any start, it either begins or, after a finished sort, restarts.
     * Speed chips are disabled while steps play, because the delays were fixed when the steps were
     * posted.
     */
    private fun onPlayClicked(view: View) {
        if (viewModel.isRunning && viewModel.isStarted) {
            ComplexityCalculator.setChipsEnabled(speedGroup, true)
            pauseVisualization()
            // The step pseudocode button appears only when remote config allows it and a step has
            // recorded a code line.
            if (appState.remoteConfig.isPseudocodeEnabled() && viewModel.currentLine > -1)
                binding.buttonStepPseudocode.visibility = View.VISIBLE
        } else {
            pauseButton?.text = "Pause"
            binding.buttonStepPseudocode.visibility=View.GONE
            if(viewModel.isStarted) {
                ComplexityCalculator.setChipsEnabled(speedGroup, false)
                viewModel.isRunning = true
                Log.d("Resumed", "..")
                // The speed is updated before scheduleSteps, so the new delays use the chip picked
                // during the pause.
                updateSpeed()
                scheduleSteps(inputArray)
                appState.logAnalytics.logEvent("Resume_Visualization", buildStateBundle())
            }
            else {
                Log.d("Running 1st time", "..")
                viewModel.isStarted = true
                updateSpeed()
                viewModel.isRunning = true
                ComplexityCalculator.setChipsEnabled(speedGroup, false)
                if(viewModel.isCompleted)
                    restartVisualization()
                else
                    scheduleSteps(inputArray)
                appState.logAnalytics.logEvent("Start_Visualization", buildStateBundle())
            }
        }
    }

    private fun onPseudocodeClicked(view: View) {
        openPseudocode(viewModel.currentLine)
    }

    /**
     * bindViews must run before restoreState and the input loop, which write into the cell lists.
     * readIntent must come before the title, accent color, info text and complexities, which all
     * depend on the algorithm.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_realtime_visualization)

        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        appState = applicationContext as AlgoPrep
        tools = ComplexityCalculator(this)

        bindViews()
        inputArray = tools.parseInput(intent.getStringExtra("inputStr") ?: "")
        viewModel.readIntent(intent)

        title = tools.getAlgorithmName(viewModel.algorithm)
        tools.applyAccentColor(findViewById(android.R.id.content), tools.getAlgorithmColor(viewModel.algorithm))

        binding.layoutInfo.textInfo.let {
            infoText=it
            infoText?.text=tools.getAlgorithmInfo(viewModel.algorithm)
        }

        bindComplexities()

        // Shows the unsorted input until a step, or restoreState, draws over it.
        for (i in 0..inputArray.lastIndex)
            textViews[i].text=inputArray[i].toString()

        pauseButton?.setOnClickListener { v->
            onPlayClicked(v)
        }
        binding.buttonStepPseudocode.setOnClickListener { v->
            onPseudocodeClicked(v)
        }

        // Runs after the initial values are drawn, so a restored step replaces them.
        restoreState()

        setupCompareList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_graphical_demo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Emptying the queue stops pending steps. Clearing the lists makes any runnable that still
     * fires return at its empty-list check.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = Handler()
        viewModel.clear()
        imageViews.clear()
        textViews.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.pseudoButton) {
            openPseudocode()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Only a run that has started and is not completed is paused, so leaving the screen
        // mid-run always returns to a paused state with Resume offered.
        if (handler!=null && !viewModel.isCompleted && viewModel.isStarted)
            pauseVisualization()
    }
}
