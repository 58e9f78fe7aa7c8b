/*
 * Holds the chip group of the tree traversal selector layout. Its id, cgSelectTraversalTreeType,
 * differs from the one used by the graph traversal selector binding.
 */
package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.ChipGroup;

import com.jalneria.sortingdemo.R;

/** Binding of layout/layout_tree_traversal_selector.xml. */
public class LayoutTreeTraversalSelectorBinding extends BaseBinding {
    public final ChipGroup cgSelectTraversalTreeType;

    public LayoutTreeTraversalSelectorBinding(DataBindingComponent component, View root) {
        super(component, root);
        cgSelectTraversalTreeType = root.findViewById(R.id.cgSelectTraversalTreeType);
    }
}
