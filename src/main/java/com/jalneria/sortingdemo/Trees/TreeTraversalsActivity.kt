/*
 * Shows a set of binary trees, built from serialised strings kept in shared preferences, and steps
 * through an in-order, pre-order or post-order traversal one step at a time. The traversal steps
 * are drawn in a TreeView as visited and current nodes. Trees, tree index, traversal type,
 * computed steps, step index and the in-progress flag all live in the view model, while the
 * activity only holds view references. onCreate binds views and listeners and observes the
 * in-progress flag. onResume posts a load that runs after layout, and forward clicks build the
 * step list lazily. The progress observer switches the screen between its idle layout and its
 * running layout.
 */
package com.jalneria.sortingdemo.Trees

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.create.CreateTreeActivity
import com.jalneria.sortingdemo.Trees.model.TraversalType
import com.jalneria.sortingdemo.Trees.model.TreeNode
import com.jalneria.sortingdemo.Trees.model.TreeTraversalViewModel
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.databinding.ActivityTreeTraversalsBinding
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.utils.SwipeGestureListener

class TreeTraversalsActivity : AppCompatActivity() {

    /**
     * Views are assigned once in onCreate and kept nullable; the private setters let other code
     * read them while only this activity replaces them.
     */
    var treeView: TreeView? = null
        private set
    var container: LinearLayout? = null
        private set
    var traversalChips: ChipGroup? = null
        private set
    private var traversalDesc: TextView? = null
    var stepDescTextView: TextView? = null
        private set
    private var stepCounter: TextView? = null
    var stepForwardButton: MaterialButton? = null
        private set
    var stepBackButton: MaterialButton? = null
        private set
    var resetButton: MaterialButton? = null
        private set
    private var forwardSlideButton: MaterialButton? = null
    private var backSlideButton: MaterialButton? = null
    var swipeGestureListener: SwipeGestureListener? = null
        private set

    /**
     * Assigned from applicationContext in onCreate; every analytics and remote config call below
     * depends on that having happened first.
     */
    lateinit var appState: AlgoPrep

    /**
     * The same request code is used by both routes into CreateTreeActivity, so onActivityResult
     * handles either one.
     */
    val addTreeCode = 1

    /**
     * Scoped to this activity by viewModels(), so tree index, traversal choice and computed steps
     * outlive configuration changes while the views are rebuilt.
     */
    val viewModel: TreeTraversalViewModel by viewModels()

    private fun addTree(view: View) {
        val currentIntent = Intent(this, CreateTreeActivity::class.java)
        // This flag is sent only from the Snackbar route; the options menu route starts the same
        // activity without it.
        currentIntent.putExtra("isFirstTime", true)

        startActivityForResult(currentIntent, addTreeCode)
    }

    /**
     * While a traversal runs, the existing tree and steps are kept and only redrawn; otherwise the
     * trees are rebuilt from preferences, which also picks up trees stored since the last load.
     */
    private fun maybeInvalidate() {
        if (viewModel.inProgress.value == true) {
            // a recreated screen has no tree view yet: it shows the kept tree at the step on screen
            if (treeView == null) {
                treeView = TreeView(this, viewModel.treeRoot!!).also { container?.addView(it) }
                viewModel.stepIndex--
                displayStep()
                viewModel.stepIndex++
            }
            treeView?.invalidate()
        } else {
            loadList()
        }
    }

    private fun changeTraversal(traversalType: TraversalType) {
        // Already computed steps are kept, because onStepForwardClicked builds steps only when
        // they are null.
        viewModel.traversalType = traversalType
        traversalDesc?.text = TreeNode.describe(traversalType)
    }

    // enable switching trees only while no traversal is running
    private fun setControlsIfRoot(inProgress: Boolean) {
        // Example: with three trees and treeIndex 2, back is enabled and forward disabled; while a
        // traversal runs, both are disabled whatever the index.
        val canGoBack = !inProgress && viewModel.treeIndex > 0
        val canGoForward = !inProgress && viewModel.treeIndex < viewModel.trees.size - 1

        backSlideButton?.isEnabled = canGoBack
        forwardSlideButton?.isEnabled = canGoForward
    }

