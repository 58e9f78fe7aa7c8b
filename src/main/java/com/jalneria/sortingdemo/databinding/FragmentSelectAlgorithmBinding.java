/*
 * Binds the algorithm selection fragment. The sorting and searching panels are included layouts
 * with their own nested bindings, and three plain views are found directly under the root.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalneria.sortingdemo.R;

/** Binding of layout/fragment_select_algorithm.xml. */
public class FragmentSelectAlgorithmBinding extends BaseBinding {
    public final LayoutSortingAlgorithmsBinding sortingAlgorithms;
    public final LayoutSearchingAlgorithmsBinding searchingAlgorithms;
    public final View dataStructures;
    public final View treeInOrder;
    public final View graphDfs;

    public FragmentSelectAlgorithmBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Both panels receive the view found under their include ID and the same component; each
        // nested binding then searches only inside its own panel.
        sortingAlgorithms = new LayoutSortingAlgorithmsBinding(component, root.findViewById(R.id.sorting_algorithms));
        searchingAlgorithms = new LayoutSearchingAlgorithmsBinding(component, root.findViewById(R.id.searching_algorithms));
        dataStructures = root.findViewById(R.id.data_structures);
        treeInOrder = root.findViewById(R.id.tree_in_order);
        graphDfs = root.findViewById(R.id.graph_dfs);
    }
}
