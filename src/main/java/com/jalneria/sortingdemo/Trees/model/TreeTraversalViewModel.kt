package com.jalneria.sortingdemo.Trees.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The trees screen's state: the trees, the one shown, the order and the run through it. */
class TreeTraversalViewModel : ViewModel() {
    var trees: List<TreeNode> = emptyList()
    var treeIndex = 0
    var treeRoot: TreeNode? = null
    var traversalType = TraversalType.INORDER
    var steps: List<TreeNode.Step>? = null
    /** The step that the next step forward shows. */
    var stepIndex = 0
    private val progress = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> get() = progress

    fun setInProgress(inProgress: Boolean) {
        progress.value = inProgress
    }
}
