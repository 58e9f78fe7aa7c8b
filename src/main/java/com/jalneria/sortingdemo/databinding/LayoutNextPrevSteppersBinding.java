package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_next_prev_steppers.xml. */
public class LayoutNextPrevSteppersBinding extends BaseBinding {
    public LayoutNextPrevSteppersBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
