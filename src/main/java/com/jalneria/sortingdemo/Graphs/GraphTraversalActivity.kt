/*
 * Runs an interactive graph traversal demo. The user picks BFS or DFS and a start vertex on a
 * drawn graph, then steps through precomputed traversal steps that show the visited nodes, the
 * parent or queue contents and a text description. All demo state lives in GraphViewModel: the
 * graph list and index, the current graph, the steps and step index, the start vertex, the chosen
 * traversal and the visualizing LiveData. The activity only holds view references and rebuilds the
 * screen from that state. onCreate binds the views and listeners and posts loadGraph so it runs
 * after the container is measured. The visualizing observer switches the screen between selection
 * mode and stepping mode. Leaving stepping mode discards the computed steps.
 */
package com.jalneria.sortingdemo.Graphs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.utils.SwipeGestureListener
import com.jalneria.sortingdemo.Graphs.model.Graph
import com.jalneria.sortingdemo.Graphs.model.GraphViewModel
import com.jalneria.sortingdemo.Graphs.model.Traversal
import java.io.Serializable

/**
 * Every view reference is nullable and is filled in onCreate, so each use goes through ?. or !!.
 * Outside code can read the public ones, but only this class can assign them.
 */
class GraphTraversalActivity: AppCompatActivity() {
    var graphView: GraphView? = null
        private set
    var graphContainer: LinearLayout? = null
        private set
    var nextStepButton: MaterialButton? = null
        private set
    var previousStepButton: MaterialButton?= null
        private set
    private var nextViewButton: MaterialButton? = null
    private var previousViewButton: MaterialButton? = null
    var closeButton: MaterialButton? = null
        private set
    var selectionLayout: LinearLayout? = null
        private set
    var descriptionLayout: LinearLayout? = null
        private set
    var headerView: TextView? = null
        private set
    private var stepDescriptionView: TextView? = null
    private var parentNodesLabel: TextView? = null
    private var countText: TextView? = null
    var traversalInfoView: TextView? = null
        private set
    var startNodeTipView: TextView? = null
        private set
    var viewStepInCode: View? = null

    /**
     * This listener is attached to graphContainer only in selection mode, and only when the swipe
     * setting is on. onVisualizingChanged detaches it while stepping.
     */
    var touchListener: SwipeGestureListener? = null
        private set

    private var parentNodesLayout: FlexboxLayout? = null
    private var visitedNodesLayout: FlexboxLayout? = null

    /**
     * appState is assigned early in onCreate, before any listener that reads analytics or settings
     * can fire.
     */
    lateinit var appState: AlgoPrep
    /**
     * This object renders the visited and parent node chips and binds the color legend. Every use
     * is guarded with ?. or a null check.
     */
    private var nodeChipRenderer: ComplexityCalculator? = null


    /**
     * The ViewModel is scoped to this activity, so graphs, steps and indices survive recreation,
     * and loadGraph can restore the screen.
     */
    val viewModel by viewModels<GraphViewModel>()


    /**
     * The graph is reset before setInProgress(false) is called, so any redraw caused by the mode
     * change starts from a clean graph.
     */
    private fun onCloseClick(view: View) {
        viewModel.currentGraph?.reset()
        viewModel.setInProgress(false)
    }

    private fun onViewStepInCodeClick(view: View) {

        // After a forward click, stepIndex already points past the step on screen. For example,
        // after the first click stepIndex is 1 and step 0 is displayed. If no steps exist, -1 is
        // passed as the line.
        val step = viewModel.steps?.let { it[viewModel.stepIndex - 1] }
        showPseudocode(step?.line ?: -1)
    }

