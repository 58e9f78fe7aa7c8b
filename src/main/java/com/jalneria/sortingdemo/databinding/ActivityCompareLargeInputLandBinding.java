package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-land/activity_compare_large_input.xml. */
public class ActivityCompareLargeInputLandBinding extends BaseBinding {
    public ActivityCompareLargeInputLandBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
