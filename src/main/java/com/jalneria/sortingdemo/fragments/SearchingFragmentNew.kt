/*
 * Lets the user choose an integer array, random or entered on another screen, and a target number.
 * It shows the array on numbered cards and opens a stepwise view of linear, binary or jump search.
 * onCreateView wires the listeners and then checks the randomize chip, and that listener fills
 * input before any search button can be pressed. The manual chip opens UserInput for a result, and
 * onActivityResult either shows the returned array or clears the chip selection. Binary and jump
 * search sort the shared input in place before launching, so the cards and any later linear search
 * see the sorted order.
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
import com.jalneria.sortingdemo.databinding.FragmentSearchingNewBinding
import com.jalneria.sortingdemo.databinding.InputArrayCardsBinding
import com.jalneria.sortingdemo.sorting.ArrayGenerator
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import java.util.Arrays

class SearchingFragmentNew : Fragment() {
    /**
     * First set by the chip listener, which the check call at the end of onCreateView fires. Until
     * then, reading it throws.
     */
    lateinit var input: IntArray

    lateinit var targetEt: TextInputEditText
    private val inputViews: ArrayList<TextView> = ArrayList<TextView>()
    /**
     * Looked up by id from the root, not through the binding. The code later dereferences it with
     * !! on the assumption that the layout contains it.
     */
    private var chipGroup: ChipGroup? = null
    lateinit var inputArrayCards: InputArrayCardsBinding

    /**
     * Hides the soft keyboard for whichever view has focus, then takes focus away from the target
     * field. Any exception is printed and ignored.
     */
    private fun hideKeyboard() {
        try {
            if (activity == null) return
            requireActivity().currentFocus?.let { view ->
                    val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            targetEt.clearFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request code 0 is the one onActivityResult checks. The boolean extra marks the request as
     * coming from the searching screen.
     */
    private fun openUserInput() {
        val intent = Intent(activity, UserInput::class.java)
        intent.putExtra("forSearchingAlgo", true)
        startActivityForResult(intent, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentSearchingNewBinding>(
            inflater,
            R.layout.fragment_searching_new,
            container,
            false
        )
        inputArrayCards = binding.inputArrayCards
        chipGroup = binding.root.findViewById(R.id.userInputGroup)
        targetEt = binding.targetEt
        val context: Context = requireContext()
        // Used for validation by all three buttons. The binary and jump handlers build their input
        // string with a fresh instance instead.
        val complexityCalculator = ComplexityCalculator(context)

        /** ========== Linear search ========== */
        binding.searchButtons.linearSearch.setOnClickListener{
        // The launch happens only when validateInput returns true for the current input, the
        // configured size and the target field.
        if (complexityCalculator.validateInput(
                input,
                resources.getInteger(R.integer.SEARCH_INPUT_SIZE),
                targetEt
            )
        ) {
            val inputStr: StringBuilder = complexityCalculator.buildInputString(input!!)
            val intent = Intent(activity, ShowStepwise::class.java)
            intent.putExtra("inputStr", inputStr.toString())
            intent.putExtra("input", input)
            // The target is parsed from the field's text at click time, not when it was typed.
            intent.putExtra("search_target", Integer.parseInt(targetEt!!.text.toString()))
            // The algorithm is sent as an enum ordinal, so the receiver depends on Algorithm
            // keeping its constant order. Reordering the constants would change which search is
            // shown.
            intent.putExtra("algorithm", Algorithm.LINEAR_SEARCH.ordinal)
            intent.putExtra("forSearchingAlgo", true)
            startActivity(intent)
        }
    }

        /** ========== Binary search ========== */
        binding.searchButtons.binarySearch.setOnClickListener{
        if (complexityCalculator.validateInput(
                input,
                resources.getInteger(R.integer.SEARCH_INPUT_SIZE),
                targetEt
            )
        ) {
            // Sorts the shared input in place and refreshes the cards. For example, [7, 2, 5]
            // becomes [2, 5, 7] for this launch and for every later click.
            sortInput()
            val inputStr: StringBuilder = ComplexityCalculator(requireContext()).buildInputString(
                input!!
            )
            val intent = Intent(activity, ShowStepwise::class.java)
            intent.putExtra("inputStr", inputStr.toString())
            intent.putExtra("input", input)
            intent.putExtra("search_target", Integer.parseInt(targetEt!!.text.toString()))
            intent.putExtra("algorithm", Algorithm.BINARY_SEARCH.ordinal)
            intent.putExtra("forSearchingAlgo", true)
            startActivity(intent)
        }
    }

        /** ========== Jump search ========== */
        binding.searchButtons.jumpSearch.setOnClickListener{
        if (complexityCalculator.validateInput(
                input,
                resources.getInteger(R.integer.SEARCH_INPUT_SIZE),
                targetEt
            )
        ) {
            sortInput()
            // sorting done
            val inputStr: StringBuilder = ComplexityCalculator(requireContext()).buildInputString(
                input!!
            )
            val intent = Intent(activity, ShowStepwise::class.java)
            intent.putExtra("inputStr", inputStr.toString())
            intent.putExtra("input", input)
            intent.putExtra("search_target", Integer.parseInt(targetEt!!.text.toString()))
            intent.putExtra("algorithm", Algorithm.JUMP_SEARCH.ordinal)
            intent.putExtra("forSearchingAlgo", true)
            startActivity(intent)
        }
    }

        // Ten card views are listed in order; showInputValues writes input[i] into inputViews[i],
        // so any array longer than ten would index past this list. A view made again starts afresh.
        inputViews.clear()
        inputViews.add(inputArrayCards.text1)
        inputViews.add(inputArrayCards.text2)
        inputViews.add(inputArrayCards.text3)
        inputViews.add(inputArrayCards.text4)
        inputViews.add(inputArrayCards.text5)
        inputViews.add(inputArrayCards.text6)
        inputViews.add(inputArrayCards.text7)
        inputViews.add(inputArrayCards.text8)
        inputViews.add(inputArrayCards.text9)
        inputViews.add(inputArrayCards.text10)

        // Each change first resets input to empty and hides the cards. A checkedId that matches
        // neither chip leaves input empty and the cards hidden.
        chipGroup!!.setOnCheckedChangeListener { group: ChipGroup?, checkedId: Int ->
            input = intArrayOf()
            inputArrayCards.root.visibility = View.GONE
            when (checkedId) {
                R.id.chip_input_manual -> openUserInput()
                R.id.chip_input_randomize -> {
                    // Replaces input with a generated array of the configured search size, then
                    // shows it on the cards.
                    input = ArrayGenerator(
                        resources.getInteger(R.integer.SEARCH_INPUT_SIZE)
                    ).generateSmallValues()
                    showInputValues()
                }
            }
        }
        // Enter or the IME done action hides the keyboard, and the listener returns true to
        // consume the event. Any other action returns false so the default handling runs.
        targetEt.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
        // Checking this chip fires the listener above, so input is filled and shown before the
        // view is returned.
        chipGroup!!.check(R.id.chip_input_randomize)
        return binding.root
    }

    private fun showInputValues() {
        // An empty array hides the cards instead of writing to them.
        if (input.size != 0) {
            inputArrayCards.root.visibility = View.VISIBLE
            // Writes only the first input.size cards. For example, a 3-element array fills cards 1
            // to 3, and cards 4 to 10 keep whatever text they had before.
            for (i in 0..input.size - 1) {
                inputViews[i].text = input[i].toString()
            }
        } else {
            inputArrayCards.root.visibility = View.GONE
        }
    }

    /**
     * Unchecks every chip and hides the cards. It is used when no usable array came back from
     * UserInput.
     */
    private fun clearInputChips() {
        chipGroup?.clearCheck()
        inputArrayCards.root.visibility = View.GONE
    }

    private fun sortInput() {
        Arrays.sort(input)
        showInputValues()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the UserInput request is handled. An OK result with a non-empty array shows it and
        // returns early, and every other outcome for this request clears the chips.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // Null data or a missing extra becomes an empty array, which falls through to
                // clearInputChips.
                input = data?.getIntArrayExtra("input_array") ?: intArrayOf()
                if (input.size != 0) {
                    showInputValues()
                    return
                }
            }
            clearInputChips()
        }
    }
}
