package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_searching_algorithms.xml. */
public class LayoutSearchingAlgorithmsBinding extends BaseBinding {
    public LayoutSearchingAlgorithmsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
