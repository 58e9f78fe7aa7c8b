/*
 * Lets the user pick an input array, a sort order and a sorting algorithm, then choose between a
 * real-time and a stepwise visualization. The input-mode chips drive onInputModeChanged: random
 * mode fills the shared input array from ArrayGenerator and shows it on the value cards, while
 * manual mode starts UserInput, whose result arrives in onActivityResult. Tapping an algorithm
 * calls showSortModeDialog, which validates input against the size and sort order. If the input
 * passes, its dialog starts the chosen screen with the input, the algorithm ordinal and a
 * descending flag. onViewCreated ends by checking the randomize and ascending chips, so a random
 * array is ready by default.
 */
package com.jalneria.sortingdemo.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Stepwise.ShowStepwise
import com.jalneria.sortingdemo.UserInput
import com.jalneria.sortingdemo.Visualization.RealtimeVisualization
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.model.enums.Algorithm.*
import com.jalneria.sortingdemo.sorting.ArrayGenerator
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.InputArrayCardsBinding
import com.jalneria.sortingdemo.databinding.FragmentSortingBinding

class SortingFragment : Fragment() {

    lateinit var binding: FragmentSortingBinding

    lateinit var chipInputRadioGroup: ChipGroup
    lateinit var chipSortOrderRadioGroup: ChipGroup
    lateinit var resetInput: ImageButton
    lateinit var inputArrayCards: InputArrayCardsBinding
    /**
     * The working array shared by the input handlers and showSortModeDialog. It is first assigned
     * when the randomize chip check at the end of onViewCreated runs the input listener.
     */
    lateinit var input: IntArray
    /**
     * Assigned in onViewCreated before updateComplexityLabels uses it; the dialog also uses it to
     * build the input string.
     */
    lateinit var tools : ComplexityCalculator
    /**
     * Holds the value cards in display order, so card i shows input[i].
     */
    private val inputTextViews = ArrayList<TextView>()

    /**
     * Empties the input, hides the cards and reset button, and unchecks the input-mode chip,
     * leaving no mode selected.
     */
    private fun onResetInputClicked(view: View) {
        input = intArrayOf()
        inputArrayCards.root.visibility = GONE
        resetInput.visibility = GONE
        chipInputRadioGroup.clearCheck()
    }

    private fun onBubbleSortClicked(view: View) {
        showSortModeDialog(BUBBLE_SORT)
    }

    private fun onImprovedBubbleSortClicked(view: View) {
        showSortModeDialog(IMPROVED_BUBBLE_SORT)
    }

    private fun onQuickSortClicked(view: View) {
        showSortModeDialog(QUICK_SORT)
    }

    private fun onInsertionSortClicked(view: View) {
        showSortModeDialog(INSERTION_SORT)
    }

    private fun onSelectionSortClicked(view: View) {
        showSortModeDialog(SELECTION_SORT)
    }

    private fun onHeapSortClicked(view: View) {
        showSortModeDialog(HEAP_SORT)
    }

    private fun onMergeSortClicked(view: View) {
        showSortModeDialog(MERGE_SORT)
    }

    /**
     * Every mode change first discards the old array and hides the cards, so values from the
     * previous mode never stay on screen. Any other id, such as when no chip is checked, needs
     * nothing more.
     */
    private fun onInputModeChanged(group: ChipGroup, checkedId: Int) {
        input = intArrayOf()
        inputArrayCards.root.visibility = GONE
        when (checkedId) {

            R.id.chip_input_manual -> {
                resetInput.visibility = VISIBLE
                val i = Intent(activity, UserInput::class.java)
                startActivityForResult(i, 0) // Activity is started with requestCode 0
            }

            R.id.chip_input_randomize -> {
                resetInput.visibility = VISIBLE
                // The random array has the R.integer.INPUT_SIZE length and is shown at once.
                input = ArrayGenerator(resources.getInteger(R.integer.INPUT_SIZE)).generateSmallValues()
                showInputValues()
            }
            else -> {
            }
        }
    }

    /**
     * Fills the same four average-complexity labels as the algorithm list, each through formatText
     * with a fixed prefix.
     */
    private fun updateComplexityLabels(view: View) {
        binding.sortingAlgorithms.BSComplexity.text = ComplexityCalculator.formatText("Avg. time complexity: " + tools.getComplexity(BUBBLE_SORT).complexity!!.value)
        binding.sortingAlgorithms.IBSComplexity.text = ComplexityCalculator.formatText("Avg. time complexity: " + tools.getComplexity(IMPROVED_BUBBLE_SORT).complexity!!.value)
        binding.sortingAlgorithms.ISComplexity.text = ComplexityCalculator.formatText("Avg. time complexity: " + tools.getComplexity(INSERTION_SORT).complexity!!.value)
        binding.sortingAlgorithms.SSComplexity.text = ComplexityCalculator.formatText("Avg. time complexity: " + tools.getComplexity(SELECTION_SORT).complexity!!.value)
    }