    private fun updateStepView() {
        // Returns when there is no graph or graph view yet, or when stepIndex is past the end.
        // steps!! assumes the steps were computed before this is called.
        if (graphView == null || viewModel.currentGraph == null || viewModel.stepIndex >= viewModel.steps!!.size)
            return
        val step = viewModel.steps!![viewModel.stepIndex]

        // When the step has no visited nodes, the chip layout is swapped for the empty placeholder
        // view.
        if (step.visited!!.isEmpty()) {
            visitedNodesLayout?.visibility = View.GONE
            findViewById<View>(R.id.visited_nodes_empty).visibility = View.VISIBLE
        } else {
            visitedNodesLayout?.visibility = View.VISIBLE
            findViewById<View>(R.id.visited_nodes_empty).visibility = View.GONE
            nodeChipRenderer?.renderVisitedNodes(
                visitedNodesLayout!!, step.visited!!, viewModel.currentGraph!!.vertices.size
            )
        }

        stepDescriptionView?.text = step.description
        viewStepInCode?.visibility = ComplexityCalculator.visibilityFor(appState.remoteConfig.isPseudocodeEnabled() && step.line > 0)

        // update label & parent nodes content
        val labelText = getString(
            if (viewModel.selectedTraversal === Traversal.DFS)
                R.string.graph_parent_nodes_label
            else
                R.string.graph_queue_label
        )
        parentNodesLabel?.text = labelText

        if (step.parents.isEmpty()) {
            parentNodesLayout?.visibility = View.GONE
            findViewById<View>(R.id.parent_nodes_empty).visibility = View.VISIBLE
        } else {
            parentNodesLayout?.visibility = View.VISIBLE
            findViewById<View>(R.id.parent_nodes_empty).visibility = View.GONE
            nodeChipRenderer?.renderParentNodes(
                parentNodesLayout!!, step.parents, viewModel.currentGraph!!.vertices.size
            )
        }

        // Handing the visited list to the graph view and then invalidating it makes the view
        // redraw with the new highlights.
        graphView?.setVisited(step.visited!!)
        graphView?.invalidate()

        // Example with 3 steps: rendering index 0 or 1 keeps Next enabled, but rendering index 2
        // gives 2 < 2, which is false, so Next is disabled on the last step.
        previousStepButton?.isEnabled = viewModel.stepIndex > 0
        nextStepButton?.isEnabled = viewModel.stepIndex < viewModel.steps!!.size - 1
    }

    private fun updateNavigationButtons(visualizing: Boolean) {
        // Switching graphs is blocked while stepping, and at either end of the list. With 4 graphs
        // at index 3, hasNext is false.
        val hasPrev = !visualizing && viewModel.graphs != null && viewModel.graphIndex > 0
        val hasNext = !visualizing && viewModel.graphs != null && viewModel.graphIndex < viewModel.graphs!!.size - 1
        previousViewButton?.isEnabled = hasPrev
        nextViewButton?.isEnabled = hasNext
    }

    private fun updateHeader() {
        headerView?.text = Graph.nameOf(viewModel.selectedTraversal)
        headerView?.textSize = 16f
    }

    /**
     * The start vertex is cleared so loadGraph does not apply the previous graph's start vertex to
     * the new one.
     */
    private fun nextGraph() {
        if (viewModel.graphIndex < viewModel.graphs!!.size - 1) {
            viewModel.graphIndex++
            viewModel.startVertex = null
            loadGraph()
            appState.logAnalytics.logEvent("Change_graph")
        }
    }

    private fun previousGraph() {
        if (viewModel.graphIndex > 0) {
            viewModel.graphIndex--
            viewModel.startVertex = null
            loadGraph()
            appState.logAnalytics.logEvent("Change_graph")
        }
    }

    /**
     * This builds a new GraphView for the current graph index each time, replacing the old one. It
     * must run after layout, because the graphs are sized from the container's measured size.
     */
    private fun loadGraph() {
        val container = graphContainer ?: return
        container.removeAllViews()

        // The graphs are generated only once, from the first measured container size. Later loads
        // and recreations reuse that same list.
        if (viewModel.graphs == null) {
            viewModel.graphs = GraphLayoutFactory.createLayout(
                container.measuredWidth.toFloat(), container.measuredHeight
            )
        }

        viewModel.currentGraph = viewModel.graphs!![viewModel.graphIndex]
        graphView = GraphView(this, viewModel.currentGraph!!).also {
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(it)
            // The counter is 1-based. For example, index 0 of 5 graphs shows "1/5".
            countText?.text = "${viewModel.graphIndex + 1}/${viewModel.graphs!!.size}"
            if (viewModel.startVertex != null) it.setStartVertex(viewModel.startVertex!!)

            // Existing steps mean a traversal was in progress before recreation, so the step view
            // and header are restored and graph navigation stays locked.
            if (viewModel.steps != null) {
                updateStepView()
                updateHeader()
                updateNavigationButtons(true)
            } else {
                updateNavigationButtons(false)
            }
        }
    }

    /**
     * The Graph parameter is logged 1-based, matching the on-screen counter.
     */
    private fun logTraversalFinished() {
        Log.d("Logging for Analytics", "Finished_Graph_traversal")
        val parameters = Bundle()
        parameters.putInt("Graph", viewModel.graphIndex + 1)
        parameters.putString("Traversal", viewModel.selectedTraversal.name)
        Log.d("[Params] ", parameters.toString())
        appState.logAnalytics.logEvent("Finished_Graph_traversal", parameters)
    }

    private fun logTraversalStarted() {
        val parameters = Bundle()
        parameters.putInt("Graph", viewModel.graphIndex + 1)
        parameters.putString("Traversal", viewModel.selectedTraversal.name)
        Log.d("[A] Graph_traversal", parameters.toString())
        appState.logAnalytics.logEvent("Graph_traversal", parameters)
    }

