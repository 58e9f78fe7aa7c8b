/*
 * Lists sorting, searching, tree and graph algorithms and, for the entry tapped, opens either a
 * complexity screen or a pseudocode screen, depending on a mode read from the fragment's
 * arguments. onCreateView inflates the binding and caches four complexity labels. onViewCreated
 * then sets the mode flag, titles the activity, fills the average-complexity labels, wires every
 * click listener and logs the chosen mode. Each click handler reads the flag through
 * isViewComplexities and hands an Algorithm to one of two launchers, which pass its ordinal under
 * the "algorithm" extra.
 */
package com.jalneria.sortingdemo.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jalneria.sortingdemo.ComplexityCases
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.Firebase.analytics.AnalyticsLogger
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.model.enums.Algorithm.*
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.FragmentSelectAlgorithmBinding

class SelectAlgorithm : Fragment() {

    lateinit var binding: FragmentSelectAlgorithmBinding
    /**
     * These four labels are assigned in onCreateView and read in onViewCreated, so that lifecycle
     * order must hold or the lateinit access throws.
     */
    private lateinit var bubbleSort_Complexity: TextView
    private lateinit var improvedBubbleSort_Complexity: TextView
    private lateinit var insertionSort_Complexity: TextView
    private lateinit var selectionSort_Complexity: TextView
    /**
     * Starts false (pseudocode mode) and is set to true only in onViewCreated, before any click
     * listener exists, so every handler sees the final mode.
     */
    private var viewComplexities: Boolean = false
    /**
     * Joined in front of each raw complexity value before formatText; for example, a value v
     * becomes "Avg. time complexity: v".
     */
    private val avgComplexityPrefix = "Avg. time complexity: "

