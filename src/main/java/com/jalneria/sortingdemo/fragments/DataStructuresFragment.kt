/*
 * Shows a menu of data-structure demos and sends each button to the screen that demonstrates it.
 * onCreateView inflates the data-binding layout and stores the binding, and onViewCreated later
 * reads it, so the two must run in that order. Stack, linked list and queue share one viewer
 * activity and are told apart by a string extra, while trees and graphs open their own activities.
 * A remote flag can hide the graphs button, and stored preferences decide whether the tree and
 * graph labels get a coloured postfix.
 */
package com.jalneria.sortingdemo.Fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.Graphs.GraphTraversalActivity
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.TreeTraversalsActivity
import com.jalneria.sortingdemo.ViewDataStructure
import com.jalneria.sortingdemo.databinding.FragmentDataStructuresBinding
import com.jalneria.sortingdemo.utils.ComplexityCalculator

class DataStructuresFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentDataStructuresBinding

    /**
     * Rebuilds the label as the given text, a space and a postfix string, with the postfix and the
     * space before it coloured and styled.
     */
    private fun addNewLabel(text: String, view: TextView) {
        // requireActivity below throws when the fragment is detached, so this returns first and
        // the label keeps its old text.
        if (activity == null) return

        val builder = SpannableStringBuilder()

        // text
        val postfix = getString(R.string.new_label)
        builder.append("$text $postfix")
        // The span starts right after the text and runs to the end of the builder. For example,
        // with a 5-character text and a 3-character postfix, the builder holds 9 characters and
        // the span covers indices 5 to 9, so only the space and the postfix are coloured.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.colorAccentReverse)),
            text.length,
            text.length + postfix.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // style
        builder.setSpan(
            StyleSpan(Typeface.NORMAL),
            text.length,
            text.length + postfix.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.text = builder
    }

    /**
     * The extra holds the resource string value, so the viewer must compare against the same
     * resource strings to tell the three types apart.
     */
    private fun launchDataStructureViewer(dsType: String) {
        val intent = Intent(activity, ViewDataStructure::class.java)
        intent.putExtra("ds_type", dsType)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = "Data structures"
        binding.btnStack.setOnClickListener {
            val type = getString(R.string.type_stacks)
            launchDataStructureViewer(type)
        }
        binding.btnLinkedList.setOnClickListener {
            val type = getString(R.string.type_linked_lists)
            launchDataStructureViewer(type)
        }
        binding.btnQueue.setOnClickListener {
            val type = getString(R.string.type_queues)
            launchDataStructureViewer(type)
        }
        binding.btnTreeTraversals.setOnClickListener {
            val intent = Intent(activity, TreeTraversalsActivity::class.java)
            startActivity(intent)
        }

        // The graphs button is removed from the layout when the flag is off. Its listener is still
        // attached but cannot be tapped while the button is gone.
        if (!RemoteConfigManager().isFeatureEnabled()) {
            binding.btnGraphs.visibility = View.GONE
        }
        binding.btnGraphs.setOnClickListener {
            val intent = Intent(activity, GraphTraversalActivity::class.java)
            startActivity(intent)
        }

        // Failures while reading preferences or deciding on labels are only printed. The labels
        // then stay plain and the buttons above stay wired.
        try {
            val sharedPrefs = requireActivity().getSharedPreferences(RemoteConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
            val userGroup = RemoteConfigManager().config
            // The tree label is marked when either of the two tree keys passes. With ||, the
            // second check is skipped once the first one returns true.
            if (ComplexityCalculator.shouldShowFeature(
                    userGroup,
                    RemoteConfigManager.TREE_TRAVERSALS_KEY,
                    sharedPrefs
                ) || ComplexityCalculator.shouldShowFeature(
                    userGroup,
                    RemoteConfigManager.CREATE_TREE_KEY,
                    sharedPrefs
                )
            ) {
                val text = getString(R.string.tree_traversals_title)
                addNewLabel(text, view.findViewById(R.id.trees_label))
            }
            if (ComplexityCalculator.shouldShowFeature(userGroup, RemoteConfigManager.GRAPHS_KEY, sharedPrefs)) {
                val text = getString(R.string.graph_traversals_title)
                addNewLabel(text, view.findViewById(R.id.graphs_label))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_data_structures, container, false)
        return binding.root
    }
}