    /**
     * Called through graphContainer.post, so the container has measured dimensions by the time
     * loadGraph reads them.
     */
    private fun onLayoutReady() {
        loadGraph()
    }

    /**
     * Any id other than the two chips returns early and leaves the previously selected traversal
     * unchanged.
     */
    private fun onTraversalSelected(group: ChipGroup, checkedId: Int) {
        val traversal: Traversal = when (checkedId) {
            R.id.chip_bfs -> {
                traversalInfoView?.text = getString(R.string.graph_bfs_info)
                Traversal.BFS
            }
            R.id.chip_dfs -> {
                traversalInfoView?.text = getString(R.string.graph_dfs_info)
                Traversal.DFS
            }
            else -> return
        }
        viewModel.selectedTraversal = traversal
    }

    /**
     * The first click enters stepping mode and logs the start of the traversal.
     */
    private fun onNextStepClick(view: View) {
        if (viewModel.visualizing.value != true) {
            viewModel.setInProgress(true)
            logTraversalStarted()
        }
        // steps are computed once, from the start vertex chosen on the graph
        if (viewModel.steps == null) {
            viewModel.startVertex = graphView!!.getStartVertex()
            viewModel.steps = viewModel.currentGraph!!.traverse(
                viewModel.selectedTraversal, viewModel.startVertex
            )
        }
        // The step is rendered first and stepIndex is incremented afterwards, so stepIndex always
        // names the next step to show. Once it passes the last index, the finish event is logged.
        updateStepView()
        viewModel.stepIndex++
        if (viewModel.stepIndex > viewModel.steps!!.size - 1) logTraversalFinished()
    }

    private fun onPreviousStepClick(view: View) {
        // stepIndex is one past the step on screen: show the one before it
        viewModel.stepIndex -= 2
        updateStepView()
        viewModel.stepIndex++
    }

    private fun onPreviousViewClick(view: View) {
        previousGraph()
    }

    private fun onNextViewClick(view: View) {
        nextGraph()
    }

    /**
     * Stepping mode hides the selection controls and the tips, and shows the description, the
     * close button and the pseudocode link. Selection mode reverses all of this and discards the
     * traversal.
     */
    private fun onVisualizingChanged(visualizing: Boolean) {
        updateNavigationButtons(visualizing)
        traversalInfoView?.visibility = if (visualizing) View.GONE else View.VISIBLE
        startNodeTipView?.visibility = if (visualizing) View.GONE else View.VISIBLE
        closeButton?.visibility = if (visualizing) View.VISIBLE else View.GONE
        selectionLayout?.visibility = if (visualizing) View.GONE else View.VISIBLE
        descriptionLayout?.visibility = if (visualizing) View.VISIBLE else View.GONE
        graphView?.setVisualizing(visualizing)
        if (visualizing) {
            headerView?.text = Graph.nameOf(viewModel.selectedTraversal)
            headerView?.textSize = 16f
            graphContainer?.setOnTouchListener(null)
            if (viewStepInCode != null) {
                // The "view in code" link appears only when hints are enabled and the displayed
                // step (stepIndex - 1) maps to a pseudocode line greater than 0.
                val showPseudoCode = appState.remoteConfig.isPseudocodeEnabled() &&
                        (viewModel.steps?.let { it[viewModel.stepIndex - 1] }?.line ?: 0) > 0
                viewStepInCode!!.visibility = if (showPseudoCode) View.VISIBLE else View.GONE
            }
        } else {
            previousStepButton?.isEnabled = false
            nextStepButton?.isEnabled = true
            headerView?.setText(R.string.graph_select_traversal)
            headerView?.textSize = 14f
            viewStepInCode?.visibility = View.GONE
            // This is skipped when the graph view does not exist yet. That happens on the first
            // observer callback in onCreate, which runs before the posted loadGraph.
            if (graphView != null) {
                viewModel.steps = null
                viewModel.stepIndex = 0
                graphView?.setVisited(emptyList())
                graphView?.setStartVertex(viewModel.startVertex!!)
                graphView?.invalidate()
            }
            // Swipe navigation between graphs is re-enabled only in selection mode.
            if (appState.remoteConfig.isSwipeEnabled()) graphContainer?.setOnTouchListener(touchListener)
        }
    }



