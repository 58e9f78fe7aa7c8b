/*
 * Binds the data structures fragment, keeping five entry views for stack, linked list, queue, tree
 * traversals and graphs, each found by ID once.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/fragment_data_structures.xml. */
public class FragmentDataStructuresBinding extends BaseBinding {
    public final View btnStack;
    public final View btnLinkedList;
    public final View btnQueue;
    public final View btnTreeTraversals;
    public final View btnGraphs;

    public FragmentDataStructuresBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The fields are typed as plain View, so any widget class under these IDs is accepted; a
        // missing ID only leaves its field null.
        btnStack = root.findViewById(R.id.btn_stack);
        btnLinkedList = root.findViewById(R.id.btn_linked_list);
        btnQueue = root.findViewById(R.id.btn_queue);
        btnTreeTraversals = root.findViewById(R.id.btn_tree_traversals);
        btnGraphs = root.findViewById(R.id.btn_graphs);
    }
}
