/*
 * Lets the user generate or type a small integer array and a target value, then opens a
 * step-by-step viewer activity for linear, binary or jump search. onCreateView wires the binding,
 * the three search buttons, the input-mode chips and the target field's editor action, and finally
 * checks the randomize chip, which runs onInputModeChanged so that `input` is filled before any
 * button can be pressed. Manual entry runs in a separate activity whose result comes back through
 * onActivityResult under request code 0. The `input` array is shared state: binary and jump search
 * sort it in place before launching, so the cards on screen and any later linear search see the
 * sorted order.
 */
package com.jalneria.sortingdemo.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Stepwise.ShowStepwise
import com.jalneria.sortingdemo.UserInput
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.sorting.ArrayGenerator
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.FragmentSearchingNewBinding
import com.jalneria.sortingdemo.databinding.InputArrayCardsBinding

class SearchingFragment : Fragment() {

    lateinit var inputArrayCards: InputArrayCardsBinding
    private var inputChipGroup: ChipGroup? = null
    lateinit var targetEt: TextInputEditText
    /**
     * Labels are kept in display order, and showInputCards writes input[i] into the label at the
     * same index, so the input must have no more elements than there are labels.
     */
    private val inputTextViews = ArrayList<TextView>()
    /**
     * Assigned through onInputModeChanged, which runs when onCreateView checks the randomize chip,
     * so the search buttons can read it once the view exists.
     */
    lateinit var input: IntArray

    /**
     * Returns early when the fragment is detached. Otherwise it hides the soft keyboard for
     * whichever view has focus, then clears focus from the target field; any exception is printed
     * and swallowed, so a failure here never interrupts typing.
     */
    private fun hideKeyboard() {
        try {
            activity ?: return
            val view = requireActivity().currentFocus
            if (view != null) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            targetEt.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: FragmentSearchingNewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_searching_new, container, false)

        // Find necessary views from layout
        inputArrayCards = binding.inputArrayCards

        // Chip group is looked up by id instead of through the binding
        inputChipGroup = binding.root.findViewById(R.id.userInputGroup)

        targetEt = binding.targetEt

        // Click Listeners for Search Buttons
        val tools = ComplexityCalculator(requireContext())
        binding.searchButtons.linearSearch.setOnClickListener {
            launchLinearSearch(tools, this, it)
        }

        binding.searchButtons.binarySearch.setOnClickListener {
            launchBinarySearch(tools, this, it)
        }

        binding.searchButtons.jumpSearch.setOnClickListener {
            launchJumpSearch(tools, this, it)
        }

        // List of Input Labels, afresh for each view
        inputTextViews.clear()
        inputTextViews.add(inputArrayCards.text1)
        inputTextViews.add(inputArrayCards.text2)
        inputTextViews.add(inputArrayCards.text3)
        inputTextViews.add(inputArrayCards.text4)
        inputTextViews.add(inputArrayCards.text5)
        inputTextViews.add(inputArrayCards.text6)
        inputTextViews.add(inputArrayCards.text7)
        inputTextViews.add(inputArrayCards.text8)
        inputTextViews.add(inputArrayCards.text9)
        inputTextViews.add(inputArrayCards.text10)

        // Set Listener for Input Fetching Method
        inputChipGroup!!.setOnCheckedChangeListener { chipGroup, id ->
            onInputModeChanged(this, chipGroup, id)
        }

        // Hide keyboard if enter or done is pressed
        targetEt.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(this, textView, actionId, keyEvent)
        }

        // Generate Random Input
        inputChipGroup!!.check(R.id.chip_input_randomize)

