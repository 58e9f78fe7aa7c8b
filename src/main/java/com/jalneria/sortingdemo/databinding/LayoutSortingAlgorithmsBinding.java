package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_sorting_algorithms.xml. */
public class LayoutSortingAlgorithmsBinding extends BaseBinding {
    public LayoutSortingAlgorithmsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