    // display current step
    private fun displayStep() {

        // Nothing can be drawn before loadList has created the view and the root.
        if (treeView == null || viewModel.treeRoot == null) {
            return
        }

        // Expects steps to be set, as onStepForwardClicked does before calling; an index past the
        // last step leaves the screen unchanged.
        if (viewModel.stepIndex >= viewModel.steps!!.size) {
            return
        }

        val currentStep = viewModel.steps!![viewModel.stepIndex]

        stepDescTextView?.text = currentStep.description

        treeView?.setVisited(currentStep.visited!!)
        treeView?.setCurrent(currentStep.current)


        treeView?.invalidate()

        // Example: showing step 0 of 5 disables back, and showing step 4 disables forward.
        stepBackButton?.isEnabled = viewModel.stepIndex > 0
        stepForwardButton?.isEnabled = viewModel.stepIndex < viewModel.steps!!.size - 1

        // The completion event is sent each time the final index is displayed.
        if (viewModel.stepIndex == viewModel.steps!!.size - 1) {
            logTraversalCompleted()
        }
    }

    // get the list of user created trees from the shared preferences
    private fun getUserCreatedTrees(): Set<String?> {

        // An absent key yields the empty default set, which is why the !! below holds.
        val sharedPrefs: SharedPreferences =
            getSharedPreferences(getString(R.string.prefs), Context.MODE_PRIVATE)

        val storedTrees: Set<String?>?
        storedTrees = sharedPrefs.getStringSet(getString(R.string.prefs_key_user_trees), HashSet())

        return storedTrees!!
    }


    // Load the trees from their serialised form and show the current one
    private fun loadList() {

        // Returns early if called before onCreate has set the container.
        val wrapper = container ?: return

        wrapper.removeAllViews()

        // Layout depends on the container's measured size, which is 0 before measurement; this is
        // why onResume posts the call instead of running it directly.
        viewModel.trees =
            TreeUtils.createTrees(
                getUserCreatedTrees(),
                container!!.measuredWidth.toFloat(),
                container!!.measuredHeight
            )

        // treeIndex must fall within the rebuilt list, and each entry is cast to TreeNode.
        viewModel.treeRoot = viewModel.trees[viewModel.treeIndex] as TreeNode
        // A new TreeView replaces the one removed above, so it starts with no visited or current
        // markings.
        treeView = TreeView(this, viewModel.treeRoot!!)
        treeView!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        container?.addView(treeView)


        // The counter is 1-based: treeIndex 0 of 4 trees shows "1/4".
        stepCounter?.text = "${viewModel.treeIndex + 1}/${viewModel.trees.size}"

        // Loading always leaves the tree navigation in its idle state.
        setControlsIfRoot(false)
    }

    private fun goToNextTree() {
        // The bounds check matters because swipes reach this method without going through the
        // enabled state of the buttons.
        if (viewModel.treeIndex < viewModel.trees.size - 1) {
            viewModel.treeIndex = viewModel.treeIndex + 1
            loadList()

            appState.logAnalytics.logEvent("Change_tree")
        }
    }

    private fun goToPrevTree() {
        if (viewModel.treeIndex <= 0) return
        viewModel.treeIndex = viewModel.treeIndex - 1
        loadList()

        appState.logAnalytics.logEvent("Change_tree")
    }


    //Firebase logging

    // logging for firebase analytics
    private fun logTraversalCompleted() {
        Log.d("Logging for Analytics", "Finished_Tree_traversal")
        val bundle = Bundle()
        // The tree number is logged 1-based, matching the counter shown on screen.
        bundle.putInt("Tree", viewModel.treeIndex + 1)
        bundle.putString("Traversal", viewModel.traversalType.name)
        appState.logAnalytics.logEvent("Finished_Tree_traversal", bundle)
    }


    private fun logTraversalInitiated() {
        Log.d("Logging for Analytics", "Tree_traversal")
        val bundle = Bundle()
        bundle.putInt("Tree", viewModel.treeIndex + 1)
        bundle.putString("Traversal", viewModel.traversalType.name)
        appState.logAnalytics.logEvent("Tree_traversal", bundle)
    }


    /**
     * Any other id, including the no-selection id, leaves the current traversal unchanged.
     */
    private fun onTraversalChecked(group: ChipGroup, checkedId: Int) {
        val traversalType: TraversalType
        when (checkedId) {
            R.id.inorder -> traversalType = TraversalType.INORDER
            R.id.preorder -> traversalType = TraversalType.PREORDER
            R.id.postorder -> traversalType = TraversalType.POSTORDER
            else -> return
        }
        changeTraversal(traversalType)
    }

    private fun onStepForwardClicked(view: View) {
        // Steps are computed once from the current root and type, then reused until the progress
        // observer sets them back to null. They come first, so the observer can read the first
        // step's pseudocode line.
        if (viewModel.steps == null) {
            viewModel.steps = viewModel.treeRoot?.traverse(viewModel.traversalType)
        }

        // The first step of a traversal sets progress to true and logs a start event.
        if (viewModel.inProgress.value != true) {
            viewModel.setInProgress(true)
            logTraversalInitiated()
        }

        // Shows steps[stepIndex] and then advances, so the index ends one past the visible step:
        // the first click shows step 0 and leaves stepIndex at 1.
        displayStep()

        viewModel.stepIndex = viewModel.stepIndex + 1
    }

