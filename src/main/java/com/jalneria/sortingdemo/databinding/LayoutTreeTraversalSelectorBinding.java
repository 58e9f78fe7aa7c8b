package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_tree_traversal_selector.xml. */
public class LayoutTreeTraversalSelectorBinding extends BaseBinding {
    public LayoutTreeTraversalSelectorBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
