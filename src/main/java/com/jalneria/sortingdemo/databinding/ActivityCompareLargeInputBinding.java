package com.jalneria.sortingdemo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_compare_large_input.xml. */
public class ActivityCompareLargeInputBinding extends BaseBinding {
    public ActivityCompareLargeInputBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
