package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_select_algorithm.xml. */
public class FragmentSelectAlgorithmBinding extends BaseBinding {
    public FragmentSelectAlgorithmBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
