/*
 * Binds each sort step to a row. The row shows up to ten cells, each with its value and colour
 * from the step's colors list, then the formatted description and the comparison and swap counts
 * so far. The cell ids are kept in CELLS, which SearchStepAdapter also uses.
 */
package com.jalneria.sortingdemo.Stepwise.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.SortStep
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator

/** A row per step of a sort: its cells in their colours, what happens, and the counts so far. */
class SortStepAdapter(
    private val steps: ArrayList<SortStep>,
    private val activity: Activity,
    private val algorithm: Algorithm,
    private val isDescending: Boolean
) : RecyclerView.Adapter<SortStepAdapter.Row>() {

    private val helper = ComplexityCalculator(activity)

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        // Kept in CELLS order, so cell i shows step.colors[i].
        val cells = CELLS.map { view.findViewById<TextView>(it) }
        val description: TextView = view.findViewById(R.id.step_description)
        val comparisons: TextView = view.findViewById(R.id.comparisonCount)
        val swaps: TextView = view.findViewById(R.id.swapCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(activity).inflate(R.layout.progress_list_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val step = steps[position]
        holder.cells.forEachIndexed { i, cell ->
            val colour = step.colors.getOrNull(i)
            // Set on every bind, because a recycled row may still show the cells of a longer step.
            cell.visibility = if (colour == null) View.GONE else View.VISIBLE
            if (colour != null) {
                cell.text = colour.value.toString()
                helper.setCellColor(cell, colour.color)
            }
        }
        // The description goes through formatText, whereas the search rows set theirs as it is.
        holder.description.text = ComplexityCalculator.formatText(step.description)
        holder.comparisons.text = step.compareCount.toString()
        holder.swaps.text = step.swapCount.toString()
    }

    override fun getItemCount() = steps.size

    companion object {
        /**
         * Ten ids, so a row can show at most ten values.
         */
        val CELLS = listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7,
            R.id.text8, R.id.text9, R.id.text10)
    }
}
