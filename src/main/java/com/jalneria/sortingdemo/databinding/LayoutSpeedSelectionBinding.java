package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_speed_selection.xml. */
public class LayoutSpeedSelectionBinding extends BaseBinding {
    public LayoutSpeedSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
