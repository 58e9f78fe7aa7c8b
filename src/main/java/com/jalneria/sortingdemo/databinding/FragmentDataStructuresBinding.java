package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_data_structures.xml. */
public class FragmentDataStructuresBinding extends BaseBinding {
    public FragmentDataStructuresBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