        return binding.root
    }

    /**
     * Passes the array in its current order, which may be unsorted, because a linear search needs
     * no ordering; nothing is launched if validation against SEARCH_INPUT_SIZE and the target
     * field fails.
     */
    private fun launchLinearSearch(tools: ComplexityCalculator, fragment: SearchingFragment, button: View) {
        if (tools.validateInput(fragment.input, fragment.resources.getInteger(R.integer.SEARCH_INPUT_SIZE), fragment.targetEt)) {
            val inputStr = tools.buildInputString(fragment.input)
            val intent = Intent(
                fragment.activity,
                ShowStepwise::class.java
            )
            intent.putExtra("inputStr", inputStr.toString())
            intent.putExtra("input", fragment.input)
            intent.putExtra("search_target", fragment.targetEt.text.toString().toInt())
            // The algorithm is sent as an enum ordinal, so reordering Algorithm changes which
            // search the receiver runs.
            intent.putExtra("algorithm", Algorithm.LINEAR_SEARCH.ordinal)
            // Tells the receiving activity to treat the extras as a search run rather than a sort.
            intent.putExtra("forSearchingAlgo", true)
            fragment.startActivity(intent)
        }
    }

    /**
     * Binary search needs ascending order, so the array is sorted in place before the string and
     * extras are built, and the cards are refreshed to match. For example, [5, 1, 3] is sent and
     * shown as [1, 3, 5].
     */
    private fun launchBinarySearch(tools: ComplexityCalculator, fragment: SearchingFragment, button: View) {
        if (tools.validateInput(fragment.input, fragment.resources.getInteger(R.integer.SEARCH_INPUT_SIZE), fragment.targetEt)) {
            fragment.sortAndShowInput()
            val inputStr = ComplexityCalculator(fragment.requireContext()).buildInputString(fragment.input)
            val intent = Intent(
                fragment.activity,
                ShowStepwise::class.java
            )
            intent.putExtra("inputStr", inputStr.toString())
            intent.putExtra("input", fragment.input)
            intent.putExtra("search_target", fragment.targetEt.text.toString().toInt())
            intent.putExtra("algorithm", Algorithm.BINARY_SEARCH.ordinal)
            intent.putExtra("forSearchingAlgo", true)
            fragment.startActivity(intent)
        }
    }

    /**
     * Like binary search, jump search needs sorted input, so the same in-place sort runs first and
     * the viewer receives the sorted array.
     */
    private fun launchJumpSearch(tools: ComplexityCalculator, fragment: SearchingFragment, button: View) {
        if (tools.validateInput(fragment.input, fragment.resources.getInteger(R.integer.SEARCH_INPUT_SIZE), fragment.targetEt)) {
            fragment.sortAndShowInput()
            val inputStr = ComplexityCalculator(fragment.requireContext()).buildInputString(fragment.input)
            val intent = Intent(
                fragment.activity,
                ShowStepwise::class.java
            )
            intent.putExtra("inputStr", inputStr.toString())
            intent.putExtra("input", fragment.input)
            intent.putExtra("search_target", fragment.targetEt.text.toString().toInt())
            intent.putExtra("algorithm", Algorithm.JUMP_SEARCH.ordinal)
            intent.putExtra("forSearchingAlgo", true)
            fragment.startActivity(intent)
        }
    }

    /**
     * Starts by clearing `input` and hiding the cards, so any chip id other than the two handled
     * here leaves an empty array. Manual mode keeps `input` empty until the entry activity
     * returns. Randomize fills it right away with SEARCH_INPUT_SIZE generated values.
     */
    private fun onInputModeChanged(fragment: SearchingFragment, chipGroup: ChipGroup, id: Int) {
        fragment.input = IntArray(0)
        fragment.inputArrayCards.root.visibility = View.GONE
        when (id) {
            R.id.chip_input_manual -> {
                fragment.openUserInput()
            }
            R.id.chip_input_randomize -> {
                // Generate Random Input
                fragment.input = ArrayGenerator(fragment.resources.getInteger(R.integer.SEARCH_INPUT_SIZE)).generateSmallValues()
                fragment.showInputCards()
            }
        }
    }

    private fun onEditorAction(fragment: SearchingFragment, textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        var handled = false
        // Because && binds tighter than ||, this matches either an Enter key event or the IME Done
        // action; returning true consumes the action.
        if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard()
            handled = true
        }
        return handled
    }

    /**
     * Request code 0 must match the branch in onActivityResult, or the entered array is never
     * read.
     */
    private fun openUserInput() {
        // Launch add user input activity
        val intent = Intent(activity, UserInput::class.java)
        intent.putExtra("forSearchingAlgo", true)
        startActivityForResult(intent, 0)
    }

    /**
     * Labels beyond the length of `input` are not rewritten, so they keep whatever text they
     * showed before.
     */
    private fun showInputCards() {
        if (input.isNotEmpty()) {
            inputArrayCards.root.visibility = View.VISIBLE
            for (i in input.indices)
                inputTextViews[i].text = input[i].toString()
        } else {
            inputArrayCards.root.visibility = View.GONE
        }
    }

    /**
     * Clearing the chip selection means that choosing a mode again counts as a new check rather
     * than a repeat of the current one.
     */
    private fun hideInputCards() {
        // Clear the chip selection and hide Input Array Cards
        inputChipGroup?.clearCheck()
        inputArrayCards.root.visibility = View.GONE
    }

    /**
     * Sorts in ascending order in place, which changes the shared array that later launches read
     * as well.
     */
    private fun sortAndShowInput() {
        // Sort the Input Array and Display it
        input.sort()
        showInputCards()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Get input from user input activity if the user has entered a valid input
        // Otherwise, if input is empty or wasn't entered, hide input cards
        when(requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing intent or missing extra becomes an empty array, which then falls
                    // through to hideInputCards.
                    input = data?.getIntArrayExtra("input_array") ?: IntArray(0)
                    if (input.isNotEmpty()) {
                        showInputCards()
                        return
                    }
                }
                // Reached when the user cancels or returns an empty array, so the fragment is left
                // with no chip selected and no cards shown.
                hideInputCards()
            }
        }
    }
}
