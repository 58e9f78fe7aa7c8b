package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_complexities.xml. */
public class LayoutComplexitiesBinding extends BaseBinding {
    public LayoutComplexitiesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
