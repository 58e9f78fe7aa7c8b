/*
 * Binds each search step to a row of up to ten cells, which reuse SortStepAdapter.CELLS. Each cell
 * is coloured by how it stands to the step's compared index and its low..high range. The row also
 * shows the step's description and its running comparison count.
 */
package com.jalneria.sortingdemo.Stepwise.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.engine.steps.SearchStep
import com.jalneria.sortingdemo.utils.ComplexityCalculator

/**
 * A row per step of a search: the cells (the one compared in the accent colour, a found one
 * green, those no longer searched dimmed), what happens and the comparisons so far.
 */
class SearchStepAdapter(
    private val steps: ArrayList<SearchStep>,
    private val activity: Activity,
    private val isDescending: Boolean
) : RecyclerView.Adapter<SearchStepAdapter.Row>() {

    private val helper = ComplexityCalculator(activity)

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        // Reuses the sort rows' ten cell ids, so search_step_item needs the same ids, and only the
        // first ten values of a longer array appear.
        val cells = SortStepAdapter.CELLS.map { view.findViewById<TextView>(it) }
        val description: TextView = view.findViewById(R.id.step_description)
        val comparisons: TextView = view.findViewById(R.id.comparisonCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(activity).inflate(R.layout.search_step_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val step = steps[position]
        holder.cells.forEachIndexed { i, cell ->
            cell.visibility = if (i < step.values.size) View.VISIBLE else View.GONE
            if (i < step.values.size) {
                cell.text = step.values[i].toString()
                // The compared index is checked before the range. For example, with low 2, high 5
                // and index 3, cell 3 is accent (green if found), cells 0, 1 and 6 onward are
                // dimmed, and cells 2, 4 and 5 keep the default colour.
                helper.setCellColor(cell, when {
                    i == step.index -> if (step.found) R.color.green_500 else R.color.colorAccent
                    i < step.low || i > step.high -> R.color.cell_out
                    else -> R.color.cell_default
                })
            }
        }
        holder.description.text = step.description
        holder.comparisons.text = step.comparisons.toString()
    }

    override fun getItemCount() = steps.size
}