    /**
     * Writes values by position: input [5, 2, 9] fills the first three cards. An empty array gives
     * the empty range 0..-1, so the cards become visible but nothing is written.
     */
    private fun showInputValues() {
        inputArrayCards.root.visibility = VISIBLE
        val len = input.size
        for (i in 0..(len-1)) {
            inputTextViews[i].text = input[i].toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sorting, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before updateComplexityLabels runs, which reads it.
        tools = ComplexityCalculator(activity as Context)

        inputArrayCards = binding.inputArrayCards
        chipSortOrderRadioGroup = binding.sortOrderLayout.sortOrderGroup
        chipInputRadioGroup = binding.userInputLayout.userInputGroup
        resetInput = binding.userInputLayout.resetInput

        updateComplexityLabels(view)

        resetInput.setOnClickListener {
            onResetInputClicked(it)
        }

        // Ten views are registered; showInputValues indexes by position, so an input longer than
        // ten would throw out of range. A view made again starts afresh.
        inputTextViews.clear()
        inputTextViews.add(binding.inputArrayCards.text1)
        inputTextViews.add(binding.inputArrayCards.text2)
        inputTextViews.add(binding.inputArrayCards.text3)
        inputTextViews.add(binding.inputArrayCards.text4)
        inputTextViews.add(binding.inputArrayCards.text5)
        inputTextViews.add(binding.inputArrayCards.text6)
        inputTextViews.add(binding.inputArrayCards.text7)
        inputTextViews.add(binding.inputArrayCards.text8)
        inputTextViews.add(binding.inputArrayCards.text9)
        inputTextViews.add(binding.inputArrayCards.text10)

        binding.sortingAlgorithms.bubbleSort.setOnClickListener {
            onBubbleSortClicked(it)
        }
        binding.sortingAlgorithms.improvedBubbleSort.setOnClickListener {
            onImprovedBubbleSortClicked(it)
        }
        binding.sortingAlgorithms.quickSort.setOnClickListener {
            onQuickSortClicked(it)
        }
        binding.sortingAlgorithms.insertionSort.setOnClickListener {
            onInsertionSortClicked(it)
        }
        binding.sortingAlgorithms.selectionSort.setOnClickListener {
            onSelectionSortClicked(it)
        }
        binding.sortingAlgorithms.heapSort.setOnClickListener {
            onHeapSortClicked(it)
        }
        binding.sortingAlgorithms.mergeSort.setOnClickListener {
            onMergeSortClicked(it)
        }

        chipInputRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            onInputModeChanged(group, checkedId)
        }

        // Random input and ascending order are the defaults each time the view is created.
        chipInputRadioGroup.check(R.id.chip_input_randomize)
        chipSortOrderRadioGroup.check(R.id.ascending)
    }

    /**
     * Request code 0 matches the UserInput launch in onInputModeChanged. On RESULT_OK the
     * "input_array" extra becomes the input, or an empty array if the extra is absent; data!!
     * throws if no Intent comes back. Any other result code clears the manual selection and hides
     * the cards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {  // If returning from UserInput activity
            if (resultCode == Activity.RESULT_OK) {
                input = data!!.getIntArrayExtra("input_array") ?: intArrayOf() // If null -> input = intArrayOf()
                showInputValues()
            } else {
                resetInput.visibility = GONE
                chipInputRadioGroup.clearCheck()
                inputArrayCards.root.visibility = GONE
            }
        }
    }

    fun showSortModeDialog(algorithm: Algorithm) {

        // The check gets the current input, the expected size and the checked sort-order chip id;
        // the dialog opens only when it passes.
        val inputIsValid = ComplexityCalculator(activity as Context).validateInput(input, resources.getInteger(R.integer.INPUT_SIZE), chipSortOrderRadioGroup.checkedChipId)

        if (inputIsValid) {
            // The order of these labels fixes the index i seen in the item callback: 0 is
            // real-time, 1 is stepwise.
            val displayModes: Array<CharSequence> = arrayOf("Real time Visualization", "Stepwise")

            // Read once when the dialog opens, so the order in effect at that moment is what is
            // sent.
            val isDescending = (chipSortOrderRadioGroup.checkedChipId == R.id.descending)

            MaterialAlertDialogBuilder(requireActivity()).setTitle(getString(R.string.select_action))
                .setItems(displayModes) { _, i ->

                    val inputStrBuilder = tools.buildInputString(input)
                    var intent: Intent? = null
                    when (i) {
                        0 -> {
                            // Real-time visualization receives both the display string and the raw
                            // int array.
                            intent = Intent(activity, RealtimeVisualization::class.java)
                            intent.putExtra("inputStr", inputStrBuilder.toString())
                            intent.putExtra("input", input)
                        }
                        1 -> {
                            // Stepwise receives only the display string.
                            intent = Intent(activity, ShowStepwise::class.java)
                            intent.putExtra("inputStr", inputStrBuilder.toString())
                        }
                    }
                    // Any index outside the two modes starts nothing.
                    if (intent == null) return@setItems
                    // Both screens read the algorithm as an ordinal plus the descending flag, so
                    // the Algorithm enum order must match on the receiving side.
                    intent.putExtra("algorithm", algorithm.ordinal)
                    intent.putExtra("isDescending", isDescending)
                    startActivity(intent)
                }.show()
        }
    }
}