    private fun onStepBackClicked(view: View) {
        // stepIndex is one past the step on screen: show the one before it
        viewModel.stepIndex = viewModel.stepIndex - 2
        displayStep()
        viewModel.stepIndex = viewModel.stepIndex + 1
    }

    private fun onNextTreeClicked(view: View) {
        goToNextTree()
    }

    private fun onPreviousTreeClicked(view: View) {
        goToPrevTree()
    }

    private fun onResetClicked(view: View) {
        // Clears the root's traversal state; setting progress to false makes the observer clear
        // the steps, the index and the drawn markings.
        viewModel.treeRoot?.reset()
        viewModel.setInProgress(false)
    }

    private fun onProgressChanged(binding: ActivityTreeTraversalsBinding, inProgress: Boolean) {

        // Tree switching stays locked for the whole traversal.
        setControlsIfRoot(inProgress)

        if (inProgress) {
            stepDescTextView?.text = TreeNode.describe(viewModel.traversalType)
        } else {
            stepDescTextView?.text = getString(R.string.select_tree_traversal)
        }
        // A bold prompt is shown when idle and normal text while a traversal is described.
        stepDescTextView?.setTypeface(null, if (inProgress) Typeface.NORMAL else Typeface.BOLD)

        // Hiding the chips keeps the traversal type fixed while steps exist; the reset button
        // takes their place.
        traversalChips?.visibility = if (inProgress) View.GONE else View.VISIBLE
        resetButton?.visibility = if (inProgress) View.VISIBLE else View.GONE


        if (inProgress) {
            // Shown only when remote config enables pseudocode and the step at stepIndex has a
            // line above 0; a missing step counts as 0 and hides the button.
            binding.stepControls.pseudocodeButtonLayout.visibility =
                if (!appState.remoteConfig.isPseudocodeEnabled() || (viewModel.steps?.getOrNull(viewModel.stepIndex)?.pseudoCodeLine
                        ?: 0) <= 0
                ) View.GONE else View.VISIBLE
            stepDescTextView?.setLineSpacing(1f, 1.5f)
            // Removing the swipe listener stops the tree from changing under a running traversal.
            container?.setOnTouchListener(null)
        } else {

            binding.stepControls.pseudocodeButtonLayout.visibility = View.GONE

            // In the idle state, forward starts a new traversal and back has nothing to go to.
            stepBackButton?.isEnabled = false
            stepForwardButton?.isEnabled = true

            // With a tree on screen, the step state is reset and its markings are cleared and
            // redrawn.
            if (treeView != null) {
                viewModel.steps = null
                viewModel.stepIndex = 0
                treeView!!.setVisited(emptyList())
                treeView!!.setCurrent(null)
                treeView!!.invalidate()
            }

            // Swipe navigation is restored only if remote config allows it.
            if (appState.remoteConfig.isSwipeEnabled()) {
                container?.setOnTouchListener(swipeGestureListener)
            }
        }
    }


    private fun onPseudocodeClicked(view: View) {
        viewModel.steps?.let {
            // stepIndex - 1 is the step on screen because forward advances after displaying; after
            // two clicks the index is 2 and step 1 is used.
            showPseudocode(it[viewModel.stepIndex - 1].pseudoCodeLine)
        }
    }


    /**
     * Opens the pseudocode viewer for the current traversal; a line below 1 is logged as a plain
     * view, and any other line as a step view.
     */
    fun showPseudocode(lineToHighlight: Int) {

        // The viewer receives the Algorithm ordinal rather than the enum itself.
        val traversalToAlgorithm = mapOf(
            TraversalType.INORDER to Algorithm.TREE_IN_ORDER.ordinal,
            TraversalType.PREORDER to Algorithm.TREE_PRE_ORDER.ordinal,
            TraversalType.POSTORDER to Algorithm.TREE_POST_ORDER.ordinal
        )

        appState.logAnalytics.logEvent(
            if (lineToHighlight < 1) "View_Pseudocode" else "View_Step_In_Pseudocode",
            "Origin_Tree_Traversals"
        )

        val intent = Intent(this, PseudoCodeViewer::class.java)

        intent.putExtra("algorithm", traversalToAlgorithm[viewModel.traversalType])
        intent.putExtra("line_to_highlight", lineToHighlight)
        startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored; after a tree is added, a running traversal ends, the index
        // returns to 0 and the list is reloaded.
        if (requestCode == addTreeCode && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "Added new tree", Toast.LENGTH_SHORT).show()
            viewModel.setInProgress(false)
            viewModel.treeIndex = 0
            loadList()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityTreeTraversalsBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_tree_traversals)

