package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/input_arrows.xml. */
public class InputArrowsBinding extends BaseBinding {
    public InputArrowsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
