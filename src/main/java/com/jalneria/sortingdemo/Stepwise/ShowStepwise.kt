/*
 * Shows an algorithm's run step by step in a list. onCreate loads the algorithm and input from the
 * launching intent into StepwiseViewModel. A search is run at once and shown with
 * SearchResultAdapter; a sort is only started, and its steps arrive later through the sortSteps
 * and searchSteps LiveData observers, which install a step adapter. An empty result or a thrown
 * error hides the content, shows the error text and logs to Crashlytics. The toolbar menu opens
 * pseudocode, an info sheet and a compare sheet, all reading the algorithm and order from the view
 * model, so the view model must be loaded first.
 */
package com.jalneria.sortingdemo.Stepwise

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.CompareSorting.CompareAdapter
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.engine.steps.SearchStep
import com.jalneria.sortingdemo.SortStep
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.ActivityShowSortingBinding
import com.jalneria.sortingdemo.Stepwise.adapters.SearchResultAdapter
import com.jalneria.sortingdemo.Stepwise.adapters.SearchStepAdapter
import com.jalneria.sortingdemo.Stepwise.adapters.SortStepAdapter

class ShowStepwise : AppCompatActivity() {

    /**
     * Set from the binding in onCreate and null before that, which is why every use goes through a
     * safe call; only this activity can replace it.
     */
    var recyclerView: RecyclerView? = null
        private set

    lateinit var binding: ActivityShowSortingBinding // View binding
    lateinit var appState : AlgoPrep
    val viewModel : StepwiseViewModel by viewModels()
    /**
     * Built with this activity as its context; parses the input and supplies descriptions, tips,
     * keys and complexities for the current algorithm.
     */
    private val helper = ComplexityCalculator(this)

    private fun showSortedNotice(algorithm: Algorithm) {
        // Linear search works on the input as given, so no notice is needed
        if (algorithm == Algorithm.LINEAR_SEARCH) return
        Snackbar
            .make(binding.rootLayout, "Input array was sorted as required by the algorithm", Snackbar.LENGTH_LONG)
            .show()
    }

    // region INITIALIZATION

    private fun logScreenEvent() {
        // Every event carries the algorithm name; only sort views add the order, and searching and
        // sorting are logged under different event names.
        val screenEventBundle = Bundle()
        screenEventBundle.putString("Algo", viewModel.algorithmName())

        val analyticsEventName: String
        if (viewModel.isSearch()) {
            analyticsEventName = "View_Stepwise_searching"
        } else {
            screenEventBundle.putString("Order", if (viewModel.isDescending()) "Descending" else "Ascending")
            analyticsEventName = "View_Stepwise_sorting"
        }

       appState.logAnalytics.logEvent(analyticsEventName, screenEventBundle)
    }

    /**
     * An empty step list is treated as a failure and shows the error view rather than an empty
     * list; algorithm()!! relies on loadFrom having set an algorithm.
     */
    private fun onSortStepsChanged(steps: ArrayList<SortStep>) {
        if (steps.isEmpty()) {
            showError()
            return
        }
        recyclerView?.adapter = SortStepAdapter(
            steps, this,
            viewModel.algorithm()!!,
            viewModel.isDescending()
        )
    }

    /**
     * Same empty-list rule as for sort steps, but the search adapter is given only the order, not
     * the algorithm.
     */
    private fun onSearchStepsChanged(steps: ArrayList<SearchStep>) {
        if (steps.isEmpty()) {
            showError()
            return
        }
        recyclerView?.adapter =
            SearchStepAdapter(steps, this, viewModel.isDescending())
    }

    /**
     * Must run after setContentView, or every lookup returns null; missing rows are skipped by the
     * safe calls. The complexity entries are asserted non-null, so an algorithm without them
     * throws here.
     */
    private fun fillComplexityViews(bottomSheetDialog: BottomSheetDialog) {
        val bestCase = bottomSheetDialog.findViewById<TextView>(R.id.best_case)
        val avgCase = bottomSheetDialog.findViewById<TextView>(R.id.average_case)
        val worstCase = bottomSheetDialog.findViewById<TextView>(R.id.worst_case)
        val worstCaseSpace = bottomSheetDialog.findViewById<TextView>(R.id.space_complexity_text)

        val complexities = helper.getComplexities(viewModel.algorithm())

        bestCase?.text = ComplexityCalculator.formatText(complexities.best!!.time)
        avgCase?.text = ComplexityCalculator.formatText(complexities.average!!.time)
        worstCase?.text = ComplexityCalculator.formatText( complexities.worst!!.time)
        worstCaseSpace?.text = ComplexityCalculator.formatText( complexities.worst!!.space)
    }
    // endregion


    // region ALGO EXCECUTION
    private fun runSearch() {
        // A missing "inputStr" extra is parsed as an empty string, and a missing "search_target"
        // becomes 0.
        val inputString = intent.getStringExtra("inputStr") ?: ""
        val convertedArrayList = helper.parseInput(inputString)
        val searchNumber = intent.getIntExtra("search_target", 0)

        val stepWise = viewModel.search(convertedArrayList, searchNumber)
        if (stepWise.isEmpty()) {
            showError()
        } else {
            // A null algorithm falls back to LINEAR_SEARCH, for which showSortedNotice returns
            // without a snackbar.
            showSortedNotice(viewModel.algorithm() ?: Algorithm.LINEAR_SEARCH)
            recyclerView?.adapter = SearchResultAdapter(searchNumber, stepWise, this,
                viewModel.algorithm()!!
            )
        }
    }