        val actionToolbar = binding.toolbar
        setSupportActionBar(actionToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Tree Traversal"
        appState = applicationContext as AlgoPrep

        // A recreated activity that already has steps starts in progress, so the observer restores
        // the running layout.
        viewModel.setInProgress(viewModel.steps != null)
        container = binding.treeContainer
        traversalChips = binding.traversalChips
        traversalDesc = binding.traversalDescription
        stepDescTextView = binding.stepDescription
        stepCounter = binding.treeNavigation.treeCounter
        stepForwardButton = binding.stepControls.stepForwardButton
        forwardSlideButton = binding.treeNavigation.nextTreeButton
        stepBackButton = binding.stepControls.stepBackButton
        backSlideButton = binding.treeNavigation.previousTreeButton
        resetButton = binding.resetButton
        // Shows the description for the restored or default type before any chip is touched.
        changeTraversal(viewModel.traversalType)

        traversalChips?.setOnCheckedChangeListener { group, checkedId ->
            onTraversalChecked(
                group,
                checkedId
            )
        }
        stepForwardButton?.setOnClickListener { view ->
            onStepForwardClicked(
                view
            )
        }
        stepBackButton?.setOnClickListener { view -> onStepBackClicked(view) }
        forwardSlideButton?.setOnClickListener { view ->
            onNextTreeClicked(
                view
            )
        }
        backSlideButton?.setOnClickListener { view ->
            onPreviousTreeClicked(
                view
            )
        }
        resetButton?.setOnClickListener { view -> onResetClicked(view) }

        // Swiping right goes to the previous tree and swiping left to the next; it is attached to
        // the container only while idle and enabled.
        swipeGestureListener = object : SwipeGestureListener(this) {

            override fun onSwipeRight() {
                super.onSwipeRight()
                goToPrevTree()
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                goToNextTree()
            }
        }


        // react to a traversal being started or reset
        viewModel.inProgress.observe(this) { inProgress ->
            onProgressChanged(binding, inProgress)
        }
        // Initial visibility from remote config; the progress observer, which first runs once the
        // activity starts, then sets it by state.
        binding.stepControls.pseudocodeButtonLayout.visibility =
            ComplexityCalculator.visibilityFor(appState.remoteConfig.isPseudocodeEnabled())
        binding.stepControls.pseudocodeButtonLayout.setOnClickListener { view -> onPseudocodeClicked(view) }


        // legend
        val calculator = ComplexityCalculator(this)
        val legend = findViewById<View>(R.id.color_label_layout)
        calculator.showColorLabels(legend, TreeUtils.colors())

        // show new tree if needed
        appState.remoteConfig.applyConfig(this, RemoteConfigManager.TREE_TRAVERSALS_KEY)

        // Any failure while reading the config or showing the Snackbar is printed and does not
        // stop onCreate.
        try {
            val sharedPreferences = getSharedPreferences(RemoteConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
            if (ComplexityCalculator.shouldShowFeature(
                    appState.remoteConfig.config,
                    RemoteConfigManager.CREATE_TREE_KEY,
                    sharedPreferences
                )
            ) {
                // The indefinite Snackbar stays until it is dismissed or its action is used; the
                // action opens tree creation with the first-time flag.
                Snackbar.make(
                    findViewById(R.id.coordinatorLayout), "You can now create your own tree"
                    , Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("Try now") {
                        addTree(it)
                    }
                    .show()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_trees, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        // The result is handled through the same addTreeCode path as the Snackbar route.
        if (item.itemId == R.id.add_tree) {
            startActivityForResult(Intent(this, CreateTreeActivity::class.java), addTreeCode)
        }

        // Uses the same mapping as showPseudocode, but with no line to highlight.
        if (item.itemId == R.id.pseudoButton) {
            val traversalToAlgorithm = mapOf(
                TraversalType.INORDER to Algorithm.TREE_IN_ORDER.ordinal,
                TraversalType.PREORDER to Algorithm.TREE_PRE_ORDER.ordinal,
                TraversalType.POSTORDER to Algorithm.TREE_POST_ORDER.ordinal
            )

            appState.logAnalytics.logEvent("View_Pseudocode", "Origin_Tree_Traversals")

            val intent = Intent(this, PseudoCodeViewer::class.java)
            intent.putExtra("algorithm", traversalToAlgorithm[viewModel.traversalType])
            startActivity(intent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers loading until the container has been laid out and measured, which
        // loadList needs.
        container?.post { maybeInvalidate() }
    }

}
