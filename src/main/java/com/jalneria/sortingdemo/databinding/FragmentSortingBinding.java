package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_sorting.xml. */
public class FragmentSortingBinding extends BaseBinding {
    public FragmentSortingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
