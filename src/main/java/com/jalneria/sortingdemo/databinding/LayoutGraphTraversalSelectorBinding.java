package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_graph_traversal_selector.xml. */
public class LayoutGraphTraversalSelectorBinding extends BaseBinding {
    public LayoutGraphTraversalSelectorBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