    /**
     * Every on…Clicked handler below picks its screen the same way: in complexity mode it goes to
     * ComplexityCases, otherwise to PseudoCodeViewer, with the handler's own Algorithm constant.
     */
    private fun onBubbleSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(BUBBLE_SORT)
        } else {
            openPseudoCodeViewer(BUBBLE_SORT)
        }
    }

    private fun onImprovedBubbleSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(IMPROVED_BUBBLE_SORT)
        } else {
            openPseudoCodeViewer(IMPROVED_BUBBLE_SORT)
        }
    }

    private fun onTreeInOrderClicked(view: View) {
        if (isViewComplexities()) {
        } else {
            openPseudoCodeViewer(TREE_IN_ORDER)
        }
    }

    private fun onGraphDfsClicked(view: View) {
        if (isViewComplexities()) {
        } else {
            openPseudoCodeViewer(GRAPH_DFS)
        }
    }

    private fun onInsertionSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(INSERTION_SORT)
        } else {
            openPseudoCodeViewer(INSERTION_SORT)
        }
    }

    private fun onSelectionSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(SELECTION_SORT)
        } else {
            openPseudoCodeViewer(SELECTION_SORT)
        }
    }

    private fun onQuickSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(QUICK_SORT)
        } else {
            openPseudoCodeViewer(QUICK_SORT)
        }
    }

    private fun onHeapSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(HEAP_SORT)
        } else {
            openPseudoCodeViewer(HEAP_SORT)
        }
    }

    private fun onMergeSortClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(MERGE_SORT)
        } else {
            openPseudoCodeViewer(MERGE_SORT)
        }
    }

    private fun onBinarySearchClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(BINARY_SEARCH)
        } else {
            openPseudoCodeViewer(BINARY_SEARCH)
        }
    }

    private fun onJumpSearchClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(JUMP_SEARCH)
        } else {
            openPseudoCodeViewer(JUMP_SEARCH)
        }
    }

    private fun onLinearSearchClicked(view: View) {
        if (isViewComplexities()) {
            openComplexityCases(LINEAR_SEARCH)
        } else {
            openPseudoCodeViewer(LINEAR_SEARCH)
        }
    }

    /**
     * Only the enum ordinal crosses to the next activity, so the receiver must read it back
     * against the same Algorithm order. Reordering the enum entries changes which algorithm is
     * shown.
     */
    private fun openComplexityCases(algorithm: Algorithm) {
        val i = Intent(activity, ComplexityCases::class.java)
        i.putExtra("algorithm", algorithm.ordinal)
        startActivity(i)
    }

    /**
     * Same contract as openComplexityCases: the "algorithm" extra holds an ordinal, not a name.
     */
    private fun openPseudoCodeViewer(algorithm: Algorithm) {
        val i = Intent(activity, PseudoCodeViewer::class.java)
        i.putExtra("algorithm", algorithm.ordinal)
        startActivity(i)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the fragment manager
        // attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_algorithm, container, false)

        // The complexity labels live in the included sortingAlgorithms layout and are reached
        // through that nested binding.
        bubbleSort_Complexity = binding.sortingAlgorithms.BSComplexity
        improvedBubbleSort_Complexity = binding.sortingAlgorithms.IBSComplexity
        insertionSort_Complexity = binding.sortingAlgorithms.ISComplexity
        selectionSort_Complexity = binding.sortingAlgorithms.SSComplexity

        return binding.root
    }

    /**
     * Reports the mode decided in onViewCreated; before that it returns false.
     */
    fun isViewComplexities() : Boolean {
        return viewComplexities
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an arguments bundle, the mode is the string stored under the key named by
        // R.string.view_type, which can be null if the key is absent. With no bundle it defaults
        // to the complexities string. For example, opening with no arguments gives complexity
        // mode.
        val tabTypeString = if (arguments != null) arguments?.getString(getString(R.string.view_type)) else getString(R.string.view_complexities)

        // Plain string equality, so any other value, including null, leaves the fragment in
        // pseudocode mode.
        if (tabTypeString == getString(R.string.view_complexities)) {
            viewComplexities = true
        }

        // The activity title is the mode string itself.
        requireActivity().setTitle(tabTypeString)
        // The data-structures section is hidden in complexity mode and shown in pseudocode mode.
        binding.dataStructures.visibility = if(viewComplexities) GONE else VISIBLE

        // The calculator is built from the host activity cast to Context; this requires the
        // fragment to be attached at this point.
        val tools = ComplexityCalculator(activity as Context)

        // The !! throws if getComplexity yields an entry whose complexity is null, so every
        // algorithm labelled here must have one.
        bubbleSort_Complexity.text = ComplexityCalculator.formatText(avgComplexityPrefix + tools.getComplexity(BUBBLE_SORT).complexity!!.value)
        improvedBubbleSort_Complexity.text = ComplexityCalculator.formatText(avgComplexityPrefix + tools.getComplexity(IMPROVED_BUBBLE_SORT).complexity!!.value)
        insertionSort_Complexity.text = ComplexityCalculator.formatText(avgComplexityPrefix + tools.getComplexity(INSERTION_SORT).complexity!!.value)
        selectionSort_Complexity.text = ComplexityCalculator.formatText(avgComplexityPrefix + tools.getComplexity(SELECTION_SORT).complexity!!.value)
        // The jump search label sits in the searchingAlgorithms include, unlike the four cached
        // sorting labels.
        binding.searchingAlgorithms.jumpSearchComplexity.text = ComplexityCalculator.formatText(avgComplexityPrefix + tools.getComplexity(JUMP_SEARCH).complexity!!.value)

        binding.sortingAlgorithms.bubbleSort.setOnClickListener {
            onBubbleSortClicked(it)
        }
        binding.sortingAlgorithms.improvedBubbleSort.setOnClickListener {
            onImprovedBubbleSortClicked(it)
        }
        binding.sortingAlgorithms.insertionSort.setOnClickListener {
            onInsertionSortClicked(it)
        }
        binding.sortingAlgorithms.selectionSort.setOnClickListener {
            onSelectionSortClicked(it)
        }
        binding.sortingAlgorithms.quickSort.setOnClickListener {
            onQuickSortClicked(it)
        }
        binding.sortingAlgorithms.heapSort.setOnClickListener {
            onHeapSortClicked(it)
        }
        binding.sortingAlgorithms.mergeSort.setOnClickListener {
            onMergeSortClicked(it)
        }
        binding.searchingAlgorithms.binarySearch.setOnClickListener{
            onBinarySearchClicked(it)
        }
        binding.searchingAlgorithms.jumpSearch.setOnClickListener {
            onJumpSearchClicked(it)
        }
        binding.searchingAlgorithms.linearSearch.setOnClickListener {
            onLinearSearchClicked(it)
        }

        binding.treeInOrder.setOnClickListener {
            onTreeInOrderClicked(it)
        }
        binding.graphDfs.setOnClickListener {
            onGraphDfsClicked(it)
        }

        // The event name is chosen after the flag is final, so it matches the mode the user
        // actually sees.
        AnalyticsLogger(context).logEvent(if (viewComplexities) "View_Complexities" else "View_Pseudocodes")
    }
}
