/*
 * Shows one row with a search's outcome, all taken from the last step: whether it was found, the
 * index and the total comparisons.
 */
package com.jalneria.sortingdemo.Stepwise.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.engine.steps.SearchStep
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator

/** The result of a search: where the target was found, or that it was not, and after how many comparisons. */
class SearchResultAdapter(
    private val target: Int,
    private val steps: List<SearchStep>,
    private val activity: Activity,
    private val algorithm: Algorithm
) : RecyclerView.Adapter<SearchResultAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(activity).inflate(R.layout.search_result_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        /**
         * Throws on an empty step list, so the adapter needs at least one step.
         */
        val last = steps.last()
        /**
         * Both strings get the same arguments in the same order: the algorithm name, the target,
         * the index and the comparisons.
         */
        holder.text.text = activity.getString(
            if (last.found) R.string.search_found else R.string.search_not_found,
            ComplexityCalculator(activity).getAlgorithmName(algorithm), target, last.index, last.comparisons)
    }

    /**
     * Always one row, however many steps there are.
     */
    override fun getItemCount() = 1
}
