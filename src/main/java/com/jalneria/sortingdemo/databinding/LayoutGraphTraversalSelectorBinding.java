/*
 * Holds the chip group of the graph traversal selector layout, found by id under the root view
 * when the binding is built.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.ChipGroup;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_graph_traversal_selector.xml. */
public class LayoutGraphTraversalSelectorBinding extends BaseBinding {
    public final ChipGroup cgSelectTraversalType;

    public LayoutGraphTraversalSelectorBinding(DataBindingComponent component, View root) {
        super(component, root);
        // If the root has no such id, findViewById returns null and the final field stays null.
        cgSelectTraversalType = root.findViewById(R.id.cgSelectTraversalType);
    }
}
