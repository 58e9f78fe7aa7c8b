package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_stepper.xml. */
public class LayoutStepperBinding extends BaseBinding {
    public LayoutStepperBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
