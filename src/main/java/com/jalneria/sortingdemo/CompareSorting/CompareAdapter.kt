/*
 * Shows one tappable text row for each algorithm declared no later than MERGE_SORT, leaving out
 * the one being compared. Tapping a row starts CompareSmallInput with the shared input, the sort
 * order and both algorithms as keys from helper.toKey. CompareViewModel.setup later matches these
 * keys against Algorithm.values() to find the two algorithms again.
 */
package com.jalneria.sortingdemo.CompareSorting

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator

/**
 * A row for each other sorting algorithm; tapping one compares the current algorithm with it on
 * the same input and in the same order (CompareSmallInput).
 */
class CompareAdapter(
    private val input: IntArray,
    private val algorithm: Algorithm,
    private val isDescending: Boolean,
    private val context: Context
) : RecyclerView.Adapter<CompareAdapter.Row>() {

    private val helper = ComplexityCalculator(context)
    /**
     * Rows follow the enum's declaration order up to and including MERGE_SORT. If algorithm is
     * among those constants, the list has one fewer entry.
     */
    private val others = Algorithm.values().filter { it.ordinal <= Algorithm.MERGE_SORT.ordinal && it != algorithm }

    class Row(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The inflated root is cast straight to TextView, so compare_item's root must be a TextView or
     * this throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.compare_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        val other = others[position]
        holder.name.text = helper.getAlgorithmName(other)
        holder.name.setOnClickListener {
            // Every row sends the same input array. Only the second algorithm's key changes with
            // the position.
            context.startActivity(Intent(context, CompareSmallInput::class.java)
                .putExtra("input", input)
                .putExtra("isDescending", isDescending)
                .putExtra("algorithm1", helper.toKey(algorithm))
                .putExtra("algorithm2", helper.toKey(other)))
        }
    }

    override fun getItemCount() = others.size
}