    /**
     * Opens the pseudocode viewer for the current traversal. headerToScrollTo is passed as the
     * line to highlight.
     */
    fun showPseudocode(headerToScrollTo: Int) {
        val traversalToAlgorithm = mapOf(
            Traversal.BFS to Algorithm.GRAPH_BFS.ordinal,
            Traversal.DFS to Algorithm.GRAPH_DFS.ordinal
        )
        appState.logAnalytics.logEvent("View_Step_In_Pseudocode", "Origin_Graph_Traversals")
        val intent = Intent(this, PseudoCodeViewer::class.java)
        intent.putExtra("line_to_highlight", headerToScrollTo)
        // The Int ordinal is cast to Serializable? so it goes through the Serializable putExtra
        // overload. The map lookup returns null for a traversal that is not in the map.
        intent.putExtra("algorithm", traversalToAlgorithm[viewModel.selectedTraversal] as Serializable?)
        startActivity(intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_graph_traversal)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        appState = applicationContext as AlgoPrep
        nodeChipRenderer = ComplexityCalculator(this)

        title = "Graph Traversal"

        graphContainer = findViewById(R.id.graphContainer)
        val graphToggleGroup: ChipGroup = findViewById(R.id.radioGroupGraphs)
        val parentLayout: LinearLayout = findViewById(R.id.parent)
        selectionLayout = findViewById(R.id.selection_layout)
        descriptionLayout = findViewById(R.id.description_layout)
        visitedNodesLayout = findViewById(R.id.visited_nodes)
        stepDescriptionView = findViewById(R.id.step_description)
        headerView = findViewById(R.id.header)
        parentNodesLayout = findViewById(R.id.parent_nodes)
        parentNodesLabel = findViewById(R.id.parent_nodes_text)
        val startButton: MaterialButton = findViewById(R.id.start)
        nextStepButton = findViewById(R.id.next_step_btn)
        previousStepButton = findViewById(R.id.previous_step_btn)
        countText = findViewById(R.id.count_text)
        startNodeTipView = findViewById(R.id.start_node_tip)
        traversalInfoView = findViewById(R.id.graph_traversal_info)
        nextViewButton = findViewById(R.id.next_view)
        previousViewButton = findViewById(R.id.previous_view)
        closeButton = findViewById(R.id.close_visualization)
        viewStepInCode = findViewById(R.id.view_step_in_code)

        // If steps survived recreation, in-progress is set to true, so the observer brings back
        // stepping mode.
        viewModel.setInProgress(viewModel.steps != null)
        // Posting defers loadGraph until after the first layout pass, when measuredWidth and
        // measuredHeight are known.
        graphContainer?.post { onLayoutReady() }

        graphToggleGroup.setOnCheckedChangeListener { group, checkedId ->
            onTraversalSelected(
                group,
                checkedId
            )
        }
        nextStepButton?.setOnClickListener { view -> onNextStepClick(view) }
        previousStepButton?.setOnClickListener { view -> onPreviousStepClick(view) }
        previousViewButton?.setOnClickListener { view -> onPreviousViewClick(view) }
        nextViewButton?.setOnClickListener { view -> onNextViewClick(view) }

        // Swipes move between graphs. The calls to super keep the base listener's own handling.
        touchListener = object : SwipeGestureListener(this) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                nextGraph()
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                previousGraph()
            }
        }

        // The observer calls onVisualizingChanged on every mode change, and once immediately when
        // the LiveData already holds a value.
        viewModel.visualizing.observe(this) { visualizing -> onVisualizingChanged(visualizing) }

        closeButton?.setOnClickListener { view -> onCloseClick(view) }

        // The initial visibility of the pseudocode link follows the hints setting.
        // onVisualizingChanged then refines it per step.
        viewStepInCode?.visibility = ComplexityCalculator.visibilityFor(appState.remoteConfig.isPseudocodeEnabled())
        viewStepInCode?.setOnClickListener { view -> onViewStepInCodeClick(view) }

        if (nodeChipRenderer != null) {
            val colorLabelLayout = (findViewById<View>(R.id.color_label_layout))
            nodeChipRenderer!!.showColorLabels(colorLabelLayout, GraphLayoutFactory.colorLabels())
        }
        // A remote config fetch is started with the manager's default values.
        RemoteConfigManager().fetchConfig(this, RemoteConfigManager.DEFAULTS)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_graphical_demo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home finishes the activity. The pseudocode item opens the viewer for the current traversal
     * with no line highlighted, then falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.pseudoButton) {
            val traversalToAlgorithm = mapOf(
                Traversal.BFS to Algorithm.GRAPH_BFS.ordinal,
                Traversal.DFS to Algorithm.GRAPH_DFS.ordinal
            )

            appState.logAnalytics.logEvent("View_Pseudocode", "Origin_Graph_Traversals")

            val i = Intent(this, PseudoCodeViewer::class.java)
            i.putExtra("algorithm", traversalToAlgorithm[viewModel.selectedTraversal] as Serializable?)
            startActivity(i)
        }
        return super.onOptionsItemSelected(item)
    }
}