    /**
     * Only starts the sort; the steps reach the screen through the sortSteps observer registered
     * later in onCreate.
     */
    private fun prepareSort() {
        val arrayStringFromSavedIntent : String = intent.getStringExtra("inputStr") ?: ""
        val convertedArrayList = helper.parseInput(arrayStringFromSavedIntent)

        viewModel.sort(convertedArrayList)
    }
    // endregion


    // region USER INTERACTIONS
    private fun showAlgorithmInfo() {
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(R.layout.bottomsheet_algo_info)

        val textView = bottomSheetDialog.findViewById<TextView>(R.id.algo_info)
        fillComplexityViews(bottomSheetDialog)
        textView?.text = helper.getAlgorithmInfo(viewModel.algorithm())
        bottomSheetDialog.show()

       appState.logAnalytics.logEvent("Algorithm_Info_Click")
    }

    private fun showCompareSheet() {
        // An empty input array leaves nothing to compare, so a short snackbar replaces the sheet.
        if (viewModel.inputArray().isEmpty()) {
            Snackbar.make(binding.rootLayout, "Something went wrong", Snackbar.LENGTH_SHORT).show()
            return
        }

        val sheetDialog = BottomSheetDialog(this)
        sheetDialog.setContentView(R.layout.bottomsheet_algo_select)
        val recyclerView = sheetDialog.findViewById<RecyclerView>(R.id.compare_algo_list)
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        // A null algorithm falls back to BUBBLE_SORT as the baseline for the comparison.
        recyclerView?.adapter = CompareAdapter(viewModel.inputArray(), viewModel.algorithm() ?: Algorithm.BUBBLE_SORT, viewModel.isDescending(), this)

        sheetDialog.show()
       appState.logAnalytics.logEvent("Compare_With_Click")
    }

    private fun showError() {
        // Used for both empty step lists and exceptions caught in onCreate; it only hides and
        // shows views, so it can run more than once.
        binding.complexityLayout.visibility = View.GONE
        binding.analysisLayout.visibility = View.GONE
        recyclerView?.visibility = View.GONE

        binding.errorText.visibility = View.VISIBLE
        FirebaseCrashlytics.getInstance().log("Some error for ${viewModel.algorithmName()}")
    }

    /**
     * Takes a View so it can serve as a layout click handler; the scroll listener passes null. The
     * footer slides down by its own height, and any exception is recorded instead of thrown.
     */
    fun closeFooter(view: View?) {
        try {
            val footer = findViewById<View>(R.id.footer)
            footer.animate().translationY(footer.height.toFloat())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    fun openComplexitiesPage(view: View?) {
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything touches rootLayout, the toolbar or the error
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_sorting)
        appState = applicationContext as AlgoPrep
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Stepwise result"
        recyclerView = binding.recyclerView

        val previousIntent: Intent = intent
        // loadFrom must come before setKey and every algorithm() call, because the key is derived
        // from the loaded algorithm.
        viewModel.loadFrom(previousIntent, helper)
        viewModel.setKey(helper.toKey(viewModel.algorithm()))

        // For toolbar
        title = viewModel.algorithmName()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // StackOverflowError is an Error, not an Exception, so it needs its own catch. Either kind
        // is kept so the error view and Crashlytics report happen once, after the try.
        var exceptionOnSorting: Throwable? = null
        try {
            if (viewModel.isSearch()) {
                runSearch()
            } else {
                prepareSort()
            }
            // Reached only when running succeeded; rebuilds the menu so onCreateOptionsMenu sees
            // the loaded algorithm.
            invalidateOptionsMenu()
        } catch (e: StackOverflowError) {
            exceptionOnSorting = e
            e.printStackTrace()
        } catch (e: Exception) {
            exceptionOnSorting = e
            e.printStackTrace()
        }

        if (exceptionOnSorting != null) {
            showError()
            FirebaseCrashlytics.getInstance().recordException(exceptionOnSorting)
        }

        val root = findViewById<View>(android.R.id.content)
        helper.showTip(root, helper.tipFor(viewModel.algorithm()))

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list is at its bottom; the footer is
                // then slid away on each scroll-state change there.
                if (!recyclerView.canScrollVertically(1)) {
                    closeFooter(null)
                }
            }
        })

        // Registered after the run started; LiveData delivers its latest value once the activity
        // starts, so steps posted earlier are not lost.
        viewModel.sortSteps.observe(this) { onSortStepsChanged(it) }
        viewModel.searchSteps.observe(this) { onSearchStepsChanged(it) }

        // Logs on every onCreate, including recreation after a configuration change.
        logScreenEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_show_sorting, menu)
        val compareItem = menu.findItem(R.id.compareWith)
        // The compare entry is hidden whenever the loaded algorithm is a search.
        if (viewModel.isSearch())
            compareItem.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Check for Home button
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.pseudoButton) {
            val intent = Intent(this, PseudoCodeViewer::class.java)
            // The enum ordinal is sent, so the receiver must map it back with the same enum order;
            // a null algorithm puts a null extra.
            intent.putExtra("algorithm", viewModel.algorithm()?.ordinal)
            intent.putExtra("isDescending", viewModel.isDescending())

            startActivity(intent)

            // Asserts a non-null algorithm to choose which origin label the pseudocode event is
            // logged under.
            val origin = if (helper.isSearch(viewModel.algorithm()!!)) "Origin_Searching_Stepwise_Page" else "Origin_Stepwise_Page"
           appState.logAnalytics.logEvent("View_Pseudocode", origin)
            return true
        }
        if (item.itemId == R.id.infoButton) {
            // Info and compare do not return true here; they fall through to the superclass call
            // below.
            showAlgorithmInfo()
        }

        // Compare With
        if (item.itemId == R.id.compareWith) {
            showCompareSheet()
        }
        return super.onOptionsItemSelected(item)
    }
}
