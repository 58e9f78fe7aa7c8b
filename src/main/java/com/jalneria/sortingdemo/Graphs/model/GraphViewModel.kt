package com.jalneria.sortingdemo.Graphs.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The graph screen's state: the graphs, the one shown, the traversal and the run through it. */
class GraphViewModel : ViewModel() {
    var graphs: List<Graph>? = null
    var graphIndex = 0
    var currentGraph: Graph? = null
    var startVertex: Int? = null
    var selectedTraversal = Traversal.BFS
    var steps: List<Graph.Step>? = null
    /** The step that the next step forward shows. */
    var stepIndex = 0
    private val inProgress = MutableLiveData<Boolean>()
    val visualizing: LiveData<Boolean> get() = inProgress

    fun setInProgress(visualizing: Boolean) {
        inProgress.value = visualizing
    }
}
