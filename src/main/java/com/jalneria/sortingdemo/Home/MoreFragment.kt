/*
 * A bottom sheet with five entries. Three open ExtraFragmentHolder on a page named by an
 * ExtraFragmentType. Quiz and theme open their own activities directly. Every entry starts its
 * activity and then dismisses the sheet.
 */
package com.jalneria.sortingdemo.Home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalneria.sortingdemo.Quiz.QuizActivity
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.ThemeSwitcher
import com.jalneria.sortingdemo.databinding.FragmentMoreBinding

/** The More page: the pages that no tab reaches, as a bottom sheet. */
class MoreFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMoreBinding>(inflater, R.layout.fragment_more, container, false)
        binding.timeComplexities.setOnClickListener { open(page(ExtraFragmentHolder.ExtraFragmentType.TIME_COMPLEXITIES)) }
        binding.compareSorting.setOnClickListener { open(page(ExtraFragmentHolder.ExtraFragmentType.COMPARE_SORTING)) }
        binding.quiz.setOnClickListener { open(Intent(activity, QuizActivity::class.java)) }
        binding.selectTheme.setOnClickListener { open(Intent(activity, ThemeSwitcher::class.java)) }
        binding.about.setOnClickListener { open(page(ExtraFragmentHolder.ExtraFragmentType.ABOUT)) }
        return binding.root
    }

    /**
     * Only the ordinal travels in the "fragment" extra, so the declaration order of
     * ExtraFragmentType is part of what this intent means.
     */
    private fun page(type: ExtraFragmentHolder.ExtraFragmentType) =
        Intent(activity, ExtraFragmentHolder::class.java).putExtra("fragment", type.ordinal)

    /**
     * The activity is started before dismiss, while the fragment is still attached to its
     * activity.
     */
    private fun open(intent: Intent) {
        startActivity(intent)
        dismiss()
    }

    companion object {
        /**
         * Takes no arguments, so the sheet needs no state to be restored.
         */
        fun newInstance() = MoreFragment()
    }
}
